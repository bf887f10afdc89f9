package com.pelrazo.hq.license;

/**
 * The console's view of the installed licence.
 */
public interface LicenseManager {

    /**
     * The time, in milliseconds since the epoch, at which the licence ends, or null when it has
     * no end date. Throws an unchecked exception when no valid licence is installed.
     */
    Long getExpiration();
}
