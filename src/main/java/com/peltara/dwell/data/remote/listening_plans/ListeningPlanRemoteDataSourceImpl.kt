/*
 * Wraps the listening-plan endpoints of the API into suspend calls that return RequestResult
 * values holding domain models. Most methods run one call with executeCall, then asRequestResult
 * maps the body through asDomain. fetchAllPlansSubscriptions follows cursor pages of 50
 * recursively and collects them into one list it owns for the length of the call.
 * fetchPlansSubscriptionsPage returns a single page with its next cursor, so the caller drives the
 * paging. The class keeps no state apart from the api it is given.
 */
package com.peltara.dwell.data.remote.listening_plans

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.listening_plan.ListeningPlanDaysResponse
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.models.remote.pagination.PageResponse
import com.peltara.dwell.utils.cIlog
import com.peltara.dwell.utils.log

/**
 * Every request goes through this api, and any Failure from it is passed back rather than thrown.
 */
class ListeningPlanRemoteDataSourceImpl constructor(
    val api: DwellAPIInterface,
) : ListeningPlanRemoteDataSource {


    /**
     * Looks up the plan day that the given track belongs to.
     */
    override suspend fun dayForListeningPlansTrack(trackId: Long): RequestResult<ListeningPlanDay> {
        val request = api.getListeningPlanDayForTrack(trackId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }

    /**
     * A null cursor sends both after and before as null, which asks for the first page. Otherwise
     * both of the cursor's values are forwarded, and the server picks the direction.
     */
    override suspend fun daysForPlan(
        planId: Long,
        cursor: PageCursor?,
        limit: Int
    ): RequestResult<PageResponse<ListeningPlanDay>> {
        // Each record is mapped to a domain day, and the server's pageInfo is kept as it came so
        // the caller can ask for the next page.
        return api.getListeningPlanDaysPaginated(
            plan = planId,
            limit = limit,
            after = cursor?.nextPageCursor,
            before = cursor?.prevPageCursor
        ).executeCall().asRequestResult { r: ListeningPlanDaysResponse ->
            PageResponse(r.pageInfo, r.records.map { it.asDomain() })
        }
    }

    override suspend fun planDay(dayId: Long): RequestResult<ListeningPlanDay> {
        val request = api.getListeningPlanDay(dayId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }


    override suspend fun fetchAllPlansSubscriptions(): RequestResult<LPSubsSyncDownResult> {
        // Uses cursor based pagination api.getAllListeningPlanSubscriptions(cursor)
        // build list recursively, if any page fails return current result early

        suspend fun fetchAllData(
            allResult: MutableList<ListeningPlanSubscription>,
            cursor: String? = null,
        ): RequestResult<LPSubsSyncDownResult> {

            // The page size is fixed at 50 and before is always null, so paging only moves
            // forward.
            val request = api.getAllListeningPlanSubscriptions(
                limit = 50,
                after = cursor,
                before = null
            ).executeCall()

            // With pages of 50, 50 and then a failure, this returns Success holding 100 records
            // and the flag false. If the first page fails, the call's own error is returned
            // instead.
            return when (val result = request.asRequestResult()) {
                is RequestResult.Failure -> {
                    cIlog("fetchAllPlansSubscriptions: failed ${result.logMsg}")
                    // If we have results already, return them and indicate failure
                    if (allResult.isNotEmpty()) {
                        RuntimeException("fetchAllPlansSubscriptions failed")
                        // Partial result: the already fetched pages are returned as a success
                        return RequestResult.Success(
                            LPSubsSyncDownResult(
                                allResult,
                                false
                            )
                        )
                    } else {
                        return RequestResult.Failure(result.requestError)
                    }
                }

                is RequestResult.Success -> {
                    val response = result.data
                    val records = response.records.map { it.asDomain() }
                    log("fetchAllPlansSubscriptions: result size: ${records.size}")

                    // Save each successful request immediately
                    allResult.addAll(records)

                    // Paging stops when either pageInfo or its nextPageCursor is null. Every
                    // further page adds one level of recursion.
                    val nextCursor = response.pageInfo?.nextPageCursor
                    if (nextCursor != null) {
                        // The same list is passed down, so records from earlier pages are kept and
                        // later pages are appended after them.
                        return fetchAllData(allResult, nextCursor)
                    }

                    // Return complete result when there are no more pages
                    return RequestResult.Success(
                        LPSubsSyncDownResult(allResult, true)
                    )
                }
            }
        }

        // Starts with an empty list and no cursor. The flag in the result tells a full sync from a
        // partial one.
        return when (val result = fetchAllData(mutableListOf())) {
            is RequestResult.Success -> RequestResult.Success(result.data)
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * The caller supplies the limit. A null cursor fetches the first page, and a null next cursor
     * in the result marks the last page.
     */
    override suspend fun fetchPlansSubscriptionsPage(
        limit: Int,
        cursor: String?,
    ): RequestResult<LPSubsPageResult> {

        // return raw page data without recursively building a result
        val request = api.getAllListeningPlanSubscriptions(
            limit = limit,
            after = cursor,
            before = null
        ).executeCall()

        // A failure here discards nothing, because this method holds no earlier pages.
        return when (val result = request.asRequestResult()) {
            is RequestResult.Failure -> {
                RequestResult.Failure(result.requestError)
            }

            is RequestResult.Success -> {
                val response = result.data
                val records = response.records.map { it.asDomain() }

                return RequestResult.Success(
                    LPSubsPageResult(records, response.pageInfo?.nextPageCursor)
                )
            }
        }


    }

    /**
     * Fetches one plan by its id.
     */
    override suspend fun plan(planId: Long): RequestResult<ListeningPlan> {
        val request = api.getListeningPlan(planId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }

    /**
     * Asks the server to restart the subscription to this plan and returns the subscription state
     * it sends back.
     */
    override suspend fun restartPlan(planId: Long): RequestResult<ListeningPlanSubscription> {
        val request = api.restartListeningPlanSubscription(planId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }


    /**
     * The flag picks between the complete and uncomplete endpoints. Both return the updated
     * subscription, which lets the caller refresh its progress.
     */
    override suspend fun setComplete(
        completed: Boolean,
        dayId: Long
    ): RequestResult<ListeningPlanSubscription> {
        val request = if (completed) {
            api.completedListeningPlanDay(dayId).executeCall()
        } else {
            api.unCompletedListeningPlanDay(dayId).executeCall()
        }
        return request.asRequestResult {
            it.asDomain()
        }
    }

    /**
     * Subscribes to the plan and returns the new subscription.
     */
    override suspend fun subcribeToPlan(planId: Long): RequestResult<ListeningPlanSubscription> {
        val request = api.subscribeToListeningPlan(planId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }

    /**
     * Fetches the current user's subscription for this plan.
     */
    override suspend fun subscriptionForPlan(planId: Long): RequestResult<ListeningPlanSubscription> {
        val request = api.getListeningPlanSubscription(planId).executeCall()
        return request.asRequestResult {
            it.asDomain()
        }
    }

    /**
     * On success the response body is ignored and a fixed message is returned.
     */
    override suspend fun unsubscribeFromPlan(planId: Long): RequestResult<String> {
        val request = api.unSubscribeFromListeningPlan(planId).executeCall().asRequestResult()

        return when (request) {
            is RequestResult.Success -> {
                RequestResult.Success("Unsubscribed")
            }

            is RequestResult.Failure -> {
                // Error code -1003 is treated as already unsubscribed
                if (request.requestError.code == -1003) {
                    // The caller gets the same Success value in this case as for a normal
                    // unsubscribe.
                    RequestResult.Success("Unsubscribed")
                } else {
                    RequestResult.Failure(request.requestError)
                }
            }
        }
    }
}
