/*
 * Holds the plan, the subscription and the backward page cursor, which ListeningPlanViewModel
 * fills in and also hands to its paging source.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.remote.pagination.PageCursor

import kotlinx.coroutines.flow.MutableStateFlow

class PlanLoadingState(
    var plan: ListeningPlan? = null,
    var subscription: ListeningPlanSubscription? = null,
    val showLoadPrevState: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var prevPageCursor: PageCursor? = null
){
    /**
     * Counts as subscribed only when a subscription object is present.
     */
    fun isSubscribed(): Boolean =
        subscription!=null
}
