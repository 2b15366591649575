/*
 * Performs content subscription requests through the API interface, executing each call and
 * turning the response into a domain model wrapped in a RequestResult. getAllSubscriptions relies
 * on fetchAllData, which walks a cursor-paged listing. fetchAllData appends each page into a list
 * owned by the caller and recurses while a next-page cursor is present. The accumulated list is
 * returned only if every page succeeds. completeItem chooses the endpoint from the item's source
 * type and the complete flag.
 */
package com.peltara.dwell.data.remote.conten_subscription

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.models.v3.SourceType
import kotlin.jvm.internal.Ref

class ContentSubscriptionRemoteImpl constructor(
    val api: DwellAPIInterface
) : ContentSubscriptionRemote {

    companion object {
        const val TAG = "ContentSubscriptionRemoteImpl"
    }

    override suspend fun getSubscription(type: SubscriptionType, id: Long): RequestResult<ContentSubscription> {
        return api.getSubscription(type = type.value, id = id).executeCall().asRequestResult {
            it.asDomain()
        }
    }

    override suspend fun getAllSubscriptions(): RequestResult<List<ContentSubscription>> {
       val fullList = mutableListOf<ContentSubscription>()
        // fetchAllData fills fullList as a side effect, and its Boolean result only signals
        // success. The page counter starts at zero, and its count is not read afterwards. The walk
        // begins with a null cursor.
        val subsResult = fetchAllData(fullList, Ref.IntRef(), null)
        // If any page fails, the pages already added to fullList are dropped and only the error is
        // returned.
        return when (subsResult) {
            is RequestResult.Failure -> RequestResult.Failure(subsResult.requestError)
            is RequestResult.Success -> RequestResult.Success(fullList)
        }
    }

    // Follows nextPageCursor recursively, collecting every page into fullList.
    private fun fetchAllData(fullList: MutableList<ContentSubscription>, pageCounter: Ref.IntRef, cursor: String? = null): RequestResult<Boolean> {
        val newResult = api.getAllSubscriptions(cursor).executeCall().asRequestResult()
        return when (newResult) {
            is RequestResult.Success -> {
                val success = newResult.data
                log("result count: ${success.records.count()}}")
                val domainList = success.records.map { it.asDomain() }
                fullList.addAll(domainList)
                // Counts one per page that succeeds, so a listing of three pages leaves the
                // counter at 3.
                pageCounter.element++
                success.pageInfo?.nextPageCursor?.let {
                    // Each further page adds one level of recursion. With three pages, the third
                    // call finds no cursor and returns Success(true), and that result passes back
                    // up through the earlier calls unchanged.
                    fetchAllData(fullList, pageCounter, success.pageInfo?.nextPageCursor)
                } ?: RequestResult.Success(true)
            }
            is RequestResult.Failure -> {
                // A failed page ends the walk at once, so no later cursors are requested.
                log(newResult.logMsg)
                RequestResult.Failure(newResult.requestError)
            }
        }
    }


    override suspend fun createSubscription(type: SubscriptionType, id: Long): RequestResult<ContentSubscription> {
        return api.createSubscription(type = type.value, id = id).executeCall().asRequestResult { it.asDomain() }
    }

    override suspend fun deleteSubscription(type: SubscriptionType, id: Long): RequestResult<ContentSubscription> {
        return api.deleteSubscription(type = type.value, id = id).executeCall().asRequestResult { it.asDomain() }
    }

    override suspend fun restartSubscription(type: SubscriptionType, id: Long): RequestResult<ContentSubscription> {
        return api.restartSubscription(type = type.value, id = id).executeCall().asRequestResult { it.asDomain() }
    }

    override suspend fun completeItem(identifier: ItemIdentifier, complete: Boolean): RequestResult<ContentSubscription> {
        // Only DwellExperience items reach the API. Any other source type returns an
        // unexpectedFailure naming the identifier, without making a request.
        return when(identifier.type) {
            SourceType.DwellExperience -> if (complete) {
                api.completeExperience(id = identifier.id).executeCall().asRequestResult { it.asDomain() }
            } else {
                api.unCompleteExperience(id = identifier.id).executeCall().asRequestResult { it.asDomain() }
            }
            else -> RequestResult.unexpectedFailure("invalidCompletion: $identifier")
        }
    }

    fun log(message: String) {
    }

}
