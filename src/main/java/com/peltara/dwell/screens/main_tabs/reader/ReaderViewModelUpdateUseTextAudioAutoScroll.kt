/*
 * Stores the auto-scroll setting and mirrors it on the view model; turning it off also resets the
 * highlight position.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.updateUseTextAudioAutoScroll(use: Boolean) {
    ReaderSettings.textAudioAutoScroll = use
    this.isAutoScrollEnabled = use
    if (!use) {
        this.resetHighlightPosition()
    }
}
