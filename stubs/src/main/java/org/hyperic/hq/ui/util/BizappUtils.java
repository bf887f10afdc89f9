/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefEntityConstants;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.standin.StandInData;

import org.hyperic.hq.ui.beans.ConfigValues;
import org.hyperic.util.config.ConfigOption;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.ConfigSchema;

/**
 * Helpers of the console's pages over the bosses' values.
 */
public class BizappUtils {

    /** Each option of the schema, its name prefixed, with its current value. */
    public static List<ConfigValues> buildLoadConfigOptions(String prefix, ConfigSchema schema,
                                                            ConfigResponse current) {
        List<ConfigValues> options = new ArrayList<ConfigValues>();
        for (ConfigOption option : schema.getOptions()) {
            options.add(new ConfigValues(prefix + option.getName(),
                                         current.getValue(option.getName())));
        }
        return options;
    }

    /** The compatible group types a selector offers, each a "value" and a "label". */
    public static List<Map<String, Object>> buildGroupTypes(HttpServletRequest request) {
        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        Object[][] compatible = {
            {AppdefEntityConstants.GROUP_COMPATIBLE_PLATFORM_SERVER, "Platforms or servers"},
            {AppdefEntityConstants.GROUP_COMPATIBLE_SERVICE, "Services"}};
        for (Object[] type : compatible) {
            Map<String, Object> option = new LinkedHashMap<String, Object>();
            option.put("value", type[0]);
            option.put("label", type[1]);
            types.add(option);
        }
        return types;
    }

    /** True when the session's user is in a role that administers the server. */
    public static boolean canAdminHQ(Integer sessionId, AuthzBoss authzBoss)
        throws SessionNotFoundException, SessionTimeoutException {
        return authzBoss.hasOperation(sessionId, StandInData.ADMINISTER_SERVER);
    }
}
