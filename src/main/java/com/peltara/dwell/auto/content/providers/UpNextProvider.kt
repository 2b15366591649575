/*
 * Builds the car browser's "Up Next" list by merging listening-plan subscriptions and series
 * subscriptions into one sorted list of playable items. loadItems calls getActiveListeningPlans
 * and then getActiveSeriesSubscriptions, and each wraps its items in SortableMediaItem with a
 * priority and a secondary title. The combined list is sorted by priority, then by title, and the
 * wrapper is removed. A failure on one plan or subscription is logged and drops only that entry,
 * while a failure fetching a whole list leaves that source empty.
 */
package com.peltara.dwell.auto.content.providers

import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.auto.content.base.BaseAutoContentProvider
import com.peltara.dwell.auto.util.MediaItemFactory
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v3.series.isToday
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.models.v3.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UpNextProvider fetches user's active subscriptions for the "Up Next" category.
 * Shows what the user should listen to next from their listening plans and series.
 */
class UpNextProvider(
    private val db: DwellDataBase,
    private val listeningPlanRepository: ListeningPlanRepository,
    private val seriesRepository: DwellSeriesRepository,
    mediaItemFactory: MediaItemFactory,
) : BaseAutoContentProvider(mediaItemFactory, TAG) {

    companion object {
        private const val TAG = "UpNextProvider"

        // Sort priorities
        private const val SORT_TODAY = 1
        /**
         * A lower value sorts first. calculateSeriesSortValue returns only the TODAY, SEQUENTIAL
         * or FUTURE values.
         */
        private const val SORT_SEQUENTIAL = 2
        private const val SORT_FUTURE = 3
        private const val SORT_COMPLETED = 4
    }

    /**
     * The match is case-sensitive: "UP_NEXT" must match exactly, and sub-categories must start
     * with lowercase "up_next_".
     */
    override fun canHandle(parentId: String): Boolean {
        // Handle UP_NEXT category and sub-categories like up_next_*
        return parentId == "UP_NEXT" ||
               parentId.startsWith("up_next_")
    }

    /**
     * Returns one placeholder item, with no media behind it.
     */
    override fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        return listOf(
            mediaItemFactory.createPlaceholder(
                title = "Nothing in Up Next",
                subtitle = "Subscribe to a plan to get started"
            )
        )
    }

    override suspend fun loadItems(): List<MediaBrowserCompat.MediaItem> {
        // Database and repository work runs off the caller's thread. Plans are added before
        // series, and sortedWith is stable, so a plan and a series with equal priority and equal
        // title keep plan-first order.
        return withContext(Dispatchers.IO) {
            val items = mutableListOf<SortableMediaItem>()

            // Get listening plan subscriptions
            items.addAll(getActiveListeningPlans())

            // Get series subscriptions
            items.addAll(getActiveSeriesSubscriptions())

            // Sort by sort value, then by sort title
            items.sortedWith(compareBy<SortableMediaItem>({ it.sortValue }, { it.sortTitle }))
                .map { it.mediaItem }
        }
    }

    /**
     * Each plan is checked twice for completion: once by its locally stored flag, and once by the
     * fetched up-next info.
     */
    private suspend fun getActiveListeningPlans(): List<SortableMediaItem> {
        val items = mutableListOf<SortableMediaItem>()

        try {
            val plans = listeningPlanRepository.getAllSavedSubscriptions()

            // The inner try isolates each plan, so one bad plan does not hide the rest. The outer
            // try covers only the initial subscription fetch.
            for (plan in plans) {
                try {
                    // Skip plans completed in local storage
                    if (plan.complete) {
                        continue
                    }

                    // Get plan info for display
                    val upNextInfo = listeningPlanRepository.upNextInfoFor(plan.planId, plan)
                        .data() ?: continue

                    val planDetails = upNextInfo.listeningPlan
                    val totalDays = planDetails.listeningPlanDaysCount
                    val completedDays = upNextInfo.subscription.completedDaysCount

                    // Skip if plan is already complete
                    if (completedDays >= totalDays || upNextInfo.completed) {
                        // Example: 30 completed days of a 30-day plan is skipped, even when the
                        // info does not report completion itself.
                        continue
                    }

                    // Without a next-up item, the day is derived from progress: 4 completed days
                    // of 10 gives "Day 5 of 10".
                    val nextUp = upNextInfo.nextUp
                    // Use next-up position when available, fallback to completedDays + 1
                    val currentDay = nextUp?.position ?: (completedDays + 1)
                    val isToday = upNextInfo.isToday
                    // The priority is taken as the repository reports it. It is then compared
                    // against the series priorities computed from this class's constants in the
                    // same sort.
                    val sortValue = upNextInfo.sortValue

                    val subtitle = "Day $currentDay of $totalDays"

                    // The next day's duration, its tracks' together (the day's position in the plan is
                    // no index into its tracks: tracks[position] threw and dropped the plan)
                    val durationMs: Long = nextUp?.let { item -> (item.totalDuration * 1000).toLong() } ?: 0L

                    // The duration is the next item's totalDuration times 1000, truncated to Long,
                    // e.g. 90.5 becomes 90500. It is 0 when there is no next-up item, and that
                    // null id is also passed into the media id.
                    val mediaItem = mediaItemFactory.createPlayableWithDwellArtwork(
                        mediaId = DwellAutoMediaIds.createUpNextItemId(
                            plan.planId,
                            nextUp?.id
                        ),
                        title = planDetails.name,
                        subtitle = subtitle,
                        sourceType = SourceType.ListeningPlan.value,
                        sourceId = plan.planId,
                        duration = durationMs
                    )

                    items.add(
                        SortableMediaItem(
                            mediaItem = mediaItem,
                            sortValue = sortValue,
                            sortTitle = planDetails.name,
                        )
                    )
                } catch (e: Exception) {
                    log("Error loading plan ${plan.planId}: ${e.message}")
                }
            }
        } catch (e: Exception) {
            log("Error getting listening plans: ${e.message}")
        }

        return items
    }

    /**
     * Series titles come from the series fetch. Day numbers come only from the subscription's
     * counters.
     */
    private suspend fun getActiveSeriesSubscriptions(): List<SortableMediaItem> {
        val items = mutableListOf<SortableMediaItem>()

        try {
            // The active list can hold other content types, which the check below filters out.
            val subscriptions = db.contentSubscriptionDao().getActiveSubscriptionsList()

            for (subscription in subscriptions) {
                try {
                    // Only series subscriptions that are NOT complete
                    if (subscription.contentType != SourceType.DwellSeries.value ||
                        subscription.contentCompletedCount >= subscription.contentCount) {
                        // A subscription whose completed count has reached its content count, e.g.
                        // 7 of 7, is treated as finished and left out.
                        continue
                    }

                    val seriesResult = seriesRepository.fetchSeriesById(subscription.contentId)
                    // When the series cannot be loaded, the subscription is skipped rather than
                    // shown with missing details.
                    val series = seriesResult.data() ?: continue

                    val currentDay = subscription.contentCompletedCount + 1
                    val totalDays = subscription.contentCount

                    // Get the current experience if available
                    val experience: Experience? = subscription.upNextContentIdentifier?.let {
                        // The experience is fetched only when an up-next identifier exists. A
                        // fetch with no data yields null, which selects the series-level item
                        // below.
                        seriesRepository.fetchExperiencesById(it.id).data()
                    }

                    // With no experience, the item counts as not today and has no date, so it
                    // sorts as sequential.
                    val isToday = experience?.isToday() ?: false
                    val listenOn = experience?.listenOn

                    // Determine sort value based on release schedule
                    val sortValue = calculateSeriesSortValue(
                        listenOn = listenOn,
                        isToday = isToday
                    )

                    val title = series.title
                    val subtitle = "Day $currentDay of $totalDays"

                    // When an experience is known, playback targets that experience. Otherwise it
                    // targets the series as a whole, with a series source type.
                    val mediaItem = if (experience != null) {
                        mediaItemFactory.createPlayableWithDwellArtwork(
                            mediaId = DwellAutoMediaIds.createDailyItemId(experience.id, SourceType.DwellExperience.value),
                            title = title,
                            subtitle = subtitle,
                            sourceType = SourceType.DwellExperience.value,
                            sourceId = experience.id
                        )
                    } else {
                        mediaItemFactory.createPlayableWithDwellArtwork(
                            mediaId = DwellAutoMediaIds.createDailyItemId(series.id, SourceType.DwellSeries.value),
                            title = title,
                            subtitle = subtitle,
                            sourceType = SourceType.DwellSeries.value,
                            sourceId = series.id
                        )
                    }

                    items.add(
                        SortableMediaItem(
                            mediaItem = mediaItem,
                            sortValue = sortValue,
                            sortTitle = buildSeriesSortTitle(series, experience)
                        )
                    )
                } catch (e: Exception) {
                    // Only this subscription is dropped; the loop continues with the next one.
                    log("Error loading series ${subscription.contentId}: ${e.message}")
                }
            }
        } catch (e: Exception) {
            log("Error getting series subscriptions: ${e.message}")
        }

        return items
    }

    /**
     * Examples: a null or empty date gives 2; a date that is today gives 1; any other date gives
     * 3.
     */
    private fun calculateSeriesSortValue(listenOn: String?, isToday: Boolean): Int {
        return when {
            !listenOn.isNullOrEmpty() -> {
                if (isToday) SORT_TODAY else SORT_FUTURE
            }

            else -> {
                // Non-scheduled series goes in sequential sort
                SORT_SEQUENTIAL
            }
        }
    }

    /**
     * Produces the tie-breaker within one priority. An item with no experience, or one dated
     * today, uses the series title. A future-dated item uses its friendly date text, or "" when
     * that is null. An undated experience uses "Day N" when the series is sequential, and the
     * experience title otherwise.
     */
    private fun buildSeriesSortTitle(series: Series, experience: Experience?): String {
        return when {
            experience != null -> {
                // This check uses the same listenOn field that calculateSeriesSortValue tested, so
                // the title branch matches the priority chosen for the item.
                if (experience.listenOn.isNotEmpty()) {
                    if (experience.isToday()) {
                        series.title
                    } else {
                        experience.userFrienlylistenOn ?: ""
                    }
                } else {
                    if (series.isSequental()) {
                        "Day ${experience.position}"
                    } else {
                        experience.title
                    }
                }
            }

            else -> series.title
        }
    }

    /**
     * This type is used only inside loadItems' sort. Once the order is fixed, only mediaItem is
     * kept.
     */
    data class SortableMediaItem(
        val mediaItem: MediaBrowserCompat.MediaItem,
        val sortValue: Int,
        val sortTitle: String,
    )
}
