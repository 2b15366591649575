package com.peltara.dwell.auto.content

import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.DwellAutoBrowserService
import com.peltara.dwell.auto.content.base.AutoContentProvider
import com.peltara.dwell.auto.content.providers.DailyListenProvider
import com.peltara.dwell.auto.content.providers.FavouritesProvider
import com.peltara.dwell.auto.content.providers.PlansProvider
import com.peltara.dwell.auto.content.providers.UpNextProvider
import com.peltara.dwell.auto.content.providers.UserPlaylistsProvider
import com.peltara.dwell.auto.playback.AutoPlaybackHandler

/**
 * Coordinates content delivery for Android Auto using modular providers.
 * This class delegates all content operations to the appropriate providers.
 */
class AutoContentCoordinator(
    // Inject all content providers
    private val dailyListenProvider: DailyListenProvider,
    private val upNextProvider: UpNextProvider,
    private val userPlaylistsProvider: UserPlaylistsProvider,
    private val favouritesProvider: FavouritesProvider,
    private val plansProvider: PlansProvider,
    private val playbackHandler: AutoPlaybackHandler
) {

    companion object {
        private const val TAG = "AutoContentCoordinator"
    }

    // List of all providers for easy routing
    private val providers = listOf(
        dailyListenProvider,
        upNextProvider,
        userPlaylistsProvider,
        favouritesProvider,
        plansProvider
    )

    private fun log(msg: String) { /* no-op */ }

    /* ---------------- Content Loading ---------------- */

    /**
     * Get child items for a parent node using the appropriate provider
     */
    suspend fun getChildItems(parentId: String): List<MediaBrowserCompat.MediaItem> {
        log("getChildItems: $parentId")

        // Find the provider that can handle this parentId
        val provider = providers.find { it.canHandle(parentId) }

        return if (provider != null) {
            // A provider returns null when it declines the id; that becomes an empty list so
            // callers never see null.
            provider.getChildItems(parentId) ?: emptyList()
        } else {
            log("No provider found for: $parentId")
            // An unknown parentId yields an empty list with no placeholder, unlike a provider
            // failure, which yields the empty-state item.
            emptyList()
        }
    }

    /**
     * Get Daily Listen items
     */
    suspend fun getDailyListenItems(): List<MediaBrowserCompat.MediaItem> {
        // These direct getters bypass canHandle routing; failures inside getItems come back as the
        // empty-state placeholder, not an exception.
        return dailyListenProvider.getItems()
    }

    /**
     * Get Up Next items
     */
    suspend fun getUpNextItems(): List<MediaBrowserCompat.MediaItem> {
        return upNextProvider.getItems()
    }

    /**
     * Get User Playlists
     */
    suspend fun getUserPlaylists(): List<MediaBrowserCompat.MediaItem> {
        return userPlaylistsProvider.getItems()
    }

    /**
     * Get Favourites
     */
    suspend fun getFavourites(): List<MediaBrowserCompat.MediaItem> {
        return favouritesProvider.getItems()
    }

    /**
     * Get Subscribed Plans
     */
    suspend fun getSubscribedPlans(): List<MediaBrowserCompat.MediaItem> {
        return plansProvider.getItems()
    }

    /* ---------------- Search Handling ---------------- */

    /**
     * Handle a search query
     */
    suspend fun handleSearchQuery(query: String) {
        // Search may start playback, so the player service is brought up before the query is
        // handed over.
        DwellAutoBrowserService.ensurePlayerServiceRunning()
        playbackHandler.handleSearch(query)
    }

    /* ---------------- Playback Handling ---------------- */

    /**
     * Handle play media item - delegates to the playback handler
     */
    suspend fun playMediaItem(mediaId: String) {
        log("playMediaItem called: $mediaId")

        // Ensure player service is running
        DwellAutoBrowserService.ensurePlayerServiceRunning()

        // The player service is started first so the handler has a running player to act on when
        // play is issued.
        playbackHandler.play(mediaId)

        log("playMediaItem completed: $mediaId")
    }
}
