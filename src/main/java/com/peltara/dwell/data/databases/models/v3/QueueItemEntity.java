/*
 * Describes one queued item by uuid, item id, type and position, plus the ContainerPosition held
 * as resumeAt. Everything is fixed at construction except playerArtworkUrl, which starts null and
 * is set afterwards.
 */
package com.peltara.dwell.data.databases.models.v3;

import com.peltara.dwell.data.databases.models.ContainerPosition;

public final class QueueItemEntity {
    private final String uuid;
    private final long itemId;
    private final String itemType;
    private final int position;
    /**
     * Kept as the reference passed in; this class never copies or replaces it.
     */
    private final ContainerPosition resumeAt;
    /**
     * The only mutable field; it is null until setPlayerArtworkUrl is called.
     */
    private String playerArtworkUrl;
    public static final int $stable = 8;

    public QueueItemEntity(String uuid, long itemId, String itemType, int position, ContainerPosition resumeAt) {
        this.uuid = uuid;
        this.itemId = itemId;
        this.itemType = itemType;
        this.position = position;
        this.resumeAt = resumeAt;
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

    public final ContainerPosition getResumeAt() {
        return this.resumeAt;
    }

    public final String getPlayerArtworkUrl() {
        return this.playerArtworkUrl;
    }

    public final void setPlayerArtworkUrl(String playerArtworkUrl) {
        this.playerArtworkUrl = playerArtworkUrl;
    }
}
