/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.admin.config;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The server's settings of its own: the console's base URL ("BASE_URL") and the sender of its
 * emails ("EMAIL_SENDER").
 */
public class SystemConfigForm extends BaseValidatorForm {

    private String baseUrl = "";

    private String senderEmail = "";

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        super.reset(mapping, request);
        this.baseUrl = "";
        this.senderEmail = "";
    }

    public void loadConfigProperties(Properties prop) {
        this.baseUrl = prop.getProperty("BASE_URL");
        this.senderEmail = prop.getProperty("EMAIL_SENDER");
    }

    public Properties saveConfigProperties(Properties prop) {
        prop.setProperty("BASE_URL", this.baseUrl);
        prop.setProperty("EMAIL_SENDER", this.senderEmail);
        return prop;
    }

    public String toString() {
        return "baseUrl=" + this.baseUrl + " senderEmail=" + this.senderEmail;
    }
}
