/*
 * Tracks which confirmation dialog the downloads screen shows. Each confirm variant carries the
 * action it runs, and None means no dialog is shown.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

sealed class DownloadsDialogType {
    data class RefreshAll(val onConfirm: () -> Unit) : DownloadsDialogType()
    data class RemoveAll(val onConfirm: () -> Unit) : DownloadsDialogType()
    data object None: DownloadsDialogType()
}
