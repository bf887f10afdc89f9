/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers.
 */
public class StringUtil {

    /** The tokens of s between any of the delimiter characters, empty ones left out. */
    public static List<String> explode(String s, String delimiters) {
        List<String> tokens = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(s, delimiters);
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens;
    }

    public static String implode(List<?> values, String delimiter) {
        return iteratorToString(values.iterator(), delimiter);
    }

    public static String iteratorToString(Iterator<?> values, String delimiter) {
        StringBuilder joined = new StringBuilder();
        while (values.hasNext()) {
            joined.append(values.next());
            if (values.hasNext()) {
                joined.append(delimiter);
            }
        }
        return joined.toString();
    }
}
