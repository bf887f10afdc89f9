/*
 * Calls LicenseInterceptor.postHandle directly, with a supplier of the licence end in epoch
 * milliseconds. It then reads the LicenseExpiration the interceptor stores in the model, checking
 * each state at a chosen distance from now.
 */
package com.pelrazo.hq.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrazo.hq.ui.action.authentication.LicenseExpiration;
import com.pelrazo.hq.ui.action.authentication.LicenseExpirationState;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

/**
 * The licence states LicenseInterceptor gives, with the test's own licence end.
 */
public class LicenseInterceptorTest {

    private static final long DAY = 86400000L;

    private static final long HOUR = 3600000L;

    /**
     * The lambda returns a fixed Long, and null means no end date; the result is the model entry
     * "licenseExpiration".
     */
    private LicenseExpiration expirationFor(Long expires) throws Exception {
        ModelAndView modelAndView = new ModelAndView("home");
        new LicenseInterceptor(() -> expires).postHandle(new MockHttpServletRequest(),
            new MockHttpServletResponse(), null, modelAndView);
        return (LicenseExpiration) modelAndView.getModel().get("licenseExpiration");
    }

    /**
     * The end is now plus millis; the interceptor reads its own clock a little later.
     */
    private LicenseExpirationState stateIn(long millis) throws Exception {
        return expirationFor(System.currentTimeMillis() + millis).getExpirationState();
    }

    @Test
    public void noEndDateNeverExpires() throws Exception {
        LicenseExpiration expiration = expirationFor(null);
        assertEquals(LicenseExpirationState.NEVER_EXPIRES, expiration.getExpirationState());
        assertNull(expiration.getExpirationDate());
    }

    @Test
    public void statesFollowTheDaysLeft() throws Exception {
        // The extra HOUR keeps each case off a day boundary, so the milliseconds between the two
        // clock reads cannot cost a whole day. 46 days is outside the soon window, 45 inside it.
        assertEquals(LicenseExpirationState.EXPIRES_NO_TIME_SOON, stateIn(46 * DAY + HOUR));
        assertEquals(LicenseExpirationState.EXPIRES_SOON, stateIn(45 * DAY + HOUR));
        assertEquals(LicenseExpirationState.EXPIRES_TODAY, stateIn(HOUR));
        assertEquals(LicenseExpirationState.ALREADY_EXPIRED, stateIn(-3 * DAY));
        // Ten days and an hour give 10, so the spare hour does not count as a day.
        assertEquals(10, expirationFor(System.currentTimeMillis() + 10 * DAY + HOUR).getDaysLeft());
    }
}
