/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hibernate;

import java.util.List;

import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * A page of a query's results and the field they are sorted on.
 */
public class PageInfo {

    private final PageControl pageControl;

    private final Object sort;

    private PageInfo(PageControl pageControl, Object sort) {
        this.pageControl = pageControl;
        this.sort = sort;
    }

    public static PageInfo create(PageControl pageControl, Object sort) {
        return new PageInfo(pageControl, sort);
    }

    /** The entries of the list that fall on this page. */
    public <T> List<T> page(List<T> all) {
        return PageList.page(all, pageControl);
    }
}
