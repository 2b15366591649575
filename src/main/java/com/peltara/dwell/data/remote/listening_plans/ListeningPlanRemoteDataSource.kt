package com.peltara.dwell.data.remote.listening_plans

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.models.remote.pagination.PageResponse

/**
 * Remote access to listening plans, their days and the user's plan subscriptions, each call
 * wrapped in a RequestResult.
 */
interface ListeningPlanRemoteDataSource {

    suspend fun plan(id: Long): RequestResult<ListeningPlan>

    suspend fun planDay(id: Long): RequestResult<ListeningPlanDay>

    /**
     * Returns one page of days for the plan, starting at cursor and holding at most pageSize
     * entries.
     */
    suspend fun daysForPlan(planId: Long, cursor: PageCursor?, pageSize: Int): RequestResult<PageResponse<ListeningPlanDay>>

    suspend fun dayForListeningPlansTrack(id: Long): RequestResult<ListeningPlanDay>

    suspend fun subscriptionForPlan(id: Long): RequestResult<ListeningPlanSubscription>

    suspend fun subcribeToPlan(id: Long): RequestResult<ListeningPlanSubscription>

    /**
     * Unlike the other subscription calls, this returns a String rather than the updated
     * subscription.
     */
    suspend fun unsubscribeFromPlan(id: Long): RequestResult<String>

    /**
     * Marks the plan subscription for id as complete when complete is true, or as not complete
     * when it is false.
     */
    suspend fun setComplete(complete: Boolean, id: Long): RequestResult<ListeningPlanSubscription>

    suspend fun restartPlan(id: Long): RequestResult<ListeningPlanSubscription>

    /**
     * Fetch a single page of plan subscriptions. Returns the page's items and the
     * cursor for the next page.
     *
     * When [cursor] is null the first page is requested; otherwise pass the cursor
     * received from the prior page.
     */
    suspend fun fetchPlansSubscriptionsPage(
        limit: Int = 50,
        cursor: String? = null,
    ): RequestResult<LPSubsPageResult>

    /**
     * Fetch all plan subscriptions.
     */
    suspend fun fetchAllPlansSubscriptions(): RequestResult<LPSubsSyncDownResult>

}
