/*
 * Styling contract for parsed USX tags in which every method has a default, so BookStyle and
 * NoteStyle override only the display mode. The defaults are inline display, visible, zero
 * paragraph spacing, indent multipliers of 1, and null for colour, font transforms and alignment;
 * USXParserKt.aligment treats a null alignment as normal.
 */
package com.peltara.dwell.utils.usx_parser;

import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor;

public interface Stylable {

    public static final class DefaultImpls {
    }

    default TagDisplayMode getDisplayStyle() {
        return TagDisplayMode.INLINE;
    }

    default AppColor textColor(boolean darkMode) {
        return null;
    }

    default Float fontSizeTransform() {
        return null;
    }

    default Integer fontStyleTransform() {
        return null;
    }

    default boolean isVisible() {
        return true;
    }

    default float getPreParagraphSpacing() {
        return 0.0f;
    }

    default float getPostParagraphSpacing() {
        return 0.0f;
    }

    default int getFirstLineIndentMultiplier() {
        return 1;
    }

    default int getParagraphIndentMultiplier() {
        return 1;
    }

    default int getTailIndentMultiplier() {
        return 1;
    }

    default TextAligment getTextAlignment() {
        return null;
    }
}
