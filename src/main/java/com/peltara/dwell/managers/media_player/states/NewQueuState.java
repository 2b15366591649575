/*
 * Publishes a queue of DwellQueueItem entries with a selected index as one Pair through the
 * inherited LiveData.
 */
package com.peltara.dwell.managers.media_player.states;

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DwellQueueItem;
import com.peltara.dwell.managers.media_player.states.ld_objects.LiveDataObject;

import java.util.List;

import kotlin.Pair;

public final class NewQueuState extends LiveDataObject<Pair<? extends List<? extends DwellQueueItem>, ? extends Integer>> {
    public static final int $stable = 8;

    public final void updateState(List<? extends DwellQueueItem> queue, int index) {
        // If several pairs are posted before the main thread dispatches, observers receive only
        // the last one.
        liveData().postValue(new Pair<>(queue, index));
    }
}
