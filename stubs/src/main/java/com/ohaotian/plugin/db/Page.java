// Stand-in for the platform's paging object: page number (from 1) and page size.
package com.ohaotian.plugin.db;

public class Page<T> {

    private final int pageNo;
    private final int pageSize;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The rows before this page. */
    public int getOffset() {
        return (pageNo - 1) * pageSize;
    }
}
