/*
 * Opens a user playlist for reading. Unlocked ones are fetched by id, turned into a track
 * container and passed to addAndRead, then false is posted to switchToPlayerScreenAction. Locked
 * ones send the locked-dialog navigation.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

fun MainActivityViewModel.handleReadUserPlaylistAction(playlistInfo: UserPlaylistInfo) {
    launch {
        if (UserState.isUnLocked(playlistInfo.availableForSamplePlanUsers)) {
            val containerData = userPlaylistRepository.getPlaylistInfo(playlistInfo.playlistId).data()
            // If the fetch yields no data or no container, nothing is posted.
            containerData?.asAudioTrackContainer()?.let { container ->
                interactor.addAndRead(container)
                switchToPlayerScreenAction.postValue(false)
            }
        } else {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist.value)
        }
    }
}
