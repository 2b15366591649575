/*
 * Declares two suspend-style lookups for a single popup message, one by slug and one by placement;
 * each takes a Kotlin Continuation and yields a RequestResult wrapping a PopupMessageRemote.
 */
package com.peltara.dwell.data.remote.popup;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.data.models.remote.popup.PopupMessageRemote;

import kotlin.coroutines.Continuation;

public interface PopUpDataSource {
    Object getPopUpMessageBySlug(String slug, Continuation<? super RequestResult<PopupMessageRemote>> continuation);
    Object getPopUpMessageByPlacement(PlacementType placementType, Continuation<? super RequestResult<PopupMessageRemote>> continuation);

}
