/*
 * Turns a stored playable item into a track row for the playlist screen. The row id prefers
 * originalId over itemId, the artwork comes from artworkUrl(), and the duration becomes clock
 * text.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.models.v2.artworkUrl
import kotlin.math.roundToInt

data class PlaylistTrackUiModel(
    val id: Long,
    val originalId: Long?,
    val title: String,
    val subtitle: String,
    val artworkUrl: String,
    val primaryColor: String?,
    val duration: String,
    val isLocked: Boolean,
    val playableItemInfo: PlayableItemInfoEntity,
) {
    companion object {
        /**
         * Rounds the seconds first, so 3725.4 gives 1:02:05 and 125 gives 2:05; a zero or negative
         * duration, or a format failure, gives an empty string.
         */
        private fun durationText(playableItemInfo: PlayableItemInfoEntity): String {
            val totalSeconds = playableItemInfo.duration.roundToInt()
            if (totalSeconds <= 0) return ""

            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return try {
                if (hours > 0) {
                    "%d:%02d:%02d".format(hours, minutes, seconds)
                } else {
                    "%d:%02d".format(minutes, seconds)
                }
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Every row built here is unlocked.
         */
        fun fromPlayableItemInfo(playableItemInfo: PlayableItemInfoEntity): PlaylistTrackUiModel {
            return PlaylistTrackUiModel(
                id = playableItemInfo.originalId ?: playableItemInfo.itemId,
                originalId = playableItemInfo.originalId,
                title = playableItemInfo.title,
                subtitle = playableItemInfo.subTitle,
                artworkUrl = playableItemInfo.artworkUrl(),
                primaryColor = playableItemInfo.artworkPrimaryColor,
                duration = durationText(playableItemInfo),
                isLocked = false,
                playableItemInfo = playableItemInfo
            )
        }
    }
}
