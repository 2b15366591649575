package com.peltara.dwell.data.databases.models.v3;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class DownloadItemEntityKt {
    /**
     * Builds a download record from a player container; the position is supplied by the caller,
     * not read from the container.
     */
    public static final DownloadedItemEntity asDownloadedItem(AudioTracksContainer container, int position) {
        String sourceUuid = container.getSourceObjectUUID();
        if (sourceUuid == null) {
            // Without a source uuid a random one is made, so calling twice on the same container
            // gives two different uuids.
            sourceUuid = UUID.randomUUID().toString();
        }

        String uuid = sourceUuid;
        long itemId = container.getId();
        String itemType = container.itemType();
        ArrayList<String> offlineArtists = container.getOfflineArtists();
        ArrayList<Integer> offlineVAIds = new ArrayList<>();
        Iterator<String> iterator = offlineArtists.iterator();

        // Artist ids that are not numeric are skipped
        while(iterator.hasNext()) {
            String artistId = iterator.next();
            Integer parsedId = NumberUtils.INSTANCE.parseInt(artistId);
            if (parsedId != null) {
                offlineVAIds.add(parsedId);
            }
        }

        DownloadedItemEntity entity = new DownloadedItemEntity(uuid, itemId, itemType, position, offlineVAIds);
        // The artwork url is set after construction because the constructor does not take it.
        entity.setPlayerArtworkUrl(container.getDirectUrl());
        return entity;
    }
}
