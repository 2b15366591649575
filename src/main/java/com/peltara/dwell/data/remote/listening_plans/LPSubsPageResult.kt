package com.peltara.dwell.data.remote.listening_plans

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription

/**
 * One page of listening-plan subscriptions together with the cursor for the
 * next page, or null when there is none.
 */
data class LPSubsPageResult(
    val items: List<ListeningPlanSubscription>,
    val nextPageCursor: String?
)
