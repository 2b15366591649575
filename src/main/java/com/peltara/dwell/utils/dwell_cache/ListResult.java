/*
 * Holds a cached list with a staleness flag. The result is valid only when the list is non-null,
 * non-empty and not outdated, so a fresh empty list is still invalid.
 */
package com.peltara.dwell.utils.dwell_cache;

import java.util.List;

public final class ListResult<T> {
    public static final int $stable = 8;
    private final List<T> list;
    private final boolean outDated;

    public ListResult(boolean outDated, List<? extends T> list) {
        this.outDated = outDated;
        this.list = (List<T>) list;
    }

    public final List<T> getList() {
        return this.list;
    }

    public final boolean isValid() {
        List<T> list = this.list;
        return (list != null && !list.isEmpty()) && !this.outDated;
    }
}
