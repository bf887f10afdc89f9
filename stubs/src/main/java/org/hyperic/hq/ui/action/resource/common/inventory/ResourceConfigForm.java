/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.inventory;

import java.util.List;

import org.hyperic.hq.ui.action.resource.ResourceForm;
import org.hyperic.hq.ui.beans.ConfigValues;

/**
 * The configuration of a resource: its monitoring options and, for services, its response-time
 * options and flags.
 */
public class ResourceConfigForm extends ResourceForm {

    private List<ConfigValues> monitorConfigOptions;

    private List<ConfigValues> rtConfigOptions;

    private boolean serviceRTEnabled;

    private boolean euRTEnabled;

    public List<ConfigValues> getMonitorConfigOptions() {
        return this.monitorConfigOptions;
    }

    public void setMonitorConfigOptions(List<ConfigValues> monitorConfigOptions) {
        this.monitorConfigOptions = monitorConfigOptions;
    }

    public List<ConfigValues> getRtConfigOptions() {
        return this.rtConfigOptions;
    }

    public void setRtConfigOptions(List<ConfigValues> rtConfigOptions) {
        this.rtConfigOptions = rtConfigOptions;
    }

    public boolean getServiceRTEnabled() {
        return this.serviceRTEnabled;
    }

    public void setServiceRTEnabled(boolean serviceRTEnabled) {
        this.serviceRTEnabled = serviceRTEnabled;
    }

    public boolean getEuRTEnabled() {
        return this.euRTEnabled;
    }

    public void setEuRTEnabled(boolean euRTEnabled) {
        this.euRTEnabled = euRTEnabled;
    }
}
