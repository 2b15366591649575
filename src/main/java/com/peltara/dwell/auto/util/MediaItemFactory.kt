package com.peltara.dwell.auto.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider

/**
 * Factory for creating properly configured MediaBrowserCompat.MediaItem instances
 */
class MediaItemFactory(private val context: Context) {

    companion object {
        private const val METADATA_KEY_DURATION = "android.media.metadata.DURATION"
        private const val METADATA_KEY_ITEM_TYPE = "com.peltara.dwell.ITEM_TYPE"
        private const val METADATA_KEY_ITEM_ID = "com.peltara.dwell.ITEM_ID"
    }

    /**
     * Creates a browsable MediaItem (category/folder that can contain other items)
     * @param mediaId Unique identifier for this browsable item
     * @param title Display title
     * @param subtitle Optional subtitle (e.g., track count)
     * @param iconUri Optional icon URI
     * @param extras Optional additional metadata
     */
    fun createBrowsable(
        mediaId: String,
        title: String,
        subtitle: String? = null,
        iconUri: Uri? = null,
        extras: Bundle? = null
    ): MediaBrowserCompat.MediaItem {
        // Extras are set only when given, so a browsable item without extras carries no Bundle at
        // all.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setIconUri(iconUri)
            .apply { extras?.let { setExtras(it) } }
            .build()
        
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Creates a playable MediaItem (actual track that can be played)
     * @param mediaId Unique identifier for this playable item
     * @param title Display title
     * @param subtitle Optional subtitle (e.g., duration, description)
     * @param iconUri Optional icon URI
     * @param duration Duration in milliseconds
     * @param extras Optional additional metadata
     */
    fun createPlayable(
        mediaId: String,
        title: String,
        subtitle: String? = null,
        iconUri: Uri? = null,
        duration: Long = 0L,
        extras: Bundle? = null
    ): MediaBrowserCompat.MediaItem {
        // The caller's Bundle is written into, not copied, so a passed extras object gains the
        // duration key as a side effect. The duration is stored even when it is 0.
        val enhancedExtras = (extras ?: Bundle()).apply {
            putLong(METADATA_KEY_DURATION, duration)
        }
        
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle ?: formatDuration(duration))
            .setIconUri(iconUri)
            .setExtras(enhancedExtras)
            .build()
        
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Creates a browsable MediaItem with Dwell artwork
     * @param sourceType Type of entity
     * @param sourceId Entity identifier
     * @param size Size of the artwork
     */
    fun createBrowsableWithDwellArtwork(
        mediaId: String,
        title: String,
        subtitle: String? = null,
        sourceType: String,
        sourceId: Long,
        size: ArtworkSize = ArtworkSize.LARGE
    ): MediaBrowserCompat.MediaItem {
        val artworkUri = getArtworkUri(sourceType, sourceId, size)
        return createBrowsable(mediaId, title, subtitle, artworkUri)
    }

    /**
     * Creates a playable MediaItem with Dwell artwork
     * @param sourceType Type of entity
     * @param sourceId Entity identifier
     * @param duration Duration in milliseconds 
     * @param size Size of the artwork
     */
    fun createPlayableWithDwellArtwork(
        mediaId: String,
        title: String,
        subtitle: String? = null,
        sourceType: String,
        sourceId: Long,
        duration: Long = 0L,
        size: ArtworkSize = ArtworkSize.LARGE
    ): MediaBrowserCompat.MediaItem {
        val artworkUri = getArtworkUri(sourceType, sourceId, size)
        // Duration is passed on but extras are not, so items built here only carry the duration
        // key in their extras.
        return createPlayable(mediaId, title, subtitle, artworkUri, duration)
    }

    /**
     * Creates a browsable MediaItem with a drawable resource icon
     * @param mediaId Unique identifier
     * @param title Display title
     * @param subtitle Optional subtitle
     * @param drawableResId Drawable resource ID
     */
    fun createBrowsableWithResource(
        mediaId: String,
        title: String,
        subtitle: String? = null,
        drawableResId: Int
    ): MediaBrowserCompat.MediaItem {
        val iconUri = Uri.parse("android.resource://${context.packageName}/$drawableResId")
        return createBrowsable(mediaId, title, subtitle, iconUri)
    }

    /**
     * Creates a placeholder/loading item
     * @param title Title to display
     * @param iconRes Optional loading icon
     */
    fun createPlaceholder(
        title: String,
        subtitle: String?,
        iconRes: Int? = null
    ): MediaBrowserCompat.MediaItem {
        // The id is made unique by the current time, so two placeholders built in the same
        // millisecond share an id.
        val builder = MediaDescriptionCompat.Builder()
            .setMediaId("placeholder_${System.currentTimeMillis()}")
            .setTitle(title)
            .setSubtitle(subtitle)
        
        iconRes?.let {
            builder.setIconUri(Uri.parse("android.resource://${context.packageName}/$it"))
        }
        
        // Placeholders are flagged browsable, not playable, so selecting one opens it rather than
        // starting playback.
        return MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Get artwork URI for given entity
     */
    fun getArtworkUri(entityType: String, entityId: Long, size: ArtworkSize = ArtworkSize.LARGE): Uri {
        return Uri.parse(ArtworkUriProvider.getUrl(entityType, entityId, size))
    }

    /**
     * Format duration in milliseconds to human readable string
     */
    fun formatDuration(durationMs: Long): String {
        // Zero or negative input gives an empty string rather than "0s".
        if (durationMs <= 0) return ""
        
        // Integer division drops sub-second parts. For example, 3,725,999 ms becomes 3725 s, which
        // is 62 minutes and 5 seconds, and the result is "1h 2m".
        val totalSeconds = durationMs / 1000
        val minutes = (totalSeconds / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        
        return when {
            // Once a value reaches an hour, seconds are dropped. For example, 3,600,000 ms gives
            // "1h 0m".
            minutes >= 60 -> {
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                "${hours}h ${remainingMinutes}m"
            }
            minutes > 0 -> {
                "${minutes}m ${seconds}s"
            }
            else -> "${seconds}s"
        }
    }

    /**
     * Format duration in seconds to human readable string
     */
    fun formatDurationSeconds(durationSeconds: Int?): String {
        return if (durationSeconds != null && durationSeconds > 0) {
            // Multiplying by 1000L widens to Long before multiplying, so large second counts do
            // not overflow Int.
            formatDuration(durationSeconds * 1000L)
        } else {
            ""
        }
    }

    /**
     * Format item count for display
     */
    fun formatItemCount(count: Int, singular: String = "item", plural: String = "items"): String {
        return when (count) {
            // Zero is shown as "Empty" rather than "0 items". Negative counts fall through to the
            // plural form.
            0 -> "Empty"
            1 -> "1 $singular"
            else -> "$count $plural"
        }
    }

    /**
     * Create a progress string
     */
    fun formatProgress(completed: Int, total: Int): String {
        // A total of zero or less returns an empty string before the division, which avoids
        // dividing by zero.
        if (total <= 0) return ""
        
        // The percentage is truncated, not rounded. For example, 2 of 3 gives 66.
        val percentage = ((completed.toFloat() / total) * 100).toInt()
        return when {
            // Any completed value at or above the total shows "Completed", even if it exceeds the
            // total.
            completed >= total -> "Completed"
            // When nothing is completed, the total is shown as a day count instead of "0%
            // complete".
            completed == 0 -> "$total days"
            else -> "$percentage% complete"
        }
    }
}
