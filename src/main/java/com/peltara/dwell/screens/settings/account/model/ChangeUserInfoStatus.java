/*
 * Lists the states of a profile change: idle, in progress, four failure kinds and four success
 * kinds. getEntries exposes them as a list built once.
 */
package com.peltara.dwell.screens.settings.account.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChangeUserInfoStatus {
    NONE,
    IN_PROCESS,
    INCORRECT_PASSWORDS_ERROR,
    INCORRECT_EMAIL_ERROR,
    OFFLINE_ERROR,
    SERVER_ERROR,
    UPDATE_PROFILE_SUCCESS,
    RESET_PASSWORD_SUCCESS,
    CHANGE_EMAIL_SUCCESS,
    CHANGE_PASSWORD_SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChangeUserInfoStatus> getEntries() {
        return $ENTRIES;
    }
}
