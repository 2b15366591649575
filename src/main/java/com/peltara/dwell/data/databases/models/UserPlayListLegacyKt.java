package com.peltara.dwell.data.databases.models;

import com.peltara.dwell.data.databases.models.v3.QueueItemEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v3.SourceType;

import kotlin.collections.CollectionsKt;

public final class UserPlayListLegacyKt {
    /**
     * Wraps a user playlist as a player container with id -1, no tracks and an empty string in the
     * fifth argument; only title, subtitle and free-user availability come from the playlist.
     */
    public static final AudioTracksContainer asAudioTracksContainer(UserPlayListLegacy playList) {
        AudioTracksContainer container = new AudioTracksContainer(-1L, SourceType.UserPlaylist.getValue(), CollectionsKt.emptyList(), playList.isAvailableToFreeUsers(), "", playList.getTitle(), playList.subTitle(), "Playlist", "Playlist");
        container.setFromContainer(true);
        return container;
    }

    public static final QueueItemEntity asQueueItem(UserPlayListLegacy playList, int position) {
        // The playlist id goes in the uuid slot and -1 in the numeric id slot.
        return new QueueItemEntity(playList.getPlayListId(), -1L, SourceType.UserPlaylist.getValue(), position, ContainerPosition.Companion.firtsPosition());
    }
}
