package com.peltara.dwell.auto.content.base

import android.support.v4.media.MediaBrowserCompat

/** Helper class for sorting MediaItems with metadata */
data class SortableMediaItem(
    val mediaItem: MediaBrowserCompat.MediaItem,
    val sortValue: Int,
    val title: String
)
