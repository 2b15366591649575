/*
 * Enumerates authentication failure kinds, with NONE meaning no error; getEntries returns a list
 * built once from values() in declaration order.
 */
package com.peltara.dwell.screens.auth.sub.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthError {
    NONE,
    OfflineError,
    EmailError,
    PasswordError,
    SignInError,
    SignUpError,
    AuthMeError;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthError> getEntries() {
        return $ENTRIES;
    }
}
