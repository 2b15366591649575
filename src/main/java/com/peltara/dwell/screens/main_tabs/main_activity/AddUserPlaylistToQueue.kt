/*
 * Queues a user playlist from a launched coroutine. Zero-duration playlists are skipped, and
 * locked ones open the locked dialog. Unlocked ones are fetched by id, converted to a track
 * container and queued from their first track.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

fun MainActivityViewModel.handleAddUserPlaylistToQueueAction(playlistInfo: UserPlaylistInfo) {
    launch {
        // An exact 0.0 duration exits before the lock check or fetch, so nothing is shown.
        if (playlistInfo.playlist.duration == 0.0) return@launch
        if (UserState.isUnLocked(playlistInfo.availableForSamplePlanUsers)) {
            val containerData = userPlaylistRepository.getPlaylistInfo(playlistInfo.playlistId).data()
            containerData?.asAudioTrackContainer()?.let { container ->
                val firstTrack = container.audioTracks.firstOrNull()
                // An empty track list passes 0L as the start id.
                interactor.addToQueue(container, firstTrack?.trackId ?: 0L)
                sendAdditionalActionMsg(AdditionalAction.ADD_TO_QUEUE)
            }
        } else {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist.value)
        }
    }
}
