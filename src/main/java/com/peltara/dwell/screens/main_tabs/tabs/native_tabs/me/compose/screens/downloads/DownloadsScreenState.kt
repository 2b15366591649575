/*
 * Immutable state for the downloads screen; its default starts in loading with no items, and
 * Initial shares that default.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

data class DownloadsScreenState(
    val downloads: List<DwellDownload> = emptyList(),
    val isLoading: Boolean = true,
    val isEmpty: Boolean = false,
) {
    companion object {
        val Initial = DownloadsScreenState()
    }
}
