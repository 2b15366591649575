/*
 * Loads up to FAVOURITES_LIMIT of the user's favourites on the IO dispatcher and turns each into a
 * playable item for the media browser. loadItems fetches the list from the repository, maps each
 * entry through createFavouriteItem, and returns whatever was built. Any exception is logged, and
 * the items built before it are still returned. getEmptyStateItems supplies one placeholder that
 * sends the user back to the app.
 */
package com.peltara.dwell.auto.content.providers

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.auto.content.base.BaseAutoContentProvider
import com.peltara.dwell.auto.util.MediaItemFactory
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provider for user's favourited items.
 * Shows user's saved favourites from Dwell app.
 * 
 * @param favoritesRepo Repository for accessing favourites
 */
class FavouritesProvider(
    private val favoritesRepo: IFavoritesRepo,
    mediaItemFactory: MediaItemFactory
) : BaseAutoContentProvider(mediaItemFactory, TAG) {
    
    companion object {
        private const val TAG = "FavouritesProvider"
        // Maximum number of favourites to show
        const val FAVOURITES_LIMIT = 50
    }


    
    /**
     * Accepts the exact FAVOURITES root id and any id with the favourite_ prefix.
     */
    override fun canHandle(mediaId: String): Boolean {
        return mediaId == "FAVOURITES" || 
               mediaId.startsWith("favourite_")
    }
    
    override suspend fun loadItems(): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        
        try {
            // The limit caps how many favourites are requested, and so how many items can appear.
            val favouritesList = favoritesRepo.userFavorites(limit = FAVOURITES_LIMIT)
            
            for (item in favouritesList) {
                mediaItems.add(createFavouriteItem(item))
            }
        } catch (e: Exception) {
            log("Error getting favourites: ${e.message}")
        }

        
        mediaItems
    }
    
    override fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        return listOf(mediaItemFactory.createPlaceholder(
            title = "No favourites",
            subtitle = "Add favourites in the Dwell app"
        ))
    }
    
    /**
     * Create MediaItem for a favourite, using large artwork.
     */
    private fun createFavouriteItem(item: PlayableItemInfoEntity): MediaBrowserCompat.MediaItem {
        // An empty title falls back to "Favourite". The duration is multiplied by 1000, so a
        // stored 90 becomes 90000.
        return mediaItemFactory.createPlayable(
            mediaId = DwellAutoMediaIds.createFavouriteId(item.itemId, item.itemType),
            title = item.title.ifEmpty { "Favourite" },
            subtitle = item.subTitle,
            iconUri = Uri.parse(item.artworkUrl(ArtworkSize.LARGE)),
            duration = (item.duration * 1000L).toLong()
        )
    }
}
