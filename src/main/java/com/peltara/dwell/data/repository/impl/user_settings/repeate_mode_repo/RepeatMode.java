/*
 * Four repeat modes; RepeatModeRepoImpl saves them by ordinal and reads 0 to 3 back in this order,
 * so reordering breaks saved settings.
 */
package com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatMode {

    REPEAT_NONE,
    REPEAT_ONE,
    REPEAT_CONTAINER,
    REPEAT_ALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatMode> getEntries() {
        return $ENTRIES;
    }
}
