/*
 * Defines the two download control actions, each paired with a lowercase string value; getEntries
 * returns a list built once from values().
 */
package com.peltara.dwell.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Downloads events
 */
public enum ActionEventType {
    RESUME_DOWNLOADS("resume_downloads"),
    PAUSE_DOWNLOADS("pause_downloads");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ActionEventType(String value){
        this.value = value;
    }

    public static EnumEntries<ActionEventType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the constructor string, e.g. "pause_downloads" for PAUSE_DOWNLOADS.
     */
    public final String getValue(){
        return this.value;
    }
}
