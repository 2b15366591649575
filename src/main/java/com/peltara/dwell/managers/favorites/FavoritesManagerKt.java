package com.peltara.dwell.managers.favorites;

import com.peltara.dwell.data.databases.models.v3.FavoriteEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.Date;
import java.util.UUID;

public final class FavoritesManagerKt {

    /**
     * Builds a new favorite with a random id and the current time, so two calls for one track
     * yield two distinct entities.
     */
    public static final FavoriteEntity asFavorite(AudioTracksContainer track) {
        return new FavoriteEntity(UUID.randomUUID().toString(), track.getId(), track.itemType(), new Date(),
            null, null, 48, null);
    }

    /**
     * Strictly later: equal dates return false, and a null argument throws.
     */
    public static final boolean greater(Date data1, Date data2){
        return data1.compareTo(data2) > 0;
    }
}
