package com.peltara.dwell.utils.usx_parser.reader_themes;

/**
 * Реализуется классами, которым нужно обновить UI при смене темы.
 */
public interface ColorThemable {
    /**
     * Called after the theme switches so implementers can reapply colors.
     */
    void themeDidChanged();
}
