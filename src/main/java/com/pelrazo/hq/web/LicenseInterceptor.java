/*
 * After each handler runs, works out how close the licence is to expiring and puts the summary
 * into the model. getLicenseExpirationInfo turns the expiration time from LicenseManager into a
 * formatted date, a whole-day count and one of five states. postHandle supplies a long date format
 * in the request's locale.
 */
package com.pelrazo.hq.web;

import com.pelrazo.hq.license.LicenseManager;
import com.pelrazo.hq.ui.action.authentication.LicenseExpiration;
import com.pelrazo.hq.ui.action.authentication.LicenseExpirationState;

import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class LicenseInterceptor extends HandlerInterceptorAdapter {

    private static final String LICENSE_EXPIRATION = "licenseExpiration";
    
    private LicenseManager licenseManager;
    

    @Autowired
    public LicenseInterceptor(LicenseManager licenseManager) {
    	this.licenseManager = licenseManager;
    }

    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
        // Any exception, including one from the licence lookup, is swallowed, so the page still
        // renders but the model has no "licenseExpiration" entry.
        try {
            DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG, request.getLocale());
             LicenseExpiration licenseExpiration = getLicenseExpirationInfo(formatter);
             modelAndView.addObject(LICENSE_EXPIRATION, licenseExpiration);
        } catch (Exception e) {
            // do nothing
        }
    }
    
    private LicenseExpiration getLicenseExpirationInfo(DateFormat formatter) {
        long MILLIS_IN_DAY = 86400000L;
        long WARN_EXPIRE_DAYS = 45;
        LicenseExpiration result = new LicenseExpiration();
        // A null expiration means the licence has no end, so only the state is set, with no date
        // or day count.
        Long expires = licenseManager.getExpiration();
        if (expires == null) {
            result.setExpirationState(LicenseExpirationState.NEVER_EXPIRES);
            return result;
        }
        long now = System.currentTimeMillis();
        Date expiresDate = new Date(expires.longValue());
        result.setExpirationDate(formatter.format(expiresDate));
        // Integer division truncates toward zero: 1.5 days ahead gives 1 (EXPIRES_SOON), and 12
        // hours past gives 0 (EXPIRES_TODAY), so ALREADY_EXPIRED starts only a full day after
        // expiry.
        long numDays = (expiresDate.getTime() - now) / MILLIS_IN_DAY;
        result.setDaysLeft(numDays);
        // Exactly 45 days left still counts as EXPIRES_SOON, and 46 or more is
        // EXPIRES_NO_TIME_SOON.
        if (numDays > WARN_EXPIRE_DAYS) {
            result.setExpirationState(LicenseExpirationState.EXPIRES_NO_TIME_SOON);
            return result;
        }
        if (numDays == 0) {
            result.setExpirationState(LicenseExpirationState.EXPIRES_TODAY);
        } else if (numDays < 0) {
            result.setExpirationState(LicenseExpirationState.ALREADY_EXPIRED);
        } else {
            result.setExpirationState(LicenseExpirationState.EXPIRES_SOON);
        }
        return result;
    }

}
