package com.peltara.dwell.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class CollectionExtensionsKt {
    
    /**
     * Moves an element of a list from a position to another
     */
    public static final <T extends java.lang.Object>void moveItem(@org.jetbrains.annotations.NotNull()
    java.util.List<T> $this$moveItem, int fromIndex, int toIndex) {
        // Out-of-range or equal indices leave the list unchanged instead of throwing.
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= $this$moveItem.size() || toIndex >= $this$moveItem.size()
                || fromIndex == toIndex) {
            return;
        }
        // Adjacent swaps shift the elements in between by one. For example, [a,b,c,d] with 0→2
        // gives [b,c,a,d].
        if (fromIndex < toIndex) {
            for (int index = fromIndex; index < toIndex; index++) {
                Collections.swap($this$moveItem, index, index + 1);
            }
        } else {
            for (int index = fromIndex; index > toIndex; index--) {
                Collections.swap($this$moveItem, index, index - 1);
            }
        }
    }
    
    /**
     * Returns a random element or null if collection is empty
     */
    @org.jetbrains.annotations.Nullable()
    public static final <T extends java.lang.Object>T randomOrNull(@org.jetbrains.annotations.NotNull()
    java.util.Collection<? extends T> $this$randomOrNull) {
        try {
            // random throws NoSuchElementException on an empty collection, and that becomes null
            // here.
            return CollectionsKt.random($this$randomOrNull, Random.Default);
        } catch (NoSuchElementException e) {
            return null;
        }
    }
    
    /**
     * Slices a list into a list of pairs. E.g.:
     * listOf("1", "2", "3") => ["1", "2"], ["3", null]
     */
    @org.jetbrains.annotations.NotNull()
    public static final <T extends java.lang.Object>java.util.List<kotlin.Pair<T, T>> slice(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> $this$slice) {
        if ($this$slice.isEmpty()) {
            // Empty input returns an immutable empty list; otherwise the result is a new
            // ArrayList.
            return Collections.emptyList();
        }
        ArrayList<Pair<T, T>> result = new ArrayList<>();
        for (int index = 0; index < $this$slice.size(); index += 2) {
            // With an odd size, the last pair's second value is null. A null element in the list
            // also shows up as null.
            result.add(new Pair<T, T>($this$slice.get(index), CollectionsKt.getOrNull($this$slice, index + 1)));
        }
        return result;
    }
}
