/*
 * Converts a PlayableItemInfoEntity into a UserPlaylistItemLegacy tied to the given playlist id,
 * copying the item's id, type, position and deletion date.
 */
package com.peltara.dwell.data.databases.models;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;

import java.util.Date;

public final class UserPlaylistItemLegacyKt {
    public static final UserPlaylistItemLegacy asUserPlayListItem(PlayableItemInfoEntity entity, String userPlayListId) {
        String uuid = entity.originalUUID();
        long itemId = entity.getItemId();
        String itemType = entity.getItemType();
        int position = entity.getPosition();
        Date deletedAt = entity.getDeletedAt();
        // The uuid comes from originalUUID(), a fresh Date holds the time of the call, and the
        // last argument is always null.
        return new UserPlaylistItemLegacy(uuid, userPlayListId, itemId, itemType, position, new Date(), deletedAt, null);
    }
}
