/*
 * Request body that sends, in one request, the playlist item ids to delete and the new order of
 * item ids.
 */
package com.peltara.dwell.data.models.remote.user_playlist.bodies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class UpdateUserPlaylistItemsOrderBody implements Serializable {
    public static final int $stable = 8;
    @SerializedName("order_user_playlist_item_ids")
    private final List<Long> order;
    @SerializedName("delete_user_playlist_item_ids")
    private final List<Long> removals;

    /**
     * The constructor takes removals first and order second, which is the reverse of the field
     * declarations. Positional calls must follow the parameter order.
     */
    public UpdateUserPlaylistItemsOrderBody(List<Long> removals, List<Long> order) {
        this.removals = removals;
        this.order = order;
    }

    public final List<Long> getOrder() {
        return this.order;
    }

    public final List<Long> getRemovals() {
        return this.removals;
    }
}
