/*
 * Publishes a list of ContainerToPlay items and a selected index as one Pair through the inherited
 * LiveData.
 */
package com.peltara.dwell.managers.media_player.states;

import com.peltara.dwell.managers.media_player.states.ld_objects.LiveDataObject;
import com.peltara.dwell.models.domain.ContainerToPlay;

import java.util.List;

import kotlin.Pair;

public final class QueuState extends LiveDataObject<Pair<? extends List<? extends ContainerToPlay>, ? extends Integer>> {
    public static final int $stable = 8;

    /**
     * Takes an exact List of ContainerToPlay, not a wildcard list.
     */
    public final void updateState(List<ContainerToPlay> queue, int index) {
        liveData().postValue(new Pair<>(queue, index));
    }
}
