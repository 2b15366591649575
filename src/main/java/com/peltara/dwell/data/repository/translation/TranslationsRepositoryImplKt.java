package com.peltara.dwell.data.repository.translation;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TranslationsRepositoryImplKt {
    /**
     * True when the two lists share at least one value; duplicates and order don't matter, e.g.
     * [1,2] and [2,3] give true, while an empty list gives false.
     */
    public static final boolean hasCommonElements(@NotNull List<Long> $this$hasCommonElements, List<Long> list) {
        Set<Long> set = CollectionsKt.toSet($this$hasCommonElements);
        Iterable<Long> $this$toSet$iv = list;
        return !CollectionsKt.intersect(set, CollectionsKt.toSet($this$toSet$iv)).isEmpty();
    }
}
