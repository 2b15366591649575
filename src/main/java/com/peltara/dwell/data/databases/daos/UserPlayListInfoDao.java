/*
 * Room DAO for user playlist info rows keyed by uuid. It adds lookup and deletion by uuid and a
 * full clear on top of the generic insert, update and delete.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity;

@Dao
public interface UserPlayListInfoDao extends BaseDao<UserPlaylistInfoEntity> {
    @Query("SELECT * FROM user_playlist_info WHERE uuid = :uuid")
    UserPlaylistInfoEntity findById(final String uuid);

    @Query("DELETE FROM user_playlist_info WHERE uuid = :uuid")
    void delete(final String uuid);

    @Query("DELETE FROM user_playlist_info")
    void deleteAll();

    /**
     * Goes through findById, so an entity with no stored row returns null.
     */
    default UserPlaylistInfoEntity findWith(UserPlaylistInfoEntity userPlaylistInfoEntity) {
        return findById(userPlaylistInfoEntity.getUuid());
    }
}
