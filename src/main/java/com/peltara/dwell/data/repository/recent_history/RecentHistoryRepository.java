/*
 * Keeps a recent history of PlayableItemInfoEntity items: it loads saved data up to a limit, adds
 * an item, and lets callers observe the list through LiveData.
 */
package com.peltara.dwell.data.repository.recent_history;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RecentHistoryRepository {
    /**
     * This returns Unit, so the loaded items are not handed back here. The LiveData accessor is
     * this contract's only read path.
     */
    Object loadDataSavedData(
            int flowLimit,
            @NotNull
            Continuation<? super Unit> $completion
    );

    Object addNewItem(
            @NotNull
            PlayableItemInfoEntity item,
            @NotNull
            Continuation<? super Unit> $completion
    );

    @NotNull
    LiveData<List<PlayableItemInfoEntity>> observeRecentHistoryLiveData();
}
