/*
 * Starts playback from media ID strings and from free-text search queries, using the app's
 * database, repositories and shared audio queue. play() asks DwellAutoMediaIds for the ID's type,
 * and a per-type handler parses it into a source type string and an object id; handleSearch()
 * instead picks the first matching daily listen, playlist, favourite or plan. Every path ends in
 * playItemDirectly, which works out a resume position, fetches the container and adjusts it on the
 * IO dispatcher, then posts addAndPlay to the queue manager's player executor. The class holds no
 * mutable state of its own, and failures are caught and logged rather than thrown to the caller.
 */
package com.peltara.dwell.auto.playback

import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.v3.SourceType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses Auto mediaIds and starts playback directly using the app's existing player stack.
 */
class AutoPlaybackHandler(
    private val db: DwellDataBase,
    private val userPlaylistRepository: UserPlaylistRepository,
    private val containerV3Repo: ContainerV3Repo,
    private val playerModeRepo: PlayerModeRepo,
    private val dwellSeriesRepository: DwellSeriesRepository
) {
    companion object {
        private const val TAG = "AutoPlaybackHandler"
    }

    private fun log(message: String) {
    }

    /**
     * Exceptions from parsing or from the handlers are caught here, so callers never see a
     * failure. A media ID that parses to null makes its handler return early without logging
     * anything.
     */
    suspend fun play(mediaId: String) {
        log("play: $mediaId")
        try {
            val mediaIdType = DwellAutoMediaIds.getMediaIdType(mediaId)
            when (mediaIdType) {
                DwellAutoMediaIds.MediaIdType.DAILY_ITEM -> handleDailyItem(mediaId)
                DwellAutoMediaIds.MediaIdType.UP_NEXT_ITEM -> handleUpNextItem(mediaId)
                DwellAutoMediaIds.MediaIdType.PLAYLIST_ITEM -> handlePlaylistItem(mediaId)
                DwellAutoMediaIds.MediaIdType.FAVOURITE_ITEM -> handleFavouriteItem(mediaId)
                DwellAutoMediaIds.MediaIdType.PLAN_DAY -> handlePlanDay(mediaId)
                DwellAutoMediaIds.MediaIdType.SERIES_TRACK -> handleSeriesTrack(mediaId)
                else -> log("Unknown media ID type: $mediaId")
            }
        } catch (e: Exception) {
            log("Error playing media item: ${e.message}")
            e.printStackTrace()
        }
    }

    private suspend fun handleDailyItem(mediaId: String) {
        // A null parse result ends the call silently, through the elvis return.
        val (sourceType, objectId) = DwellAutoMediaIds.parseDailyItemId(mediaId) ?: return
        playItemDirectly(sourceType, objectId)
    }

    private suspend fun handleUpNextItem(mediaId: String) {
        val parsed = DwellAutoMediaIds.parseUpNextItemId(mediaId) ?: return
        val (planId, planDayId) = parsed

        // A non-null day id takes priority. The plan id is used only when the parsed pair has no
        // day.
        if (planDayId != null) {
            // Day is resolved — play directly as ListeningPlanDay
            playItemDirectly(SourceType.ListeningPlanDay.value, planDayId)
        } else {
            // No day id — play the plan itself
            playItemDirectly(SourceType.ListeningPlan.value, planId)
        }
    }

    private suspend fun handlePlaylistItem(mediaId: String) {
        // Parse playlist item ID to get playlist ID and item ID
        val (playlistId, itemId) = DwellAutoMediaIds.parsePlaylistItemId(mediaId) ?: return

        // Fetch the playlist to find the track index of the tapped item
        withContext(Dispatchers.IO) {
            try {
                // A null result, or a playlist without items, gives an index of -1. That leads to
                // playing from the start rather than throwing.
                val playlistInfo = userPlaylistRepository.getPlaylistInfo(playlistId).data()
                val items = playlistInfo?.items
                val trackIndex = items?.indexOfFirst { it.id == itemId } ?: -1

                // An item found at index 0 passes trackIndex 0, which playItemDirectly treats like
                // the default. In that case any saved recent-listen position decides where
                // playback starts.
                if (trackIndex >= 0) {
                    // Found the item - start from that track
                    playItemDirectly(SourceType.UserPlaylist.value, playlistId, trackIndex)
                } else {
                    // Item not found, play playlist from start
                    log("Item $itemId not found in playlist $playlistId, playing from start")
                    playItemDirectly(SourceType.UserPlaylist.value, playlistId)
                }
            } catch (e: Exception) {
                // A lookup failure still starts the playlist, from its first track.
                log("Error fetching playlist for item lookup: ${e.message}")
                // Fallback - play playlist from start
                playItemDirectly(SourceType.UserPlaylist.value, playlistId)
            }
        }
    }

    private suspend fun handleFavouriteItem(mediaId: String) {
        val (sourceType, objectId) = DwellAutoMediaIds.parseFavouriteId(mediaId) ?: return
        playItemDirectly(sourceType, objectId)
    }

    private suspend fun handlePlanDay(mediaId: String) {
        // Only the day id is used. The plan id in the parsed pair is discarded.
        val (_, planDayId) = DwellAutoMediaIds.parsePlanDayId(mediaId) ?: return
        playItemDirectly(SourceType.ListeningPlanDay.value, planDayId)
    }

    private suspend fun handleSeriesTrack(mediaId: String) {
        // Plays the parsed series id as a DwellSeries source
        val (seriesId, _) = DwellAutoMediaIds.parseSeriesTrackId(mediaId) ?: return
        playItemDirectly(SourceType.DwellSeries.value, seriesId)
    }

    /**
     * The source type and object id are wrapped in a PlayableItem and fetched as a container.
     * After that come the optional companion-verse enrichment, the ListenThrough reset and the
     * track clamp, in that order, before the container is queued.
     */
    private suspend fun playItemDirectly(type: String, objectId: Long, trackIndex: Int = 0) {
        log("playItemDirectly: type=$type, id=$objectId, trackIndex=$trackIndex")

        withContext(Dispatchers.IO) {
            try {
                // Check if we have resume state
                val recentListen = db.recentListenTosDao().findByIdentifier(type, objectId)
                // An explicit trackIndex above 0 wins over saved state. For example, index 3 gives
                // position (3, 0) even if a recent listen recorded track 5, verse 2. Without
                // either, playback starts from ContainerPosition.firtsPosition().
                val resumePosition = when {
                    trackIndex > 0 -> ContainerPosition(trackIndex, 0)
                    recentListen != null -> ContainerPosition(
                        recentListen.itemTrackPosition ?: 0,
                        recentListen.itemVersePosition ?: 0
                    )
                    else -> ContainerPosition.firtsPosition()
                }

                // Create PlayableItem with the type and ID
                val item = PlayableItem(
                    sourcreObjectType = type,
                    sourcreObjectId = objectId
                ).apply {
                    this.resumeAt = resumePosition
                }

                // Fetch container using the same pipeline as the main app
                val container = containerV3Repo.fetchContainer(item)

                if (container == null) {
                    log("Failed to fetch container for: type=$type, id=$objectId")
                    // This return exits only the withContext block, so nothing is queued for a
                    // null container.
                    return@withContext
                }

                // Check if Dwell Experience has companion verses enabled
                val hasCompanionVerses = if (container.sourceObjectType() == SourceType.DwellExperience.value) {
                    try {
                        // parentArtworkItemId is passed as the series id only when it is positive.
                        // A null id, a non-positive id or a null repository answer all count as
                        // false.
                        val companionVersesConfig = container.parentArtworkItemId?.let { seriesId ->
                            if (seriesId > 0) {
                                dwellSeriesRepository.playCompanionVerses(seriesId)
                            } else {
                                null
                            }
                        } ?: false
                        // Check if companion verse tracks are present
                        val containsCompanionVerses = container.audioTracks.any { it.isCompanionVerseTrack() }

                        // If series has companion verses enabled but container doesn't have them,
                        // fetch with companion verses
                        if (companionVersesConfig && !containsCompanionVerses) {
                            log("Companion verses enabled but missing from container, enriching...")
                            containerV3Repo.fetchContainerWithCompanionVerses(container).also {
                                log("Enriched container: tracks=${it.audioTracks.size}")
                            }
                        } else {
                            container
                        }
                    } catch (e: Exception) {
                        // Any failure while checking or enriching falls back to the unenriched
                        // container, so playback still proceeds.
                        log("Failed to enrich with companion verses: ${e.message}")
                        container
                    }
                } else {
                    container
                }

                // For ListenThrough type, reset to beginning if completed
                if (hasCompanionVerses.itemType() == SourceType.ListenThrough.value) {
                    // A container whose current track is the last one, with a verse index of 0 or
                    // more, counts as finished. Its resume point is moved back to the first
                    // position.
                    if (hasCompanionVerses.currentTrackIndex == hasCompanionVerses.audioTracks.lastIndex &&
                        hasCompanionVerses.currentVerseIndex >= 0) {
                        hasCompanionVerses.resumeAt = ContainerPosition.firtsPosition()
                        log("ListenThrough completed, resetting to beginning")
                    }
                }

                // Clamp resumeAt trackIndex to the container's valid range
                if (hasCompanionVerses.audioTracks.isNotEmpty()) {
                    val maxIndex = hasCompanionVerses.audioTracks.lastIndex
                    val resumeAt = hasCompanionVerses.resumeAt
                    // For example, a resume track of 7 in a container of 5 tracks (lastIndex 4)
                    // becomes (4, 0). The verse is reset because it belonged to a different track.
                    if (resumeAt != null && resumeAt.trackIndex > maxIndex) {
                        log("Clamping resumeAt trackIndex from ${resumeAt.trackIndex} to $maxIndex (container has ${hasCompanionVerses.audioTracks.size} tracks)")
                        hasCompanionVerses.resumeAt = ContainerPosition(maxIndex, 0)
                    }
                }

                log("Fetched container: ${hasCompanionVerses.title}, tracks: ${hasCompanionVerses.audioTracks.size}, resumeAt: ${hasCompanionVerses.resumeAt}")

                // Get the shared AudioQueueManager
                val queueManager = AudioQueueManager.shared()

                // Start playback on the player thread
                queueManager.playerExecutor.execute {
                    try {
                        log("Adding container to queue and starting playback")
                        queueManager.audioQueueRepo.addAndPlay(hasCompanionVerses, true)
                        log("Playback started successfully")
                    } catch (e: Exception) {
                        log("Error starting playback: ${e.message}")
                        e.printStackTrace()
                    }
                }

            } catch (e: Exception) {
                log("Error in playItemDirectly: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    // Handle voice search requests
    suspend fun handleSearch(query: String) {
        log("handleSearch: $query")

        // lowercase() uses the default locale, and matching is by plain substring. A query such as
        // "explain" therefore contains "plan" and starts the first plan.
        val lowercaseQuery = query.lowercase()

        // Try to match common search patterns
        when {
            lowercaseQuery.containsAny("devotional", "daily", "today", "scripture") -> {
                playTodayDailyListen()
            }
            lowercaseQuery.containsAny("playlist", "my playlist") -> {
                playFirstPlaylist()
            }
            lowercaseQuery.containsAny("favourite", "favorite", "favourites", "favorites") -> {
                playFirstFavourite()
            }
            lowercaseQuery.containsAny("plan", "listening plan") -> {
                playFirstPlan()
            }
            // This generic branch is reached only when no earlier keyword matched. For example,
            // "play my favourites" goes to the favourites branch, not here.
            lowercaseQuery.containsAny("play", "start", "begin") -> {
                // Generic play request - play today's daily listen
                playTodayDailyListen()
            }
            else -> {
                log("No handler for search query: $query")
            }
        }
    }

    private suspend fun playTodayDailyListen() {
        withContext(Dispatchers.IO) {
            // Daily listens are looked up by today's date at midnight
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // The formatter uses the device's default time zone, so "today" follows the local
            // calendar date. The stored key is that date followed by " 00:00:00".
            val dateString = dateFormat.format(Date()) + " 00:00:00"
            val dailyListen = db.dailyListensDao().findByDate(dateString)

            // Nothing plays if there is no entry for today or the entry has no track.
            dailyListen?.let { dl ->
                val track = dl.track
                track?.let { t ->
                    playItemDirectly(SourceType.AudioTrack.value, t.trackId)
                }
            }
        }
    }

    private suspend fun playFirstPlaylist() {
        withContext(Dispatchers.IO) {
            val playlists = userPlaylistRepository.listAll().data()
            // Only the first playlist in the order listAll returns is played. A null result or an
            // empty list plays nothing.
            playlists?.firstOrNull()?.let { playlist ->
                playItemDirectly(SourceType.UserPlaylist.value, playlist.id)
            }
        }
    }

    private suspend fun playFirstFavourite() {
        withContext(Dispatchers.IO) {
            val favourites = db.favoritesDao().userFavorites(1)
            // The favourite's stored itemType is passed straight through as the source type
            // string.
            favourites.firstOrNull()?.let { favourite ->
                playItemDirectly(favourite.itemType, favourite.itemID)
            }
        }
    }

    private suspend fun playFirstPlan() {
        withContext(Dispatchers.IO) {
            val plans = db.plansSubscriptionsDao().getAllSubscriptionsList()
            // Only the first subscription is considered. If it has no up-next day id, nothing
            // plays, even when later subscriptions have one.
            plans.firstOrNull()?.let { plan ->
                plan.upNextLpDayId?.let { upNextId ->
                    playItemDirectly(SourceType.ListeningPlanDay.value, upNextId.toLong())
                }
            }
        }
    }

    /**
     * The match is case-sensitive, so callers must lowercase the receiver first. An empty keyword
     * list returns false.
     */
    private fun String.containsAny(vararg keywords: String): Boolean {
        return keywords.any { this.contains(it) }
    }
}
