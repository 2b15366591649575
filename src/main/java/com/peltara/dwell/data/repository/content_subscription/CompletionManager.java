/*
 * Declares suspending completion operations: a clear with no result, a Boolean query for a
 * DwellIndentifiable, and two setters that update the complete state of an ItemIdentifier.
 */
package com.peltara.dwell.data.repository.content_subscription;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription;
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.content_subscription.DwellIndentifiable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CompletionManager {
    Object clear(Continuation<? super Unit> continuation);

    Object pendingCompletion(DwellIndentifiable dwellIndentifiable, Continuation<? super Boolean> continuation);

    /**
     * Both setters take the same ItemIdentifier and two booleans but return different results: a
     * content subscription here, and a listening-plan subscription from setLpDayComplete.
     */
    Object setComplete(boolean complete, ItemIdentifier itemIdentifier, boolean flag, Continuation<? super RequestResult<ContentSubscription>> continuation);

    Object setLpDayComplete(boolean complete, ItemIdentifier itemIdentifier, boolean flag, Continuation<? super RequestResult<ListeningPlanSubscription>> continuation);
}
