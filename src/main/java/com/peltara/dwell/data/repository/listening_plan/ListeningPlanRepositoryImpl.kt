/*
 * Serves listening-plan subscriptions, plans and plan days by combining a remote data source with
 * local DAOs in DwellDataBase. Most reads call the server first, cache a successful result, and on
 * a network error fall back to the stored row; getPlan instead prefers an unexpired local plan.
 * Subscribe, unsubscribe and sync write subscription rows only after the server answers. Day
 * completion goes through CompletionManager, and on success the day and subscription rows are
 * updated and a ListeningPlanDayCompletedChangedEvent is posted on the default EventBus.
 * upNextState is an in-memory list that upNextFor checks before any network call.
 */
package com.peltara.dwell.data.repository.listening_plan

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanUpNextInfo
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.remote.listening_plans.ListeningPlanRemoteDataSource
import com.peltara.dwell.data.repository.content_subscription.CompletionManager
import com.peltara.dwell.events.data_update_events.ListeningPlanDayCompletedChangedEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.PlanLoadingState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ListeningPlanRepositoryImpl(val remoteDataSource: ListeningPlanRemoteDataSource, val completionManager: CompletionManager, val db: DwellDataBase) : ListeningPlanRepository {

    /**
     * Public and only read in this class, by upNextFor, which matches entries on listeningPlan.id;
     * it starts empty, so upNextFor goes to the network until something fills it.
     */
    val upNextState: MutableStateFlow<List<ListeningPlanUpNextInfo>> = MutableStateFlow(listOf())

    fun log(msg: String) {
    }


    /**
     * The server result is returned unchanged; the subscription is stored locally only when data()
     * is non-null.
     */
    override suspend fun subscribe(planId: Long): RequestResult<ListeningPlanSubscription> {
        val dataRequest = remoteDataSource.subcribeToPlan(planId)

        val subscription = dataRequest.data()
        if (subscription != null) {
            db.plansSubscriptionsDao().insert(subscription)
        }

        return dataRequest
    }

    /**
     * The local row is deleted only after the server reports success, so a failed call leaves the
     * cached subscription in place.
     */
    override suspend fun unsubscribe(planId: Long): RequestResult<String> {
        val unsubscribeFromPlan = remoteDataSource.unsubscribeFromPlan(planId)
        if (unsubscribeFromPlan.successful()) {
            db.plansSubscriptionsDao().deleteSubscription(planId)
        }

        return unsubscribeFromPlan
    }

    /**
     * Walks the subscription pages 50 at a time by cursor until nextPageCursor is null. The first
     * page is inserted only after its details are fetched, while later pages are inserted at once
     * and get their details after the loop. If the first page fails, the error is returned; a
     * later failure keeps what was stored and reports a partial sync.
     */
    override suspend fun syncDownAllSubscriptions(): RequestResult<String> {
        val limit = 50
        var result = mutableListOf<ListeningPlanSubscription>()
        var cursor: String? = null
        var isFirst = true
        var warning = false

        syncSubscriptions@
        while (true) {
            when (val info = remoteDataSource.fetchPlansSubscriptionsPage(limit, cursor)) {
                is RequestResult.Failure -> {
                    // if no data fetched so far, return error, else return data fetched so far
                    warning = true
                    if (result.isEmpty()) {
                        return RequestResult.Failure(info.requestError)
                    } else {
                        break@syncSubscriptions
                    }
                }
                is RequestResult.Success -> {
                    val subscriptions = info.data.items
                    log("syncDownAllSubscriptions: page size: ${subscriptions.size} firstPage=${isFirst}")
                    result.addAll(subscriptions)
                    if (isFirst) {
                        fetchAllSubscriptionsDetails(subscriptions)
                        db.plansSubscriptionsDao().insert(subscriptions)
                        isFirst = false
                    } else {
                        db.plansSubscriptionsDao().insert(subscriptions)
                    }
                    val nextPageCursor = info.data.nextPageCursor
                    if (nextPageCursor == null) {
                        break@syncSubscriptions
                    } else {
                        cursor = nextPageCursor
                    }
                }
            }
        }
        // The first 50 entries are the first page, whose details were already fetched in the loop.
        // For example, 120 synced subscriptions leave 70 here for the second detail pass, and 50
        // or fewer leave none.
        if (result.count() > 50) {
            result = result.drop(50).toMutableList()
        } else {
            result.clear()
        }

        if (result.isNotEmpty()) {
            fetchAllSubscriptionsDetails(result)
        }

        if (warning) {
            return RequestResult.unexpectedFailure("Synced Down Partially")
        }
        return RequestResult.Success("Synced Down")
    }


    /**
     * Starts one child coroutine per subscription and suspends until all of them finish; if any
     * child throws, coroutineScope cancels the rest and rethrows to the caller.
     */
    private suspend fun fetchAllSubscriptionsDetails(subscriptions: List<ListeningPlanSubscription>) = coroutineScope {
        for (subscription in subscriptions) {
            launch {
                fetchDetails(subscription)
            }
        }
    }


    /**
     * The returned results are ignored; the call exists for the caching done inside getDay and
     * getPlan. A subscription without an up-next day only refreshes its plan.
     */
    internal suspend fun fetchDetails(subscription: ListeningPlanSubscription) {
        subscription.upNextLpDayId?.let {
            getDay(it)
        }

        getPlan(subscription.planId)
    }

    /**
     * The in-memory up-next list is checked first. Otherwise the subscription is resolved through
     * getSubscriptionForPlan, which may be a cached row on a network error, and its up-next day is
     * expanded with getDayInfo. A subscription with no upNextLpDayId yields unexpectedFailure.
     */
    override suspend fun upNextFor(planId: Long): RequestResult<ListeningPlanDayInfo> {
        val upNextInfo = upNextState.value.find { it.listeningPlan.id == planId }?.nextUpInfo
        if (upNextInfo != null) {
            return RequestResult.Success(upNextInfo)
        }

        return when (val subscription = getSubscriptionForPlan(planId)) {
            is RequestResult.Success -> return subscription.data.upNextLpDayId?.let { getDayInfo(it) } ?: RequestResult.unexpectedFailure()
            is RequestResult.Failure -> return RequestResult.Failure(subscription.requestError)
        }
    }

    /**
     * Reads the plan and day straight from the database, without the expiry check getPlan applies,
     * and calls the remote getters only when a row is missing. A null up-next day id still
     * succeeds, with an info object that holds no day.
     */
    override suspend fun upNextInfoFor(planId: Long, subscription: ListeningPlanSubscription): RequestResult<ListeningPlanUpNextInfo> {
        val plan = db.plansDao().getListeningPlan(planId) ?: getPlan(planId).data()
        plan ?: return RequestResult.unexpectedFailure()
        val upNextDayId = subscription.upNextLpDayId
        if (upNextDayId == null) {
            return RequestResult.Success(ListeningPlanUpNextInfo(plan, subscription))
        } else {
            val day = db.listeningPlanDaysDao().getListeningPlanDay(upNextDayId) ?: getDay(upNextDayId).data()
            return if (day != null) {
                RequestResult.Success(ListeningPlanUpNextInfo(plan, subscription, day))
            } else {
                RequestResult.unexpectedFailure()
            }
        }
    }

    /**
     * Always asks the server first. A not-found answer deletes the local subscription row, so the
     * cache follows the server's view. A network error returns the cached row as Success when one
     * exists. Any other failure is returned as is, and a success overwrites the cached row.
     */
    override suspend fun getSubscriptionForPlan(planId: Long): RequestResult<ListeningPlanSubscription> {
        val remoteSubscription = remoteDataSource.subscriptionForPlan(planId)
        when (remoteSubscription) {
            is RequestResult.Failure -> {
                if (remoteSubscription.isNotFoundError) {
                    db.plansSubscriptionsDao().deleteSubscription(planId)
                    return remoteSubscription
                }
                if (remoteSubscription.isNetworkError) {
                    return db.plansSubscriptionsDao().getSubscription(planId)?.let {
                        RequestResult.Success(it)
                    } ?: remoteSubscription
                }
                return remoteSubscription
            }
            is RequestResult.Success -> {
                db.plansSubscriptionsDao().insert(remoteSubscription.data)
                return remoteSubscription
            }
        }
    }

    /**
     * An expired local copy is not discarded: if the refresh then fails with a network error, it
     * is still returned as Success.
     */
    override suspend fun getPlan(planId: Long): RequestResult<ListeningPlan> {
        // use the cached plan while it has not expired
        val localCopy = db.plansDao().getListeningPlan(planId)
        if (localCopy != null && !localCopy.isExpired) {
            return RequestResult.Success(localCopy)
        }

        val remotePlanResult = remoteDataSource.plan(planId)
        return when (remotePlanResult) {
            is RequestResult.Failure -> {
                if (remotePlanResult.isNetworkError && localCopy != null) {
                    RequestResult.Success(localCopy)
                } else {
                    remotePlanResult
                }
            }
            is RequestResult.Success -> {
                db.plansDao().insert(remotePlanResult.data)
                remotePlanResult
            }
        }
    }


    /**
     * Requests at most 30 days per page and never more than what is still missing; for count 70
     * the page sizes are 30, 30 and 10. A count of zero or less skips the loop and returns an
     * empty Success.
     */
    override suspend fun getAllDaysForPlan(planId: Long, count: Int): RequestResult<List<ListeningPlanDay>> {
        var cursor: PageCursor? = null
        val result = mutableListOf<ListeningPlanDay>()
        while (result.count() < count) {
            remoteDataSource.daysForPlan(planId, cursor, minOf(30, count - result.count())).run {
                when (this) {
                    is RequestResult.Failure -> {
                        // A failure after at least one page returns the days gathered so far as
                        // Success, so callers cannot tell a partial list from a complete one.
                        return if (result.isNotEmpty()) {
                            RequestResult.Success(result)
                        } else {
                            RequestResult.Failure(requestError)
                        }
                    }
                    is RequestResult.Success -> {
                        result.addAll(data.records)
                        // A missing pageInfo or a null next cursor means no more pages, and the
                        // collected days are returned even if fewer than count.
                        data.pageInfo?.nextPageCursor?.let {
                            cursor = PageCursor(nextPageCursor = it)
                        } ?: return RequestResult.Success(result)
                    }
                }
            }
        }
        return RequestResult.Success(result)
    }

    /**
     * Remote first; the local copy is consulted only for network errors, and every other failure
     * is returned directly.
     */
    override suspend fun getDay(dayId: Long): RequestResult<ListeningPlanDay> {
        when (val remoteDay = remoteDataSource.planDay(dayId)) {
            is RequestResult.Failure -> {
                if (!remoteDay.isNetworkError) return remoteDay

                // must be network issue
                return db.listeningPlanDaysDao().getListeningPlanDay(dayId)?.let {
                    // A pending-completion row for this day overrides the cached completed flag on
                    // the returned object only; the stored day row is left unchanged.
                    val completionStatus = db.pendingCompletionDao().get(dayId, SourceType.ListeningPlanDay.value)
                    if(completionStatus != null) {
                        it.completed = completionStatus.complete
                    }
                    RequestResult.Success(it)
                } ?: remoteDay
            }
            is RequestResult.Success -> {
                db.listeningPlanDaysDao().insert(remoteDay.data)
                return remoteDay
            }
        }
    }

    /**
     * Reads only the database, with no server call.
     */
    override suspend fun getAllSavedSubscriptions(): List<ListeningPlanSubscription> {
        return db.plansSubscriptionsDao().getAllSubscriptionsList()
    }

    /**
     * No caching here, so completeLpTrack and getDayInfoForListeningPlansTrack both need the
     * server to resolve a track.
     */
    override suspend fun getListeningPlanDayForTrack(trackId: Long): RequestResult<ListeningPlanDay> {
        return remoteDataSource.dayForListeningPlansTrack(trackId)
    }

    override suspend fun completeLpTrack(trackId: Long): RequestResult<ListeningPlanSubscription> {
        val day = getListeningPlanDayForTrack(trackId)
        return when (day) {
            is RequestResult.Failure -> RequestResult.Failure(day.requestError)
            is RequestResult.Success -> completeDay(day.data.id)
        }
    }

    /**
     * Nothing is changed until CompletionManager succeeds. After that the passed day object itself
     * is mutated, saved, the returned subscription is stored, and the event is posted.
     */
    override suspend fun setComplete(complete: Boolean, listeningPlanDay: ListeningPlanDay, syncWithServer: Boolean): RequestResult<ListeningPlanSubscription> {
        val result = completionManager.setLpDayComplete(complete, listeningPlanDay.identifier, syncWithServer)
        when (result) {
            is RequestResult.Failure -> return result
            is RequestResult.Success -> {
                listeningPlanDay.completed = complete
                db.listeningPlanDaysDao().insert(listeningPlanDay)

                db.plansSubscriptionsDao().insert(result.data)
                EventBus.getDefault().post(ListeningPlanDayCompletedChangedEvent(listeningPlanDay.id, complete))
                return result
            }
        }
    }

    /**
     * Always marks the day complete and syncs with the server. A day that is not in the local
     * database is skipped, but the subscription is still stored and the event still posted.
     */
    override suspend fun completeDay(dayId: Long): RequestResult<ListeningPlanSubscription> {
        val result = completionManager.setLpDayComplete(true, ItemIdentifier(dayId, SourceType.ListeningPlanDay), true)
        when (result) {
            is RequestResult.Failure -> return result
            is RequestResult.Success -> {
                val day = db.listeningPlanDaysDao().getListeningPlanDay(dayId)
                day?.apply {
                    completed = true
                    db.listeningPlanDaysDao().insert(this)
                }

                db.plansSubscriptionsDao().insert(result.data)
                EventBus.getDefault().post(ListeningPlanDayCompletedChangedEvent(dayId, true))
                return result
            }
        }
    }


    /**
     * Same composition as getDayInfo, but the day comes from the track lookup, which has no cache
     * fallback.
     */
    override suspend fun getDayInfoForListeningPlansTrack(trackId: Long): RequestResult<ListeningPlanDayInfo> {
        val day = getListeningPlanDayForTrack(trackId)
        return when (day) {
            is RequestResult.Failure -> RequestResult.Failure(day.requestError)
            is RequestResult.Success -> {
                getPlan(day.data.listeningPlanId).run {
                    when (this) {
                        is RequestResult.Failure -> RequestResult.Failure(requestError)
                        is RequestResult.Success -> RequestResult.Success(ListeningPlanDayInfo(data, day.data))
                    }
                }
            }
        }
    }

    /**
     * The day comes from getDay, so on a network error this can be built entirely from cached
     * rows, as long as getPlan also finds a local copy.
     */
    override suspend fun getDayInfo(dayId: Long): RequestResult<ListeningPlanDayInfo> {
        val day = getDay(dayId)
        return when (day) {
            is RequestResult.Failure -> RequestResult.Failure(day.requestError)
            is RequestResult.Success -> {
                getPlan(day.data.listeningPlanId).run {
                    when (this) {
                        is RequestResult.Failure -> RequestResult.Failure(requestError)
                        is RequestResult.Success -> RequestResult.Success(ListeningPlanDayInfo(data, day.data))
                    }
                }
            }
        }
    }

    /**
     * The paging source is built over the remote data source only; pages it loads are not written
     * to the database.
     */
    override fun listeningPlanDaysPagingSource(planId: Long, loadingState: PlanLoadingState): ListeningPlanDaysPagingSource {
        return ListeningPlanDaysPagingSource(planId, loadingState, remoteDataSource)
    }

    /**
     * Fetches a single page and hands back prevPageCursor so the caller can keep loading
     * backwards; the cursor is null when the response has no pageInfo or no previous page.
     */
    override suspend fun loadPreviousDays(planId: Long, cursor: PageCursor, count: Int): RequestResult<PreviousDaysResult> {
        when (val result = remoteDataSource.daysForPlan(planId, cursor, count)) {
            is RequestResult.Success -> {
                val records = result.data.records
                val previousCursor = result.data.pageInfo?.prevPageCursor
                return RequestResult.Success(PreviousDaysResult(records, previousCursor))
            }
            is RequestResult.Failure -> {
                return RequestResult.Failure(result.requestError)
            }
        }
    }

    /**
     * The restarted subscription is returned without being stored, so the cached subscription row
     * keeps its old state until a later fetch refreshes it.
     */
    override suspend fun restartPlan(planId: Long): RequestResult<ListeningPlanSubscription> {
        return remoteDataSource.restartPlan(planId)
    }
}
