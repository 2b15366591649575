/*
 * Implements popup lookup by delegating both queries to the PopUpDataSource supplied at
 * construction, passing the argument and the Continuation through untouched. Nothing is cached or
 * changed, so every call reaches the data source and returns whatever RequestResult it produces.
 */
package com.peltara.dwell.data.repository.popup_repository;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.data.models.remote.popup.PopupMessageRemote;
import com.peltara.dwell.data.remote.popup.PopUpDataSource;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class PopUpRepositoryImpl implements PopUpRepository {
    public static final int $stable = 8;

    @NotNull
    private final PopUpDataSource popUpDataSource;

    public PopUpRepositoryImpl(@NotNull PopUpDataSource popUpDataSource) {
        this.popUpDataSource = popUpDataSource;
    }

    @NotNull
    public final PopUpDataSource getPopUpDataSource() {
        return popUpDataSource;
    }

    public Object getPopUpBySlug(
            @NotNull
            String slug,
            @NotNull
            Continuation<? super RequestResult<PopupMessageRemote>> $completion
    ) {
        // This maps to the data source's getPopUpMessageBySlug, because the repository and data
        // source use different method names.
        return this.popUpDataSource.getPopUpMessageBySlug(slug, $completion);
    }

    public Object getPopUpByPlacement(
            @NotNull
            PlacementType placement,
            @NotNull
            Continuation<? super RequestResult<PopupMessageRemote>> $completion
    ) {
        // This forwards the placement to getPopUpMessageByPlacement, and its result is returned
        // unchanged.
        return this.popUpDataSource.getPopUpMessageByPlacement(placement, $completion);
    }
}
