/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Lists of ids a page keeps in the session while the user builds them up.
 */
public class SessionUtils {

    @SuppressWarnings("unchecked")
    private static List<Integer> list(HttpSession session, String name) {
        List<Integer> list = (List<Integer>) session.getAttribute(name);
        if (list == null) {
            list = new ArrayList<Integer>();
            session.setAttribute(name, list);
        }
        return list;
    }

    /** Adds the ids the list does not hold yet. */
    public static void addToList(HttpSession session, String name, Integer[] ids) {
        List<Integer> list = list(session, name);
        for (Integer id : ids == null ? new Integer[0] : ids) {
            if (!list.contains(id)) {
                list.add(id);
            }
        }
    }

    public static void removeFromList(HttpSession session, String name, Integer[] ids) {
        list(session, name).removeAll(Arrays.asList(ids == null ? new Integer[0] : ids));
    }

    public static void removeList(HttpSession session, String name) {
        session.removeAttribute(name);
    }

    /** The ids of the list; none when there is no list. */
    public static Integer[] getList(HttpSession session, String name) {
        return list(session, name).toArray(new Integer[0]);
    }
}
