/*
 * ReaderContent entry holding a ScriptureReference and a title string, both fixed at construction.
 * It has the same fields as ReaderChapterReferenceTitle, so only the subclass type tells them
 * apart.
 */
package com.peltara.dwell.screens.main_tabs.reader.data;

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference;

public final class ReaderChapterReference extends ReaderContent {
    private final ScriptureReference scriptureReference;
    private final String title;

    public ReaderChapterReference(ScriptureReference scriptureReference, String title) {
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
