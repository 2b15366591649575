/*
 * Implements the offering contract by forwarding each call unchanged to the single
 * OfferingRemoteDataSource given at construction. Nothing is cached, mapped or caught here, so
 * results and failures come straight from the data source. The Continuation is passed through, so
 * the data source alone handles suspension and resumption.
 */
package com.peltara.dwell.data.repository.offerings;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote;
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse;
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody;
import com.peltara.dwell.data.remote.offerings.OfferingRemoteDataSource;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class OfferingRepositoryImpl implements OfferingRepository {
    public static final int $stable = 8;

    @NotNull
    private final OfferingRemoteDataSource remoteDatasource;

    public OfferingRepositoryImpl(@NotNull OfferingRemoteDataSource remoteDatasource) {
        this.remoteDatasource = remoteDatasource;
    }

    @NotNull
    public final OfferingRemoteDataSource getRemoteDatasource() {
        return remoteDatasource;
    }

    /**
     * The slug goes to getOfferings, which has a different name from this method, and that call's
     * RequestResult is returned as is.
     */
    public Object getPayWallOffering(
            @NotNull
            String slug,
            @NotNull
            Continuation<? super RequestResult<OfferingRemote>> $completion
    ) {
        return this.remoteDatasource.getOfferings(slug, $completion);
    }

    /**
     * The request body goes to the data source untouched, and the data source builds the checkout
     * response.
     */
    public Object getWebCheckoutUrl(
            @NotNull
            WebCheckoutRequestBody body,
            @NotNull
            Continuation<? super RequestResult<WebCheckoutResponse>> $completion
    ) {
        return this.remoteDatasource.getWebCheckoutUrl(body, $completion);
    }
}
