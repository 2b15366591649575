/*
 * Names three actions: INSERT, DELETE and IGNORE.
 */
package com.peltara.dwell.data.databases.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoteAction {
    INSERT,
    DELETE,
    IGNORE;

    /**
     * Built once from values() in declaration order, and getEntries returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RemoteAction> getEntries() {
        return $ENTRIES;
    }
}
