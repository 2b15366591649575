/*
 * Sends complete and un-complete requests for experiences and listening plan days, and queues them
 * in the local database when the network fails so they can be sent again later. Both public
 * setters go through one private method. That method calls the API, clears or stores the pending
 * row depending on the outcome, and posts change events on EventBus. Each variant of a small
 * sealed result type carries its own success type back to the setter that expects it. When
 * NetworkState reports the device is online, every stored row is replayed through the same private
 * method.
 */
package com.peltara.dwell.data.repository.content_subscription

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.pending_completion.PendingCompletion
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.models.remote.content_subscription.DwellIndentifiable
import com.peltara.dwell.events.data_update_events.ExperienceCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.ListeningPlanDayCompletedChangedEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NetworkState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class CompletionManagerImpl(
    val api: DwellAPIInterface,
    val db: DwellDataBase,
    val networkState: NetworkState
) : CompletionManager, NetworkChangeListener {

    init {
        // Registration happens on construction, so each instance receives network callbacks
        // through newtorkStateChanged from the start.
        networkState.addListener(this)
    }

    /**
     * Returns the queued completed flag for the item, or false when no row exists, so false cannot
     * tell a queued un-complete from no queued change.
     */
    override suspend fun pendingCompletion(indentifiable: DwellIndentifiable): Boolean {
        val pendingCompletion =
            db.pendingCompletionDao().get(indentifiable.cId, indentifiable.cType)
        pendingCompletion?.let {
            return it.complete
        } ?: run {
            return false
        }
    }


    /**
     * Removes every queued row of every type, so changes made offline and not yet sent are never
     * replayed.
     */
    override suspend fun clear() {
        db.pendingCompletionDao().deleteAll()
    }

    /**
     * One private method can serve both setters, and each setter unwraps only the variant carrying
     * the subscription type it returns.
     */
    sealed class CompletionResult
    class UnsupportedType(val result: RequestResult<Any>) : CompletionResult()
    class ExperienceResult(val result: RequestResult<ContentSubscription>) : CompletionResult()
    class ListeningPlanDayResult(val result: RequestResult<ListeningPlanSubscription>) :
        CompletionResult()

    /**
     * Manager keeps track of completed items for when there is no network.
     * Listens for network changes to process pending completes/un-completes
     */

    private suspend fun setCompleteInternaly(
        completed: Boolean,
        identifier: ItemIdentifier, notify: Boolean
    ): CompletionResult {
        /**
         * Only two source types reach the API; any other type returns UnsupportedType without
         * touching the network or the database.
         */
        return when (identifier.type) {
            SourceType.DwellExperience -> {
                // The completed flag picks the endpoint: true calls completeExperience, false
                // calls unCompleteExperience, both for the same id.
                val result = (if (completed) api.completeExperience(identifier.id)
                else api.unCompleteExperience(identifier.id)).executeCall().asRequestResult()
                when (result) {
                    is RequestResult.Success -> {
                        // After a successful call the queued row for this id and type is cleared,
                        // so a later replay will not send it again.
                        db.pendingCompletionDao().delete(identifier.id, identifier.type.value)
                        if (notify) EventBus.getDefault()
                            .post(ExperienceCompletedChangedEvent(identifier.id, completed))
                        ExperienceResult(RequestResult.Success(result.data.asDomain()))
                    }
                    is RequestResult.Failure -> {
                        // On a network error with notify set, the desired state is queued and the
                        // change event is still posted, so listeners see the change at once while
                        // the caller gets a Failure.
                        if (result.isNetworkError) {
                            if (notify && result.isNetworkError) {
                                db.pendingCompletionDao().insert(
                                    PendingCompletion(
                                        identifier.type.value,
                                        identifier.id,
                                        completed
                                    )
                                )
                                EventBus.getDefault()
                                    .post(ExperienceCompletedChangedEvent(identifier.id, completed))
                            }
                            ExperienceResult(RequestResult.Failure(result.requestError))
                        } else {
                            // A failure that is not a network error removes any queued row instead
                            // of keeping it for a retry.
                            db.pendingCompletionDao().delete(identifier.id, identifier.type.value)
                            ExperienceResult(RequestResult.Failure(result.requestError))
                        }
                    }
                }
            }

            SourceType.ListeningPlanDay -> {
                // Same shape as the experience branch, using the listening plan day endpoints and
                // event type.
                val result = (if (completed) api.completedListeningPlanDay(identifier.id)
                else api.unCompletedListeningPlanDay(identifier.id)).executeCall().asRequestResult()
                when (result) {
                    is RequestResult.Failure -> {
                        if (result.isNetworkError) {
                            if (notify && result.isNetworkError) {
                                db.pendingCompletionDao().insert(
                                    PendingCompletion(
                                        identifier.type.value,
                                        identifier.id,
                                        completed
                                    )
                                )
                                EventBus.getDefault()
                                    .post(
                                        ListeningPlanDayCompletedChangedEvent(
                                            identifier.id,
                                            completed
                                        )
                                    )
                            }
                            ListeningPlanDayResult(RequestResult.Failure(result.requestError))
                        } else {
                            // As with experiences, a non-network failure drops the queued row for
                            // this day.
                            db.pendingCompletionDao()
                                .delete(identifier.id, identifier.type.value)
                            ListeningPlanDayResult(RequestResult.Failure(result.requestError))
                        }
                    }

                    is RequestResult.Success -> {
                        db.pendingCompletionDao().delete(identifier.id, identifier.type.value)
                        if (notify) {
                            EventBus.getDefault()
                                .post(ListeningPlanDayCompletedChangedEvent(identifier.id, completed))
                        }
                        ListeningPlanDayResult(RequestResult.Success(result.data.asDomain()))
                    }
                }
            }

            else -> {
                // The message includes the raw type value so the failure names the type that was
                // rejected.
                UnsupportedType(RequestResult.unexpectedFailure(
                    "Unexpected contentType: ${identifier.type.value} "
                ))
            }
        }
    }

    override suspend fun setComplete(
        completed: Boolean,
        identifier: ItemIdentifier, notify: Boolean
    ): RequestResult<ContentSubscription> {
        // Only ExperienceResult yields data here; an identifier of type ListeningPlanDay still
        // makes its API call, then falls to the else branch and returns a generic unexpected
        // failure.
        return when (val result = this.setCompleteInternaly(completed, identifier, notify)) {
            is ExperienceResult -> result.result
            is UnsupportedType -> RequestResult.unexpectedFailure(result.result.resultMessage().orEmpty())
            else -> RequestResult.unexpectedFailure()
        }
    }

    override suspend fun setLpDayComplete(
        completed: Boolean,
        identifier: ItemIdentifier, notify: Boolean
    ): RequestResult<ListeningPlanSubscription> {
        // The mirror of setComplete: an experience identifier is sent, but its ExperienceResult
        // falls to else and becomes a generic failure.
        return when (val result = setCompleteInternaly(completed, identifier, notify)) {
            is ListeningPlanDayResult -> result.result
            is UnsupportedType -> RequestResult.unexpectedFailure(result.result.resultMessage().orEmpty())
            else -> RequestResult.unexpectedFailure()
        }
    }

    /**
     * Keeps a second run from starting while one is in progress, for example when the network
     * state changes quickly several times.
     */
    private var isProcessingPendingCompletions = false
    suspend fun processPendingCompletions() {
        // The run is skipped while offline, because every call would fail with a network error.
        if (isProcessingPendingCompletions || networkState.isOffline) return
        isProcessingPendingCompletions = true
        db.pendingCompletionDao().all().forEach {
            // Rows whose stored itemType matches no SourceType value are skipped and stay in the
            // table. Replay passes notify=true, so a success posts a change event, and a network
            // error during the replay stores the row again.
            SourceType.entries.firstOrNull { type -> type.value == it.itemType }?.let { _ ->
                setCompleteInternaly(it.complete, it.identifier, true)
            }
        }
        isProcessingPendingCompletions = false
    }

    override fun newtorkStateChanged() {
        if (networkState.isOnline) {
            // Each change to online launches the work in a new IO scope that is not tied to any
            // lifecycle, and the flag in processPendingCompletions stops the runs from
            // overlapping.
            CoroutineScope(Dispatchers.IO).launch {
                processPendingCompletions()
            }
        }
    }
}
