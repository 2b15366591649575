/*
 * Stores a new line height mode and reloads the reader; picking the current mode returns early and
 * skips the reload.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.custom_views.LineHeightMode
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.updateLineHeightMode(mode: LineHeightMode) {
    if (mode == ReaderSettings.lineHeightMode) return
    ReaderSettings.lineHeightMode = mode
    reloadReader(false)
}
