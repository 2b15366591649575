package com.peltara.dwell.auto.content.base

import android.support.v4.media.MediaBrowserCompat

/**
 * A source of Android Auto browse items: it says which media ids it owns, lists its top-level
 * items, and lists the children of an owned id (null for an id it does not own).
 */
interface AutoContentProvider {
    /**
     * Decides which provider answers for a media id; it must agree with the ids for which
     * getChildItems gives a list.
     */
    fun canHandle(mediaId: String): Boolean
    suspend fun getChildItems(parentId: String): List<MediaBrowserCompat.MediaItem>?
    suspend fun getItems(): List<MediaBrowserCompat.MediaItem>
}
