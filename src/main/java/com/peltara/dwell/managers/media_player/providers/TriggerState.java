/*
 * A two-valued state, NONE or SUCESS, with a Kotlin-style entries list.
 */
package com.peltara.dwell.managers.media_player.providers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TriggerState {
    NONE,
    SUCESS,
    ;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<TriggerState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TriggerState> getEntries() {
        return entries;
    }
}
