/*
 * Lists the 30 navigation actions as enum constants and exposes them as a Kotlin EnumEntries list
 * built once from values(). Entries follow declaration order, so reordering constants changes both
 * ordinals and that list.
 */
package com.peltara.dwell.screens.main_tabs.main_activity.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationCase {
    SHOW_SETTINGS,
    SHOW_NOTIFICATIONS_SETTINGS,
    SHOW_QUEUE,
    SHOW_MY_PALNS,
    SHOW_MY_PLAYLIST,
    SHOW_FAIVORITES,
    SHOW_RECENT_LISTENS,
    HIDE_QUEUE,
    SHOW_DOWNLOADS,
    SHOW_VOICE_TO_DOWNLOAD,
    SHOW_PLAYER,
    OPEN_YOTO,
    HIDE_PLAYER,
    SHOW_PURCHASE_SCREEN,
    MANAGE_FAMILY_PLAN,
    SHOW_ONBOARDING,
    SHOW_NO_CARD_TRIAL,
    SHOW_ONBOARDING_SUMMARY,
    SHOW_LOCKED_DIALOG,
    CLOSE_ALL_MODAL_WINDOWS, SHARE_TRACK_ACTION, LOG_OUT, SHOW_ADDITIONAL_ACTION_DIALOG, SHOW_SCRIPTURE_BOOK_CHAPTERS,
    OPEN_APP_PAGE_TABLE,
    OPEN_GROUP_CONTENT,
    ADD_TO_PLAYLIST_DIALOG,
    SHOW_NOTIFICATION_PROPMPT,
    SHOW_ALEXA_SETTINGS,
    SHOW_ALEXA_CONSENT,
    SHOW_UP_NEXT;

    /**
     * Computed once at class load, so getEntries returns the same list instead of cloning the
     * values() array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NavigationCase> getEntries() {
        return $ENTRIES;
    }

}
