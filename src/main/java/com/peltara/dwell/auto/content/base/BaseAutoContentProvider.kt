package com.peltara.dwell.auto.content.base

import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.util.MediaItemFactory

/**
 * Base implementation for auto content providers with common functionality
 */
abstract class BaseAutoContentProvider(
    val mediaItemFactory: MediaItemFactory,
    val tag: String
) : AutoContentProvider {

    fun log(msg: String) {
        // Debug logs suppressed
    }

    override suspend fun getChildItems(parentId: String): List<MediaBrowserCompat.MediaItem>? {
        // Returning null rather than an empty list tells the coordinator this provider does not
        // own the id, which is distinct from owning it and having nothing.
        return if (canHandle(parentId)) {
            try {
                loadChildItems(parentId)
            } catch (e: Exception) {
                log("Error loading child items for $parentId: ${e.message}")
                e.printStackTrace()
                // Any loading failure is swallowed and shown as one placeholder item, so the
                // browser always gets a non-empty list on error.
                getEmptyStateItems()
            }
        } else {
            null
        }
    }

    override suspend fun getItems(): List<MediaBrowserCompat.MediaItem> {
        return try {
            loadItems()
        } catch (e: Exception) {
            log("Error loading items: ${e.message}")
            e.printStackTrace()
            getEmptyStateItems()
        }
    }

    /**
     * Abstract method for loading items - must be implemented by subclasses
     */
    abstract suspend fun loadItems(): List<MediaBrowserCompat.MediaItem>

    /**
     * Override this method for custom child items loading
     */
    open suspend fun loadChildItems(parentId: String): List<MediaBrowserCompat.MediaItem> {
        // Providers that do not override this return an empty list for ids they accept.
        return emptyList()
    }

    /**
     * Get empty state items when no content is available
     */
    open fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        // Always exactly one placeholder item, so an empty or failed load still shows something in
        // the car UI.
        return listOf(
            mediaItemFactory.createPlaceholder(
                title = "No content available",
                subtitle = "Check back later"
            )
        )
    }
}
