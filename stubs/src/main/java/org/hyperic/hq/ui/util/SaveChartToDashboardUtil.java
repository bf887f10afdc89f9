/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hyperic.hq.appdef.shared.AppdefEntityID;

/**
 * Saved charts: each is a "|"-led entry "name,url" in a dashboard's ".dashContent.charts"
 * setting, whose URL names the charted resource with its "type" and "rid" parameters.
 */
public class SaveChartToDashboardUtil {

    private static final Pattern TYPE = Pattern.compile("[?&]type=(\\d+)");

    private static final Pattern RESOURCE_ID = Pattern.compile("[?&]rid=(\\d+)");

    /** The resource a chart URL names, or null when it names none. */
    public static AppdefEntityID getAppdefEntityIDFromChartUrl(String url) {
        Matcher type = TYPE.matcher(url);
        Matcher resourceId = RESOURCE_ID.matcher(url);
        if (type.find() && resourceId.find()) {
            return new AppdefEntityID(Integer.parseInt(type.group(1)),
                                      Integer.valueOf(resourceId.group(1)));
        }
        return null;
    }
}
