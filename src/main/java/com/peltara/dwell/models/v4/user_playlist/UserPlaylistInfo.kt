/*
 * Pairs a user playlist with its items and turns them into player inputs: a flat track list, an
 * audio container and a queue entry. playlistTracks lists each item's tracks in item order, each
 * wrapped with the item it came from. asAudioTrackContainer maps those tracks into audio tracks,
 * optionally shuffled, and copies the playlist's duration and share link onto the container.
 * Ownership is decided by comparing the author's user id with the current user id from
 * DwellUserRepo.
 */
package com.peltara.dwell.models.v4.user_playlist

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.utils.prettyDuration
import java.util.UUID

class UserPlaylistInfo(
    var playlist: UserPlaylist,
    var items: List<UserPlaylistItem>
): java.io.Serializable {
    companion object {
        /**
         * Builds an unsaved playlist: id 0, an empty title and items, and a fresh
         * random uuid.
         */
        fun new(): UserPlaylistInfo {
            val uuid = UUID.randomUUID().toString()
            val author = PlaylistAuthor()
            val image = DwellImageSet()
            // id, uuid, title, inLibrary, itemsCount, duration, author, images, shareLink, shareId
            return UserPlaylistInfo(UserPlaylist(0, uuid, "", false, 0, 0.0, author, image, null, null), listOf())
        }
    }

    /**
     * Returns None when the image set has no url for the size; otherwise returns Simple with the
     * url and its color, which is empty if absent.
     */
    fun artwork(size: ArtworkSize): PlayListArtwork {
        val url = playlist.images.imageUrl(size) ?: ""
        if (url.isEmpty()) {
            return PlayListArtwork.None
        }
        val color = playlist.images.artworkColor(size) ?: ""
        return PlayListArtwork.Simple(url, color)
    }
    fun artworkUrl(size: ArtworkSize): String {
        return playlist.images.imageUrl(size) ?: ""
    }


    var resumeAt: ContainerPosition? = null

    // Built once from the items given at construction
    val playlistTracks: List<UserPlaylistTrack> = items.flatMap {
            it.tracks.map { t ->
                UserPlaylistTrack(it, t)
            } }
    val playlistId get() = playlist.id
    val uuid get() = playlist.uuid
    fun asAudioTrackContainer(shuffled: Boolean = false): AudioTracksContainer {
        // shuffled() returns a new list, so playlistTracks keeps its order across calls.
        val tracks = if(shuffled) playlistTracks.shuffled() else playlistTracks
        val audioTracks = tracks.map { it.asAudioTrack() }
        val playlistTitle = this.playlist.title

        val container =
            AudioTracksContainer(
                this.playlist.id,
                SourceType.UserPlaylist.value,
                audioTracks,
                true,
                "",
                playlistTitle,
                this.playlist.author.title,
                "User Playlist",
                "User Playlist"
            )
        container.isFromContainer = false
        // Duration and share link come from the playlist record, not from summing the tracks.
        container.totalDuration = this.playlist.duration
        container.shareLink = this.playlist.shareLink
        return container
    }

    fun asQueueItem(order: Int): QueueItemEntity {
        // Each queue entry starts at ContainerPosition.firtsPosition(), not at resumeAt.
        return QueueItemEntity(uuid, playlistId, SourceType.UserPlaylist.value, order, ContainerPosition.firtsPosition())
    }
    val title get() = playlist.title
    val authorName get() = playlist.author.name
    val availableForSamplePlanUsers get() = true
    val subTitle get() = playlist.duration.prettyDuration()
    /**
     * Emptiness is judged by stored duration, not item count; a zero or negative duration counts
     * as empty.
     */
    val isEmpty get() = playlist.duration <= 0

    val authorNameIfNotMy: String
        get() {
            // Callers get an empty string for the current user's own playlists.
            if (isMyPlaylist)
                return ""
            return playlist.author.name
        }

    val isMyPlaylist: Boolean get() {
        // Checked again on every access, so the result follows a change of the current user.
        return playlist.author.userId == DwellUserRepo.getCurrentUserId()
    }
}
