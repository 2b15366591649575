/*
 * Supplies the car media browser with the user's playlists and the tracks inside one playlist.
 * loadItems builds one browsable entry per playlist, and loadChildItems turns a parent id back
 * into a playlist id and builds one playable entry per track. Both run on the IO dispatcher. Both
 * catch exceptions, log them and return whatever items were built before the failure. Only the
 * per-playlist path swaps an empty result for a placeholder; the root path returns an empty list
 * as is.
 */
package com.peltara.dwell.auto.content.providers

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat

import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.auto.content.base.BaseAutoContentProvider
import com.peltara.dwell.auto.util.MediaItemFactory
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provider for user playlists.
 */
class UserPlaylistsProvider(
    private val userPlaylistRepository: UserPlaylistRepository,
    mediaItemFactory: MediaItemFactory
) : BaseAutoContentProvider(mediaItemFactory, "UserPlaylistsProvider") {
    
    companion object {
        private const val TAG = "UserPlaylistsProvider"
    }
    
    override fun canHandle(mediaId: String): Boolean {
        // Claims the root id and every id with the prefix. An id that matches here but that
        // parsePlaylistId cannot read still reaches loadChildItems, which then returns an empty
        // list.
        return mediaId == "USER_PLAYLISTS" ||
               mediaId.startsWith("playlist_")
    }
    
    override suspend fun loadItems(): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        val items = mutableListOf<MediaBrowserCompat.MediaItem>()

        try {
            val result = userPlaylistRepository.listAll()
            // A null payload is treated the same as having no playlists.
            val playlists = result.data() ?: emptyList()
            for (playlist in playlists) {
                items.add(createPlaylistItem(playlist))
            }
        } catch (e: Exception) {
            // If one playlist fails to convert, the loop stops, but the playlists already added
            // are still returned.
            log("Error getting playlists: ${e.message}")
        }

        items
    }
    
    override suspend fun loadChildItems(parentId: String): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        // An id that does not parse gives a plain empty list, not the "Playlist is empty"
        // placeholder.
        val playlistId = DwellAutoMediaIds.parsePlaylistId(parentId)
        if (playlistId != null) {
            getPlaylistItems(playlistId)
        } else {
            emptyList()
        }
    }
    
    override fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        return listOf(
            mediaItemFactory.createPlaceholder(
                title = "No playlists",
                subtitle = "Create playlists in the Dwell app"
            )
        )
    }
    
    /**
     * Creates a MediaItem for a playlist.
     */
    private fun createPlaylistItem(playlist: UserPlaylist): MediaBrowserCompat.MediaItem {
        val trackCount = playlist.itemsCount

        // A null URL leaves the item without an icon.
        val imageUrl = playlist.images.imageUrl(ArtworkSize.LARGE)

        return mediaItemFactory.createBrowsable(
            mediaId = DwellAutoMediaIds.createPlaylistId(playlist.id),
            title = playlist.title.ifEmpty { "Untitled Playlist" },
            subtitle = mediaItemFactory.formatItemCount(trackCount, "item", "items"),
            iconUri = imageUrl?.let { Uri.parse(it) }
        )
    }

    /**
     * Gets items for a specific playlist.
     */
    private suspend fun getPlaylistItems(playlistId: Long): List<MediaBrowserCompat.MediaItem> {
        val items = mutableListOf<MediaBrowserCompat.MediaItem>()

        try {
            val result = userPlaylistRepository.getPlaylistInfo(playlistId)
            val playlist = result.data()
            // A null playlist or a null item list adds nothing, so the placeholder below is used.
            playlist?.items?.forEach { track ->
                try {
                    // Each track has its own try, so one bad track is skipped and the others still
                    // load. The duration is multiplied by 1000 and truncated, so 185.5 becomes
                    // 185500.
                    items.add(
                        mediaItemFactory.createPlayable(
                            mediaId = DwellAutoMediaIds.createPlaylistItemId(playlistId, track.id),
                            title = track.title.ifEmpty { "Unknown Track" },
                            subtitle = mediaItemFactory.formatDuration(
                                (track.duration * 1000.0).toLong()
                            ),
                            iconUri = track.images.imageUrl(ArtworkSize.LARGE)?.let { Uri.parse(it) },
                            duration = (track.duration * 1000.0).toLong()
                        )
                    )
                } catch (e: Exception) {
                    log("Error loading playlist item ${track.id}: ${e.message}")
                }
            }
        } catch (e: Exception) {
            log("Error getting playlist items: ${e.message}")
        }

        // The placeholder also appears when the fetch itself failed, so errors and truly empty
        // playlists look the same in the car.
        return items.ifEmpty {
            listOf(
                mediaItemFactory.createPlaceholder(
                    title = "Playlist is empty",
                    subtitle = "Add items in the Dwell app"
                )
            )
        }
    }
}
