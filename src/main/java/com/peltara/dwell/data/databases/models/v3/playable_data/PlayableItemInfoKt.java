package com.peltara.dwell.data.databases.models.v3.playable_data;

import com.peltara.dwell.data.databases.models.ContainerPosition;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity;
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayableItemInfoKt {

    /**
     * Builds a page section item from stored playable info; the first two ids are zero, so this
     * item has no database or section identity yet.
     */
    public static final AppPageSectionItemEntity asAppPageSectionItem(PlayableItemInfoEntity playableItemInfoEntity) {
        AppPageSectionItemEntity appPageSectionItemEntity = new AppPageSectionItemEntity(
                0L,
                0L,
                playableItemInfoEntity.getItemType(),
                playableItemInfoEntity.getItemId(),
                playableItemInfoEntity.getTitle(),
                playableItemInfoEntity.getSubTitle(),
                playableItemInfoEntity.getSubSubTitle(),
                playableItemInfoEntity.getArtworkPrimaryColor(),
                null,
                playableItemInfoEntity.getDuration(),
                playableItemInfoEntity.getAvailableForSamplePlanUsers(),
                259,
                null
        );
        // Fields the constructor does not take are copied afterwards; without these the item would
        // lose its resume point and parent artwork link.
        appPageSectionItemEntity.setResumeAt(playableItemInfoEntity.getResumeAt());
        appPageSectionItemEntity.setParentArtworkItemId(playableItemInfoEntity.getParentId());
        appPageSectionItemEntity.setParentArtworkItemType(playableItemInfoEntity.getParentType());
        appPageSectionItemEntity.setPlayerArtworkUrl(playableItemInfoEntity.getPlayerArtworkUrl());

        return appPageSectionItemEntity;
    }

    /**
     * Builds a download row at the given list position, keyed by the entity's originalUUID().
     */
    public static final DownloadedItemEntity asDownloadedItem(PlayableItemInfoEntity playableItemInfoEntity, int position) {
        // A null id list is stored as an empty list, so the download row never holds null.
        List<Integer> offlineVAIds = playableItemInfoEntity.getOfflineVAIds();
        DownloadedItemEntity downloadedItem = new DownloadedItemEntity(playableItemInfoEntity.originalUUID(),
                playableItemInfoEntity.getItemId(),
                playableItemInfoEntity.getItemType(),
                position,
                offlineVAIds == null ? CollectionsKt.emptyList() : offlineVAIds
        );
        downloadedItem.setPlayerArtworkUrl(playableItemInfoEntity.getPlayerArtworkUrl());
        return downloadedItem;
    }

    /**
     * Turns a player container back into stored playable info; every field comes from the
     * container except the artwork URL, which is set below.
     */
    public static final PlayableItemInfoEntity asPlayableItemInfo(AudioTracksContainer audioTracksContainer) {
        ContainerPosition resumeAt = audioTracksContainer.getResumeAt();
        PlayableItemInfoEntity playableItemInfoEntity = new PlayableItemInfoEntity(
                audioTracksContainer.getId(),
                audioTracksContainer.itemType(),
                audioTracksContainer.getParentContainerId(),
                audioTracksContainer.getParentArtworkItemType(),
                audioTracksContainer.getTitle(),
                audioTracksContainer.getSubTitle(),
                audioTracksContainer.getSubSubTitle(),
                audioTracksContainer.duration(),
                audioTracksContainer.getArtworkPrimaryColor(),
                audioTracksContainer.isAvailableForSamplePlanUsers(),
                resumeAt,
                audioTracksContainer.getFriendlyType(),
                audioTracksContainer.isFromContainer(),
                null,
                8192,
                null
        );

        // Prefers the container's player artwork URL and falls back to the direct URL only when
        // the former is null; an empty string is kept as is.
        playableItemInfoEntity.setPlayerArtworkUrl(
                audioTracksContainer.getContainerPlayerUrl() == null ? audioTracksContainer.getDirectUrl() : audioTracksContainer.getContainerPlayerUrl()
        );

        return playableItemInfoEntity;
    }

    /**
     * Builds a queue row at the given position that keeps the item's resume point, so playback can
     * continue from where it stopped.
     */
    public static final QueueItemEntity asQueueItem(PlayableItemInfoEntity playableItemInfoEntity, int position) {
        QueueItemEntity queueItemEntity = new QueueItemEntity(
                playableItemInfoEntity.originalUUID(),
                playableItemInfoEntity.getItemId(),
                playableItemInfoEntity.getItemType(),
                position,
                playableItemInfoEntity.getResumeAt()
        );
        queueItemEntity.setPlayerArtworkUrl(playableItemInfoEntity.getPlayerArtworkUrl());

        return queueItemEntity;
    }
}
