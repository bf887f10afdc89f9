package com.pelrazo.hq.ui.action.authentication;

/**
 * What a page shows of the licence's end: its state, the formatted date and the days left. The
 * date and the days are unset for a licence without an end date.
 */
public class LicenseExpiration {

    private LicenseExpirationState expirationState;

    /**
     * Already formatted for display. It is null when unset.
     */
    private String expirationDate;

    /**
     * Whole days to the end. The field reads 0 when unset, as for a licence without an end date,
     * so check expirationState before using it.
     */
    private long daysLeft;

    public LicenseExpirationState getExpirationState() {
        return this.expirationState;
    }

    public void setExpirationState(LicenseExpirationState expirationState) {
        this.expirationState = expirationState;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public long getDaysLeft() {
        return this.daysLeft;
    }

    public void setDaysLeft(long daysLeft) {
        this.daysLeft = daysLeft;
    }
}
