/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.pager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One page of a list, with the size of the whole list.
 */
public class PageList<T> extends ArrayList<T> {

    private final int totalSize;

    public PageList(Collection<T> page, int totalSize) {
        super(page);
        this.totalSize = totalSize;
    }

    /** The page of the whole list that the page control asks for. */
    public static <T> PageList<T> page(List<T> all, PageControl pc) {
        int size = pc.getPagesize();
        int from = size < 0 ? 0 : Math.min(all.size(), pc.getPagenum() * size);
        int to = size < 0 ? all.size() : Math.min(all.size(), from + size);
        return new PageList<T>(all.subList(from, to), all.size());
    }

    public int getTotalSize() {
        return this.totalSize;
    }
}
