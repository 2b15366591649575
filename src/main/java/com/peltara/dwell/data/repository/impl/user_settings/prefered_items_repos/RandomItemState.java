/*
 * Three-state enum with NONE, ENABLED and DISABLED, plus a Kotlin EnumEntries list of its
 * constants built once at class load.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RandomItemState {

    NONE(),
    ENABLED,
    DISABLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    static public EnumEntries<RandomItemState> getEntries() {
        return $ENTRIES;
    }
}
