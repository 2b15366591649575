/*
 * Stores the hide-chapter-headings setting, then reloads the reader so the change shows.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.updateHideChapterHeadings(hide: Boolean) {
    ReaderSettings.hideChapterHeadings = hide
    reloadReader(false)
}
