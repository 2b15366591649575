package com.peltara.dwell.screens.settings.about_apocrypha;

/**
 * Immutable holder for one message string; $stable = 0 marks it stable for Compose.
 */
public final class CopyrightText {
    public static final int $stable = 0;
    private final String msg;

    public CopyrightText(String msg) {
        this.msg = msg;
    }

    public final String getMsg() {
        return this.msg;
    }
}
