/*
 * defActivityOptions always returns null, so callers of the shared INSTANCE get no extra launch
 * options.
 */
package com.peltara.dwell.utils.intent_helper;

import android.os.Bundle;

public final class PendingIntentHelper {

    public static final int $stable = 0;

    public static final PendingIntentHelper INSTANCE = new PendingIntentHelper();

    private PendingIntentHelper() {
    }

    public final Bundle defActivityOptions() {
        return null;
    }
}
