/*
 * ReaderContent entry pairing a ScriptureReference with a title, both set once in the constructor.
 * Its fields match ReaderChapterReference exactly, so only the class distinguishes the two.
 */
package com.peltara.dwell.screens.main_tabs.reader.data;

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference;

public final class ReaderChapterReferenceTitle extends ReaderContent {
    private final ScriptureReference scriptureReference;
    private final String title;

    public ReaderChapterReferenceTitle(ScriptureReference scriptureReference, String title) {
        super();
        this.scriptureReference = scriptureReference;
        this.title = title;
    }

    public final ScriptureReference getScriptureReference() {
        return scriptureReference;
    }

    public final String getTitle() {
        return title;
    }
}
