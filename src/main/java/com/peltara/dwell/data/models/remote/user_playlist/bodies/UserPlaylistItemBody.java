/*
 * Request body naming one item to add to a playlist by its id and type string. These are sent as
 * item_id and item_type.
 */
package com.peltara.dwell.data.models.remote.user_playlist.bodies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserPlaylistItemBody implements Serializable {
    public static final int $stable = 0;
    @SerializedName("item_id")
    private final long itemId;
    @SerializedName("item_type")
    private final String itemType;

    public UserPlaylistItemBody(long itemId, String itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final String getItemType() {
        return this.itemType;
    }
}
