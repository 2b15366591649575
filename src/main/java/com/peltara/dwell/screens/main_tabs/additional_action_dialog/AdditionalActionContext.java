/*
 * Names the screen an action sheet is opened from. The playlist dialog defaults to DEFAULT and
 * checks only EDIT_PLAYLIST, which can add the edit and unshare rows and removes the view row.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdditionalActionContext {
    DEFAULT,
    CONTAINER_DETAILS,
    PLAYLIST_CREATION,
    EDIT_PLAYLIST,
    ADD_TRACK_TO_PLAYLIST,
    PLAYER,
    KEEP_LISTENING,
    LISTENING_HISTORY,
    UP_NEXT;
    
    private static final EnumEntries<AdditionalActionContext> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    AdditionalActionContext() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static kotlin.enums.EnumEntries<com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext> getEntries() {
        return $ENTRIES;
    }
}
