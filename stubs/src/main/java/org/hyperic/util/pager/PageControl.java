/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.pager;

/**
 * Which page of a list to give, and in which order; a page size of -1 gives the whole list.
 */
public class PageControl {

    public static final int SORT_ASC = 1;

    public static final int SORT_DESC = 2;

    public static final PageControl PAGE_ALL = new PageControl(0, -1);

    private final int pagenum;

    private final int pagesize;

    private int sortorder = SORT_ASC;

    public PageControl(int pagenum, int pagesize) {
        this.pagenum = pagenum;
        this.pagesize = pagesize;
    }

    public int getPagenum() {
        return this.pagenum;
    }

    public int getPagesize() {
        return this.pagesize;
    }

    public int getSortorder() {
        return this.sortorder;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }
}
