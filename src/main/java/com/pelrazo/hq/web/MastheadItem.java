/*
 * Plain holder pairing a page path with the message key for its label; both fields are
 * package-visible as well as exposed through accessors.
 */
package com.pelrazo.hq.web;

public class MastheadItem {

    String pagePath;
    
    String messageKey;

    public String getPagePath() {
        return this.pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getMessageKey() {
        return this.messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }
    
}
