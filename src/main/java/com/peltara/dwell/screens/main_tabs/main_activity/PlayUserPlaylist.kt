/*
 * Plays a user playlist. Unlocked ones are fetched by id, built into a track container using the
 * shuffle flag, played via the interactor and followed by the add-to-queue message. Locked ones
 * send the locked-dialog navigation.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

fun MainActivityViewModel.handlePlayUserPlaylistAction(playlistInfo: UserPlaylistInfo, shuffle: Boolean) {
    launch {
        if (UserState.isUnLocked(playlistInfo.availableForSamplePlanUsers)) {
            val containerData = userPlaylistRepository.getPlaylistInfo(playlistInfo.playlistId).data()
            // A null fetch result or container silently skips both playback and the message.
            containerData?.asAudioTrackContainer(shuffle)?.let { container ->
                interactor.addAndPlay(container)
                sendAdditionalActionMsg(AdditionalAction.ADD_TO_QUEUE)
            }
        } else {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist.value)
        }
    }
}
