/*
 * Converts a tag's style alignment into an Android Layout.Alignment.
 */
package com.peltara.dwell.utils.usx_parser;

import android.text.Layout;

public final class USXParserKt {

    public static final Layout.Alignment aligment(Tag tag) {
        TextAligment textAlignment;
        Stylable style = tag.getStyle();
        if (style != null) {
            textAlignment = style.getTextAlignment();
        } else {
            textAlignment = null;
        }
        if (textAlignment == TextAligment.CENTER) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        // RIGHT maps to ALIGN_OPPOSITE, which is the right edge only in left-to-right text; a null
        // style, a null alignment or any other value gives ALIGN_NORMAL.
        return textAlignment == TextAligment.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
    }
}
