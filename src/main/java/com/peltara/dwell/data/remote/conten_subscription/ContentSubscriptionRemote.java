/*
 * Declares the remote calls for content subscriptions, each keyed by a SubscriptionType plus an
 * item id. It covers create, fetch, delete and restart, marking an item complete, and listing
 * every subscription. All methods are Kotlin suspend signatures seen from Java and wrap their
 * payload in RequestResult.
 */
package com.peltara.dwell.data.remote.conten_subscription;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription;
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType;
import com.peltara.dwell.data.models.RequestResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContentSubscriptionRemote {
    /**
     * Takes an ItemIdentifier instead of a type and id pair. The flag allows marking an item not
     * completed as well as completed.
     */
    public abstract Object completeItem(ItemIdentifier itemIdentifier, boolean completed, Continuation<? super RequestResult<ContentSubscription>> continuation);

    public abstract Object createSubscription(SubscriptionType subscriptionType, long itemId, Continuation<? super RequestResult<ContentSubscription>> continuation);

    /**
     * Even deletion yields a ContentSubscription, so callers receive a model rather than only
     * success or failure.
     */
    public abstract Object deleteSubscription(SubscriptionType subscriptionType, long itemId, Continuation<? super RequestResult<ContentSubscription>> continuation);

    public abstract Object getAllSubscriptions(Continuation<? super RequestResult<List<ContentSubscription>>> continuation);

    public abstract Object getSubscription(SubscriptionType subscriptionType, long itemId, Continuation<? super RequestResult<ContentSubscription>> continuation);

    /**
     * Uses the same type and id key as create, fetch and delete.
     */
    public abstract Object restartSubscription(SubscriptionType subscriptionType, long itemId, Continuation<? super RequestResult<ContentSubscription>> continuation);
}
