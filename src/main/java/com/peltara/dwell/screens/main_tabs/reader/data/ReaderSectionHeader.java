/*
 * ReaderContent entry holding a usx_parser Tag and the styled Spannable text for a section header,
 * both set once in the constructor.
 */
package com.peltara.dwell.screens.main_tabs.reader.data;

import android.text.Spannable;

import com.peltara.dwell.utils.usx_parser.Tag;

public final class ReaderSectionHeader extends ReaderContent {
    private final Tag tag;
    private final Spannable content;

    public ReaderSectionHeader(Tag tag, Spannable content) {
        super();
        this.tag = tag;
        this.content = content;
    }

    public final Spannable getContent() {
        return content;
    }

    public final Tag getTag() {
        return tag;
    }
}
