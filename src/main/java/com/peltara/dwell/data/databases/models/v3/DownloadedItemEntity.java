/*
 * Describes one downloaded item by uuid, item id, type, list position and a list of offline VA
 * ids. All fields are fixed at construction except playerArtworkUrl, which starts null and is
 * filled in later through its setter.
 */
package com.peltara.dwell.data.databases.models.v3;

import java.util.List;

public final class DownloadedItemEntity {
    private final String uuid;
    private final long itemId;
    private final String itemType;
    private final int position;
    /**
     * Stored and returned as the same list reference passed to the constructor, so changes made to
     * that list show up here.
     */
    private final List<Integer> offlineVAIds;
    private String playerArtworkUrl;
    public static final int $stable = 8;

    public DownloadedItemEntity(String uuid, long itemId, String itemType, int position, List<Integer> offlineVAIds) {
        this.uuid = uuid;
        this.itemId = itemId;
        this.itemType = itemType;
        this.position = position;
        this.offlineVAIds = offlineVAIds;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final int getPosition() {
        return this.position;
    }

    public final List<Integer> getOfflineVAIds() {
        return this.offlineVAIds;
    }

    public final String getPlayerArtworkUrl() {
        return this.playerArtworkUrl;
    }

    public final void setPlayerArtworkUrl(String playerArtworkUrl) {
        this.playerArtworkUrl = playerArtworkUrl;
    }
}
