/*
 * Declares the remote calls for paywall offerings: fetching one offering by its string id and
 * requesting a web checkout URL from a request body. Both are Kotlin suspend signatures wrapping
 * their payload in RequestResult.
 */
package com.peltara.dwell.data.remote.offerings;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote;
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse;
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody;

import kotlin.coroutines.Continuation;

public interface OfferingRemoteDataSource {
    public abstract Object getOfferings(String offeringId, Continuation<? super RequestResult<OfferingRemote>> continuation);

    /**
     * Returns a response object rather than a bare URL string.
     */
    public abstract Object getWebCheckoutUrl(WebCheckoutRequestBody webCheckoutRequestBody, Continuation<? super RequestResult<WebCheckoutResponse>> continuation);
}
