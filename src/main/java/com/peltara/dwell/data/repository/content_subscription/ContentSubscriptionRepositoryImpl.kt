/*
 * Keeps a local database copy of content subscriptions in step with a remote service. Each
 * operation calls the remote first, and when the result carries data it writes that subscription
 * to the subscription table, then returns the remote result unchanged. Reading a single
 * subscription falls back to the stored row only when the request fails.
 */
package com.peltara.dwell.data.repository.content_subscription

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.remote.conten_subscription.ContentSubscriptionRemote

class ContentSubscriptionRepositoryImpl(
    val remote: ContentSubscriptionRemote,
    val db: DwellDataBase,
    val completionManager: CompletionManager,
): ContentSubscriptionRepository {

    override suspend fun getAllSubscriptions(): RequestResult<List<ContentSubscription>> {
        val result = remote.getAllSubscriptions()
        // Only results with data reach the database, so a failed fetch leaves existing rows
        // untouched.
        result.data()?.let {
            db.contentSubscriptionDao().insert(it)
        }
        return result
    }

    override suspend fun getSubscription(
        type: SubscriptionType,
        id: Long
    ): RequestResult<ContentSubscription> {
        val net = remote.getSubscription(type, id)
        if (net.successful()){
            return net
        }

        // Fall back to the locally stored copy when the request fails
        val cache = db.contentSubscriptionDao().getSubscription(id, type.value)
        if (cache != null){
            return RequestResult.Success(cache)
        }
        // With no cached row either, the caller gets the original failure rather than an empty
        // success.
        return net
    }

    override suspend fun createSubscription(
        type: SubscriptionType,
        id: Long
    ): RequestResult<ContentSubscription> {
        val result = remote.createSubscription(type, id)
        result.data()?.let {
            db.contentSubscriptionDao().insert(it)
        }
        return result
    }

    override suspend fun deleteSubscription(
        type: SubscriptionType,
        id: Long
    ): RequestResult<ContentSubscription> {
        val result = remote.deleteSubscription(type, id)
        // The subscription returned by the delete call is stored, not removed, so the local row
        // mirrors whatever state the remote reports.
        result.data()?.let {
            db.contentSubscriptionDao().insert(it)
        }
        return result
    }

    override suspend fun restartSubscription(
        type: SubscriptionType,
        id: Long
    ): RequestResult<ContentSubscription> {
        val result = remote.restartSubscription(type, id)
        result.data()?.let {
            db.contentSubscriptionDao().insert(it)
        }
        return result
    }

    override suspend fun completeItem(
        identifier: ItemIdentifier,
        complete: Boolean,
        force: Boolean
    ): RequestResult<ContentSubscription> {
        // Completing goes through the completion manager with the force flag, while uncompleting
        // bypasses it and calls the remote directly.
        if (complete){
            val result = completionManager.setComplete(complete, identifier, force)
            result.data()?.let {
                db.contentSubscriptionDao().insert(it)
            }
            return result
        } else {
            val result = remote.completeItem(identifier, false)
            result.data()?.let {
                // The pending completion row for this id and type is cleared only after the remote
                // returns data, so a failed uncomplete leaves it in place.
                db.pendingCompletionDao().delete(identifier.id, identifier.type.value)
                db.contentSubscriptionDao().insert(it)
            }
            return result
        }

    }
}
