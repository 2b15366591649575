package com.peltara.dwell.utils.ext;

import java.util.List;

public final class ListExtsKt {

    /**
     * Returns null when the list is empty, otherwise the same instance; a null list throws.
     */
    public static final <T> List<T> nullIfEmpty(List<? extends T> list) {
        return list.isEmpty() ^ true ? (List<T>) list : null;
    }
}
