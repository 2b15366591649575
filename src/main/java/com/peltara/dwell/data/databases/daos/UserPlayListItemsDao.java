/*
 * Room DAO for legacy user playlist items keyed by playlist_item_id, with a query for items
 * created after a timestamp and a full clear.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy;

import java.util.List;

@Dao
public interface UserPlayListItemsDao extends BaseDao<UserPlaylistItemLegacy> {

    @Query("SELECT * FROM user_playlist_item_legacy WHERE playlist_item_id = :playlistItemId")
    UserPlaylistItemLegacy findById(final String playlistItemId);

    /**
     * created_at must be strictly greater than timeStamp, so a row created exactly at that time is
     * left out; results come oldest first.
     */
    @Query("SELECT * FROM user_playlist_item_legacy WHERE created_at > :timeStamp ORDER BY created_at")
    List<UserPlaylistItemLegacy> since(final long timeStamp);

    @Query("DELETE FROM user_playlist_item_legacy")
    void deleteAll();

    default UserPlaylistItemLegacy findWith(UserPlaylistItemLegacy userPlaylistItem) {
        return findById(userPlaylistItem.getPlaylistItemId());
    }
}
