/*
 * Looks up a popup message either by its slug or by a PlacementType. Both lookups are
 * coroutine-style and resume with a RequestResult holding a PopupMessageRemote.
 */
package com.peltara.dwell.data.repository.popup_repository;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.data.models.remote.popup.PopupMessageRemote;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PopUpRepository {
    Object getPopUpBySlug(
            @NotNull
            String slug,
            @NotNull
            Continuation<? super RequestResult<PopupMessageRemote>> $completion
    );

    /**
     * The placement is an enum-like PlacementType rather than a free-form string like the slug.
     */
    Object getPopUpByPlacement(
            @NotNull
            PlacementType placement,
            @NotNull
            Continuation<? super RequestResult<PopupMessageRemote>> $completion
    );
}
