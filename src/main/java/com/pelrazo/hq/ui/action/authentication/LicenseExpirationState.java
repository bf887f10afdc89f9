package com.pelrazo.hq.ui.action.authentication;

/**
 * How close the licence is to its end, as LicenseInterceptor sorts it.
 */
public enum LicenseExpirationState {
    /**
     * Declared from no end at all to an end already past.
     */
    NEVER_EXPIRES,
    EXPIRES_NO_TIME_SOON,
    EXPIRES_SOON,
    EXPIRES_TODAY,
    ALREADY_EXPIRED
}
