/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.pager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One page of a list.
 */
public class PageList<T> extends ArrayList<T> {

    public PageList(Collection<T> page) {
        super(page);
    }

    /** The page of the whole list that the page control asks for. */
    public static <T> PageList<T> page(List<T> all, PageControl pc) {
        int size = pc.getPagesize();
        int from = size < 0 ? 0 : Math.min(all.size(), pc.getPagenum() * size);
        int to = size < 0 ? all.size() : Math.min(all.size(), from + size);
        return new PageList<T>(all.subList(from, to));
    }
}
