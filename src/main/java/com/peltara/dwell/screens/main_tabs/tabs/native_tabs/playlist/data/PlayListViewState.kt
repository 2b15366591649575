/*
 * Screen state for the playlist view: loading, a loaded playlist with its background, or an error
 * message.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data

import com.peltara.dwell.screens.audiobook.ShowCaseBackground

sealed class PlayListViewState {
    object Loading : PlayListViewState()
    class Success(val playList: PlayListDataModel, val background: ShowCaseBackground) :
        PlayListViewState()

    class Error(val message: String) : PlayListViewState()
}
