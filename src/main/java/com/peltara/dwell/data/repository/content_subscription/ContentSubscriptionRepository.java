/*
 * Declares suspending operations on content subscriptions. Most of them key a subscription by a
 * SubscriptionType plus a long id: create, get, restart and delete. Each returns its result inside
 * a RequestResult.
 */
package com.peltara.dwell.data.repository.content_subscription;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription;
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType;
import com.peltara.dwell.data.models.RequestResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContentSubscriptionRepository {
    /**
     * Unlike the other calls, this one addresses a single item through an ItemIdentifier rather
     * than a type-and-id pair. It takes the same two-boolean shape as
     * CompletionManager.setComplete.
     */
    Object completeItem(ItemIdentifier itemIdentifier, boolean complete, boolean flag, Continuation<? super RequestResult<ContentSubscription>> continuation);

    Object createSubscription(SubscriptionType subscriptionType, long id, Continuation<? super RequestResult<ContentSubscription>> continuation);

    Object deleteSubscription(SubscriptionType subscriptionType, long id, Continuation<? super RequestResult<ContentSubscription>> continuation);

    /**
     * Every subscription comes back as one list inside a single RequestResult, so one failure
     * covers the whole list.
     */
    Object getAllSubscriptions(Continuation<? super RequestResult<List<ContentSubscription>>> continuation);

    Object getSubscription(SubscriptionType subscriptionType, long id, Continuation<? super RequestResult<ContentSubscription>> continuation);

    Object restartSubscription(SubscriptionType subscriptionType, long id, Continuation<? super RequestResult<ContentSubscription>> continuation);
}
