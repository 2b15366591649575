/*
 * Declares the data operations for listening plans: fetching plans, days and day info,
 * subscribing, restarting and unsubscribing, marking tracks and days complete, working out what
 * comes up next, and syncing subscriptions. Every member but one is a suspend function. All of
 * them return a RequestResult except getAllSavedSubscriptions, which returns a plain list, and
 * listeningPlanDaysPagingSource. That one is not suspending and returns the paging source tied to
 * a PlanLoadingState. Forward paging of days runs through that source, while earlier days go
 * through loadPreviousDays using the cursor the source publishes on the state.
 */
package com.peltara.dwell.data.repository.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanUpNextInfo
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.PlanLoadingState

interface ListeningPlanRepository {
    suspend fun getPlan(planId: Long): RequestResult<ListeningPlan>
    suspend fun getDayInfoForListeningPlansTrack(trackId: Long): RequestResult<ListeningPlanDayInfo>
    suspend fun getListeningPlanDayForTrack(trackId: Long): RequestResult<ListeningPlanDay>

    suspend fun getSubscriptionForPlan(planId: Long): RequestResult<ListeningPlanSubscription>

    /**
     * pageSize defaults to 50 when the caller leaves it out.
     */
    suspend fun getAllDaysForPlan(planId: Long, pageSize: Int = 50): RequestResult<List<ListeningPlanDay>>

    suspend fun subscribe(planId: Long): RequestResult<ListeningPlanSubscription>

    suspend fun restartPlan(planId: Long): RequestResult<ListeningPlanSubscription>

    /**
     * The source caches the plan in loadingState and writes the previous-page cursor there, so the
     * caller reads both from the state it passes in.
     */
    fun listeningPlanDaysPagingSource(
        planId: Long,
        loadingState: PlanLoadingState
    ): ListeningPlanDaysPagingSource

    /**
     * Takes a cursor such as the prevPageCursor published by the paging source. The returned
     * PreviousDaysResult carries the cursor for the next step back.
     */
    suspend fun loadPreviousDays(
        planId: Long,
        cursor: PageCursor,
        items: Int
    ): RequestResult<PreviousDaysResult>

    suspend fun getDay(dayId: Long): RequestResult<ListeningPlanDay>

    suspend fun getDayInfo(dayId: Long): RequestResult<ListeningPlanDayInfo>

    suspend fun getAllSavedSubscriptions(): List<ListeningPlanSubscription>

    suspend fun completeLpTrack(trackId: Long): RequestResult<ListeningPlanSubscription>

    suspend fun upNextInfoFor(
        planId: Long,
        planSubscription: ListeningPlanSubscription
    ): RequestResult<ListeningPlanUpNextInfo>

    suspend fun upNextFor(planId: Long): RequestResult<ListeningPlanDayInfo>

    suspend fun setComplete(
        isComplete: Boolean,
        day: ListeningPlanDay,
        autoComplete: Boolean
    ): RequestResult<ListeningPlanSubscription>

    suspend fun completeDay(dayId: Long): RequestResult<ListeningPlanSubscription>

    suspend fun syncDownAllSubscriptions(): RequestResult<String>

    suspend fun unsubscribe(planId: Long): RequestResult<String>
}
