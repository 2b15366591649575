/*
 * Implements the biblical figure lookup by calling the shared API interface and converting the
 * remote model into the domain BiblicalFigure through a static mapper. The request and the
 * conversion both run inside asRequestResult.
 */
package com.peltara.dwell.data.remote.biblical_figure;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigure;
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigureRemote;

import kotlin.coroutines.Continuation;

public final class BiblicalFigureRemoteDataSourceImpl implements BiblicalFigureRemoteDataSource {
    public static final int $stable = 8;
    private final DwellAPIInterface api;

    public BiblicalFigureRemoteDataSourceImpl(DwellAPIInterface api) {
        this.api = api;
    }

    public final DwellAPIInterface getApi() {
        return this.api;
    }

    @Override
    public Object getBiblicalFigure(long figureId, Continuation<? super RequestResult<BiblicalFigure>> continuation) {
        // The API method name is used exactly as the interface declares it. The mapper runs only
        // on the response body that asRequestResult passes to it.
        return RequestResultKt.asRequestResult(this.api.getBiblicalGigure(figureId).executeCall(),
                BiblicalFigureRemoteDataSourceImpl::getBiblicalFigure$lambda$0);
    }

    /**
     * Delegates to the remote model's own conversion.
     */
    public static final BiblicalFigure getBiblicalFigure$lambda$0(BiblicalFigureRemote remote) {
        return remote.asDomain();
    }
}
