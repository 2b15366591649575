package com.peltara.dwell.auto.content.providers

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.auto.content.base.BaseAutoContentProvider
import com.peltara.dwell.auto.util.MediaItemFactory
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provides daily listen content (today's devotional).
 */
class DailyListenProvider(
    private val db: DwellDataBase,
    private val seriesRepository: DwellSeriesRepository,
    mediaItemFactory: MediaItemFactory
) : BaseAutoContentProvider(mediaItemFactory, TAG) {
    
    companion object {
        private const val TAG = "DailyListenProvider"
    }

    
    override fun canHandle(mediaId: String): Boolean {
        // Besides the root id, any id prefixed "series_" is routed here, though loadChildItems has
        // nothing to list beneath it.
        return mediaId == "DAILY_LISTEN" || mediaId.startsWith("series_")
    }
    
    override suspend fun loadItems(): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        

        // Add today's daily listen as first item
        getTodayDailyListen()?.let { audioTrack ->
            mediaItems.add(createTodayDailyListenItem(audioTrack))
        }

        // A failure fetching the experience is swallowed so that the daily listen found above is
        // still returned on its own.
        try {
            // Add today's experience after the daily listen
            seriesRepository.fetchDailyListenExperienceForToday().data()?.let { experience ->
                // Create new media item for today's experience
                val experienceItem = mediaItemFactory.createPlayable(
                    mediaId = DwellAutoMediaIds.createDailyItemId(
                        experience.id,
                        SourceType.DwellExperience.value
                    ),
                    title = experience.title.ifEmpty { "Today's Experience" },
                    subtitle = experience.seriesTitle,
                    iconUri = experience.images.imageUrl(ArtworkSize.LARGE)?.let { Uri.parse(it) },
                    duration = (experience.voiceover.duration * 1000.0).toLong()
                )
                // Add the experience item to the list
                mediaItems.add(experienceItem)
            }
            
        } catch (e : Exception){
            e.message
        }

        // May be empty when neither a track for today nor an experience exists.
        mediaItems
    }

    override suspend fun loadChildItems(parentMediaId: String): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        emptyList()
    }

    override fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        return listOf(mediaItemFactory.createPlaceholder(
            title = "No devotionals available",
            subtitle = "Check back later for today's content"
        ))

    }
    
    /**
     * Get today's daily listen from the database.
     */
    private fun getTodayDailyListen(): AudioTrackEntity? {
        // The pattern uses numeric fields only, and a fixed locale keeps the digits Latin whatever
        // the device locale; the date is taken in the device's default time zone, so "today"
        // follows the phone's clock.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayDate = sdf.format(Date())
        // The lookup key is midnight of today, e.g. "2024-03-05" becomes "2024-03-05 00:00:00"; a
        // stored value with any other time of day will not match.
        val todayDateTime = "$todayDate 00:00:00"
        
        val todayDailyListen = db.dailyListensDao().findByDate(todayDateTime)
        return todayDailyListen?.track
    }
    
    /**
     * Create a MediaItem for today's devotional.
     */
    private fun createTodayDailyListenItem(track: AudioTrackEntity): MediaBrowserCompat.MediaItem {
        return mediaItemFactory.createPlayableWithDwellArtwork(
            mediaId = DwellAutoMediaIds.createDailyItemId(
                track.trackId,
                SourceType.AudioTrack.value
            ),
            title = "Today's Scripture",
            subtitle = track.title ?: "Daily Listen",
            sourceType = SourceType.AudioTrack.value,
            sourceId = track.trackId,
            duration = track.duration.toLong() * 1000
        )
    }
}
