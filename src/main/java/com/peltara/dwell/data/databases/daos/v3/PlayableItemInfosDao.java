/*
 * Room DAO for playable item info rows, each identified by the pair of item_id and item_type;
 * findWith matches an entity through both, so a row with the same id but another type is not
 * returned.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;

@Dao
public interface PlayableItemInfosDao extends BaseDao<PlayableItemInfoEntity> {

    @Query("SELECT * FROM playable_item_infos WHERE item_id = :itemID AND item_type = :itemType")
    PlayableItemInfoEntity findBy(final long itemID, final String itemType);

    default PlayableItemInfoEntity findWith(PlayableItemInfoEntity infoEntity) {
        return findBy(infoEntity.getItemId(), infoEntity.getItemType());
    }
}
