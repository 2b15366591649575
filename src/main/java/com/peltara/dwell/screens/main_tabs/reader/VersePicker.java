package com.peltara.dwell.screens.main_tabs.reader;

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference;

/**
 * Holds the last picked reference in a static field, shared across the process.
 */
public final class VersePicker {

    public static final VersePicker INSTANCE = new VersePicker();
    private static ScriptureReference lastScriptureReference;

    private VersePicker() {
    }

    public final ScriptureReference getLastScriptureReference() {
        return lastScriptureReference;
    }

    public final void setLastScriptureReference(ScriptureReference lastScriptureReference) {
        VersePicker.lastScriptureReference = lastScriptureReference;
    }

    /**
     * False when no reference has been set yet, so callers don't need a null check.
     */
    public final boolean contains(ScriptureReference reference) {
        return lastScriptureReference != null && lastScriptureReference.contains(reference);
    }
}
