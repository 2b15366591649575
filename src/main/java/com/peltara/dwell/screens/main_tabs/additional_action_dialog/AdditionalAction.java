/*
 * Lists the twenty-three actions an action sheet can offer. The playlist dialog builds its rows
 * from a subset and maps each row to an icon and a title. getEntries returns all constants in
 * declaration order, and reordering them changes their ordinals.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdditionalAction {
    ADD_TO_FAVORITES,
    REMOVE_FROM_FAVORITES,
    ADD_TO_DOWNLOADS,
    REMOVE_FROM_DOWNLOADS,
    SHARE,
    UNSHARE,
    LEARN_MORE,
    ADD_TO_QUEUE,
    SHOW_CONTAINER,
    ADD_REMINDER,
    EDIT_REMINDER,
    ADD_TO_PLAYLIST,
    REMOVE_FROM_PLAYLIST,
    GO_TO_QUEUE,
    EDIT_PLAYLIST,
    DELETE_PLAYLIST,
    LISTEN,
    READ,
    START_OVER,
    PLAY_COMPANION_VERSE,
    CANCEL_PLAN,
    REMOVE_FROM_KEEP_LISTENING,
    MARK_AS_COMPLETE;
    
    private static final EnumEntries<AdditionalAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    AdditionalAction() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static kotlin.enums.EnumEntries<com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction> getEntries() {
        return $ENTRIES;
    }
}
