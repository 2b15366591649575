/*
 * Implements the popup lookups by calling the matching endpoint on the injected API, executing
 * that call and converting the response with asRequestResult into the RequestResult that callers
 * receive.
 */
package com.peltara.dwell.data.remote.popup;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.data.models.remote.popup.PopupMessageRemote;

import kotlin.coroutines.Continuation;

public final class PopUpDataSourceImpl implements PopUpDataSource {
    public static final int $stable = 8;
    private final DwellAPIInterface api;

    public PopUpDataSourceImpl(DwellAPIInterface api) {
        this.api = api;
    }

    public final DwellAPIInterface getApi() {
        return api;
    }

    @Override
    public Object getPopUpMessageByPlacement(PlacementType placementType, Continuation<? super RequestResult<PopupMessageRemote>> $completion) {
        // The placement enum is sent to the API as its getValue() string; the $completion
        // parameter is not referenced, and the wrapped result is returned directly.
        return RequestResultKt.asRequestResult(api.getPopUpMessageByPlacement(placementType.getValue()).executeCall());
    }

    @Override
    public Object getPopUpMessageBySlug(String slug, Continuation<? super RequestResult<PopupMessageRemote>> $completion) {
        return RequestResultKt.asRequestResult(api.getPopUpMessageBySlug(slug).executeCall());
    }
}
