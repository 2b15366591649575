/*
 * Single track with an id, album link, optional position and audio URL. The URL is read from JSON
 * under either url or audio_file_url, and a companion builds the one-track list used by experience
 * albums.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MusicTrack(
    @SerializedName("id")
    val id: String,
    @SerializedName("music_album_id")
    val musicAlbumId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("position")
    val position: Int?,
    @SerializedName(value = "url", alternate = ["audio_file_url"])
    val audioFileUrl: String?
) : Serializable {
    /**
     * Depends only on id: id abc gives musicTrackFileURL_abc.mp3, so tracks sharing an id share a
     * key.
     */
    fun audioFileCacheKey(): String = "musicTrackFileURL_$id.mp3"

    companion object {
        fun experienceTracks(
            albumId: String,
            experienceId: String,
            url: String
        ): List<MusicTrack> {
            // For experience id 42 the track id is experience_42_track_id. The track is linked to
            // the given album id and placed at position 0.
            val experienceTrackId = "experience_${experienceId}_track_id"
            return listOf(
                MusicTrack(
                    experienceTrackId,
                    albumId,
                    "Experience",
                    0,
                    url
                )
            )
        }

        private const val serialVersionUID = -3262117105372399549L
    }
}
