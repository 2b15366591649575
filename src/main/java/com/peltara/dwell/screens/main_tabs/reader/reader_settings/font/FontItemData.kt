/*
 * Pairs a reader font with whether it is the current selection.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont

data class FontItemData(
    val font: ReaderFont,
    val selected: Boolean,
)
