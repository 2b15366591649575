package com.peltara.dwell.utils;

import java.util.List;

/**
 * List / array helpers
 */
public final class ListHelper {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.utils.ListHelper INSTANCE = new ListHelper();
    
    private ListHelper() {
        super();
    }
    
    // When there is no following element and clampToEdge is set, the last element is returned
    private final <T> T nextElement(List<? extends T> list, int index, boolean clampToEdge) {
        if (list != null && !list.isEmpty()) {
            if (index < list.size() - 1) {
                return list.get(index + 1);
            }
            if (clampToEdge) {
                return list.get(list.size() - 1);
            }
        }
        return null;
    }
    
    // When there is no preceding element and clampToEdge is set, the element at index is returned
    private final <T> T prevElement(List<? extends T> list, int index, boolean clampToEdge) {
        if (list != null && !list.isEmpty()) {
            if (index > 0) {
                return list.get(index - 1);
            }
            if (clampToEdge) {
                // Both public callers pass false, so neither clamp branch is reached from them.
                return list.get(index);
            }
        }
        return null;
    }
    
    /**
     * returns element following passed element, or null if there is none
     */
    @org.jetbrains.annotations.Nullable()
    public final <T extends java.lang.Object>T nextElement(@org.jetbrains.annotations.Nullable()
    java.util.List<? extends T> $this$nextElement, T currentElement) {
        if ($this$nextElement != null && currentElement != null) {
            // indexOf returns -1 for an absent element, and since -1 < size - 1, this yields the
            // first element, not null. With duplicates, the first occurrence is used.
            return nextElement($this$nextElement, $this$nextElement.indexOf(currentElement), false);
        }
        return null;
    }
    
    /**
     * returns element preceding passed element, or null if there is none
     */
    @org.jetbrains.annotations.Nullable()
    public final <T extends java.lang.Object>T prevElement(@org.jetbrains.annotations.Nullable()
    java.util.List<? extends T> $this$prevElement, T currentElement) {
        if ($this$prevElement != null && currentElement != null) {
            // An absent element (index -1) yields null. With duplicates, the first occurrence is
            // used.
            return prevElement($this$prevElement, $this$prevElement.indexOf(currentElement), false);
        }
        return null;
    }
}
