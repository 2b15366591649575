/*
 * Fetches a paywall offering by slug and requests a web checkout URL from a request body. Both are
 * coroutine-style calls whose results come back wrapped in RequestResult.
 */
package com.peltara.dwell.data.repository.offerings;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote;
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse;
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface OfferingRepository {
    Object getPayWallOffering(
            String slug,
            @NotNull
            Continuation<? super RequestResult<OfferingRemote>> $completion
    );

    Object getWebCheckoutUrl(
            @NotNull
            WebCheckoutRequestBody body,
            @NotNull
            Continuation<? super RequestResult<WebCheckoutResponse>> $completion
    );
}
