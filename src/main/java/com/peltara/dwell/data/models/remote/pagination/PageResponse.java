/*
 * Holds one page of results from a paged remote response: the page metadata from PageInfo plus the
 * records of that page. Both values are set once in the constructor and only read after that.
 */
package com.peltara.dwell.data.models.remote.pagination;

import java.io.Serializable;
import java.util.List;

public final class PageResponse<T> implements Serializable {
    public static final int $stable = 8;
    private final PageInfo pageInfo;
    private final List<T> records;

    public PageResponse(PageInfo pageInfo, List<? extends T> records) {
        this.pageInfo = pageInfo;
        // The unchecked cast lets callers pass a list of any subtype of T. The same list reference
        // is stored, not a copy.
        this.records = (List<T>) records;
    }

    public final PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public final List<T> getRecords() {
        return this.records;
    }
}
