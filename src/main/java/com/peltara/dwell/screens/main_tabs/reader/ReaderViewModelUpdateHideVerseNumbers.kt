/*
 * Stores the hide-verse-numbers setting, then reloads the reader so the change shows.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.updateHideVerseNumbers(hide: Boolean) {
    ReaderSettings.hideVerseNumbers = hide
    reloadReader(false)
}
