/* Stand-in of the monitoring server's core for running this project: its licence service. */
package org.hyperic.hq.standin;

import com.pelrazo.hq.license.LicenseManager;

/**
 * No licence is installed on the stand-in, so every question about it is refused.
 */
public class RefusingLicenseManager implements LicenseManager {

    public Long getExpiration() {
        throw new IllegalStateException("No licence is installed");
    }
}
