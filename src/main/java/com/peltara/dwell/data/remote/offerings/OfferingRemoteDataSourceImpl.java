/*
 * Implements the offerings source by forwarding each call to the shared API interface and wrapping
 * the response with RequestResultKt. Neither method passes a mapper, so the remote types are
 * returned unchanged. The class holds only the injected API.
 */
package com.peltara.dwell.data.remote.offerings;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote;
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse;
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody;

import kotlin.coroutines.Continuation;

public final class OfferingRemoteDataSourceImpl implements OfferingRemoteDataSource {
    public static final int $stable = 8;
    private final DwellAPIInterface api;

    public OfferingRemoteDataSourceImpl(DwellAPIInterface api) {
        this.api = api;
    }

    public final DwellAPIInterface getApi() {
        return this.api;
    }

    @Override
    public Object getOfferings(String offeringId, Continuation<? super RequestResult<OfferingRemote>> continuation) {
        // Calls the API's paywall offering endpoint with the id, and the OfferingRemote payload
        // comes back as received.
        return RequestResultKt.asRequestResult(this.api.getPaywallOffering(offeringId).executeCall());
    }

    @Override
    public Object getWebCheckoutUrl(WebCheckoutRequestBody webCheckoutRequestBody, Continuation<? super RequestResult<WebCheckoutResponse>> continuation) {
        // The caller's request body is passed through as is to create a checkout session. The
        // WebCheckoutResponse is returned without conversion.
        return RequestResultKt.asRequestResult(this.api.createWebCheckoutSession(webCheckoutRequestBody).executeCall());
    }
}
