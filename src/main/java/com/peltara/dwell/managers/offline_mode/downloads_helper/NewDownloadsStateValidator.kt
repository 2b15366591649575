/*
 * Treats a download as valid only when its request id equals the HLS download source of some track
 * in the user's items. That track must use a voiceover artist that its container lists as offline.
 * Every other download is reported for deletion by the base validator.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor

import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.hslSourceForDownload
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

class NewDownloadsStateValidator(private val cursor: DownloadCursor, private val userItems: List<AudioTracksContainer>, repo: UpdatePeriodThreshHoldRepo = DownloadsValidatorThreshHold()) : DownloadsStateBaseValidator(cursor, repo) {
    override fun isValidDownload(download: Download): Boolean {
        val dId = download.request.id
        userItems.forEach { audioTracksContainer ->
            audioTracksContainer.audioTracks.forEach { audioTrack ->
                val voiceovers = audioTrack.availableVoiceoverArtistIds.filter {
                    audioTracksContainer.offlineArtists.contains(it.toString())
                }
                voiceovers.forEach { voiceId ->
                    if (audioTrack.hslSourceForDownload(voiceId) == dId) return true
                }
            }
        }
        return false
    }
}
