package com.peltara.dwell.auto.content.providers

import android.support.v4.media.MediaBrowserCompat
import com.peltara.dwell.auto.DwellAutoMediaIds
import com.peltara.dwell.auto.content.base.BaseAutoContentProvider
import com.peltara.dwell.auto.util.MediaItemFactory
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.remote.listening_plans.ListeningPlanRemoteDataSource
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.models.v3.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Content provider for subscribed listening plans
 *
 * Features:
 * - Shows only subscriptions whose plan is not completed
 * - Hierarchical: PLANS → Plan List → Day List
 * - Progress tracking per plan (X of Y days completed)
 * - Up Next day marked in each plan
 */
class PlansProvider(
    private val listeningPlanRepository: ListeningPlanRepository,
    private val remoteDataSource: ListeningPlanRemoteDataSource,
    mediaItemFactory: MediaItemFactory
) : BaseAutoContentProvider(
    mediaItemFactory = mediaItemFactory,
    tag = "PlansProvider"
) {

    /**
     * Data class to hold plan and subscription together
     */
    data class PlanWithSubscription(
        val plan: ListeningPlan,
        val subscription: ListeningPlanSubscription
    )

    companion object {
        private const val TAG = "PlansProvider"
        private const val PAGE_SIZE = 30
        private const val MAX_DAYS_TO_LOAD = 50
    }

    override fun canHandle(mediaId: String): Boolean {
        // Matches the root id and any plan or plan-day id by prefix; the exact id layout comes
        // from DwellAutoMediaIds.
        return mediaId == "PLANS" ||
               mediaId.startsWith("plan_")
    }

    override fun getEmptyStateItems(): List<MediaBrowserCompat.MediaItem> {
        return listOf(
            mediaItemFactory.createPlaceholder(
                title = "No subscribed plans",
                subtitle = "Subscribe to plans in the Dwell app"
            )
        )
    }

    override suspend fun loadItems(): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        // Load plan details for each subscription
        val plansWithSubscriptions = mutableListOf<PlanWithSubscription>()

        try {
            // Get all saved subscriptions
            val savedSubscriptions = listeningPlanRepository.getAllSavedSubscriptions()

            for (subscription in savedSubscriptions) {
                // A failure on one subscription is logged and skipped so the other plans still
                // appear.
                try {
                    val upNextInfo = listeningPlanRepository.upNextInfoFor(
                        subscription.planId,
                        subscription
                    ).data()

                    // Plans that failed to load, returned no data, or are completed are left out,
                    // so the root list can be empty even when subscriptions exist.
                    if (upNextInfo != null && !upNextInfo.completed) {
                        plansWithSubscriptions.add(
                            PlanWithSubscription(upNextInfo.listeningPlan, upNextInfo.subscription)
                        )
                    }
                } catch (e: Exception) {
                    log("Error loading plan ${subscription.planId}: ${e.message}")
                }
            }
        } catch (e: Exception) {
            log("Error getting subscribed plans: ${e.message}")
        }

        // Sort by name
        val sortedData = plansWithSubscriptions.sortedBy { it.plan.name.lowercase() }

        // Convert to media items
        sortedData.map { createPlanItem(it.plan, it.subscription) }
    }

    /**
     * Load the days of the plan identified by the given media id
     */
    override suspend fun loadChildItems(parentId: String): List<MediaBrowserCompat.MediaItem> = withContext(Dispatchers.IO) {
        val planId = DwellAutoMediaIds.parsePlanId(parentId)
        // A media id that does not parse to a plan id yields an empty list, not the placeholder.
        if (planId != null) {
            getPlanDays(planId)
        } else {
            emptyList()
        }
    }

    /**
     * Create a MediaItem for a plan with progress indicator
     */
    private fun createPlanItem(
        plan: ListeningPlan,
        subscription: ListeningPlanSubscription
    ): MediaBrowserCompat.MediaItem {
        val totalDays = plan.listeningPlanDaysCount
        val completedDays = subscription.completedDaysCount

        val subtitle = mediaItemFactory.formatProgress(completedDays, totalDays)

        // The subscription's planId, not the plan object's, is used for the media id and source
        // id.
        return mediaItemFactory.createBrowsableWithDwellArtwork(
            mediaId = DwellAutoMediaIds.createPlanId(subscription.planId),
            title = plan.name,
            subtitle = subtitle,
            sourceType = SourceType.ListeningPlan.value,
            sourceId = subscription.planId
        )
    }

    // ===========================================
    // PLAN DETAIL (Days within plan)
    // ===========================================

    /**
     * Load days for a specific subscribed plan
     *
     * - Up Next day marked with ▶
     * - Completed days marked with ✓
     * - Days fetched from API (up to MAX_DAYS_TO_LOAD)
     */
    private suspend fun getPlanDays(planId: Long): List<MediaBrowserCompat.MediaItem> {
        val items = mutableListOf<MediaBrowserCompat.MediaItem>()

        try {
            // Get plan info and subscription from repository
            val plan = listeningPlanRepository.getPlan(planId).data()
            val subscription = listeningPlanRepository.getSubscriptionForPlan(planId).data()
            val upNextDayId = subscription?.upNextLpDayId

            if (plan != null) {
                // Fetch all days from the API with pagination
                val allDays = fetchAllPlanDays(planId)
                log("Loaded ${allDays.size} days for plan $planId")

                // Days keep the order returned by the API
                for (day in allDays) {
                    // A null up-next id marks no day, so a plan without a subscription shows every
                    // day unmarked except by position.
                    val isUpNext = upNextDayId != null && day.id == upNextDayId
                    // Completed is inferred from position alone, so this assumes days are numbered
                    // from 1 in order; with 3 completed days, positions 1 to 3 get the check mark.
                    val isCompleted = subscription != null && day.position <= subscription.completedDaysCount
                    items.add(createDayItem(planId, day, isUpNext, isCompleted))
                }
            }
        } catch (e: Exception) {
            log("Error getting plan days: ${e.message}")
        }

        // Covers a missing plan, an empty day list and any error alike with one placeholder, so
        // the browse level is never blank.
        return if (items.isEmpty()) {
            listOf(
                mediaItemFactory.createPlaceholder(
                    title = "No days available",
                    subtitle = "Plan may be completed"
                )
            )
        } else {
            items
        }
    }

    /**
     * Fetch all days for a plan from the remote API with pagination
     */
    private suspend fun fetchAllPlanDays(planId: Long): List<ListeningPlanDay> {
        val allDays = mutableListOf<ListeningPlanDay>()
        var cursor: PageCursor? = null

        try {
            do {
                // Caps the total at MAX_DAYS_TO_LOAD: after 30 days, a second request asks for
                // only 20, and the loop stops once 50 are held even if more pages exist.
                val remaining = MAX_DAYS_TO_LOAD - allDays.size
                if (remaining <= 0) break

                val result = remoteDataSource.daysForPlan(planId, cursor, minOf(PAGE_SIZE, remaining))

                when (result) {
                    is RequestResult.Success -> {
                        val days = result.data.records
                        allDays.addAll(days)
                        log("Fetched ${days.size} days, total: ${allDays.size}")

                        // Get next page cursor
                        val nextCursor = result.data.pageInfo?.nextPageCursor
                        // A null next cursor ends the do-while loop, which is the only normal way
                        // out besides the size cap.
                        cursor = if (nextCursor != null) {
                            PageCursor(nextPageCursor = nextCursor)
                        } else {
                            null
                        }

                        if (cursor == null) {
                            log("No more pages, stopping pagination")
                        }
                    }
                    is RequestResult.Failure -> {
                        log("Failed to fetch days: ${result.message}")
                        // A failed page keeps the days already fetched, so a partial list is shown
                        // instead of none.
                        break
                    }
                }
            } while (cursor != null)
        } catch (e: Exception) {
            // Any exception also returns the days collected so far rather than propagating.
            log("Exception fetching plan days: ${e.message}")
        }

        return allDays
    }

    /**
     * Create a MediaItem for a plan day
     */
    private fun createDayItem(
        planId: Long,
        day: ListeningPlanDay,
        isUpNext: Boolean,
        isCompleted: Boolean
    ): MediaBrowserCompat.MediaItem {
        // Use the day's name
        var title = day.name
        if (title.isNullOrEmpty()) {
            // Keeps an unnamed day distinguishable in the list by its position.
            title = "Day ${day.position}"  // Fallback if name is empty
        }

        // Mark the up-next day with ▶ and completed days with ✓
        when {
            // Up Next wins over Completed when both hold, so a day never carries both marks.
            isUpNext -> title = "▶ $title"
            isCompleted -> title = "✓ $title"
        }

        // Show "Up Next", "Completed" or the duration
        val subtitle = when {
            isUpNext -> "Up Next"
            isCompleted -> "Completed"
            else -> formatDuration(day.totalDuration.toFloat())
        }

        return mediaItemFactory.createPlayableWithDwellArtwork(
            mediaId = DwellAutoMediaIds.createPlanDayId(planId, day.id),
            title = title,
            subtitle = subtitle,
            sourceType = SourceType.ListeningPlan.value,
            sourceId = planId,
            duration = (day.totalDuration * 1000).toLong()
        )
    }

    /**
     * Format duration in seconds to human-readable string
     */
    private fun formatDuration(seconds: Float): String {
        // Fractional seconds are truncated, so 59.9 shows as "59s".
        val totalSeconds = seconds.toLong()
        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60

        return when {
            // From one hour up, seconds are dropped: 3725 seconds gives "1h 2m", while 125 seconds
            // gives "2m 5s".
            minutes >= 60 -> {
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                "${hours}h ${remainingMinutes}m"
            }
            minutes > 0 -> "${minutes}m ${remainingSeconds}s"
            else -> "${remainingSeconds}s"
        }
    }
}
