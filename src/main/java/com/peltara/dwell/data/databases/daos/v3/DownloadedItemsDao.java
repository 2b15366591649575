/*
 * Room DAO for downloaded items; lookups match the pair of item_id and item_type, and the table
 * can be listed in full or cleared.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity;

import java.util.List;

@Dao
public interface DownloadedItemsDao extends BaseDao<DownloadedItemEntity> {

    @Query("SELECT * FROM downloaded_item WHERE item_id = :itemId AND item_type = :itemType LIMIT 1")
    DownloadedItemEntity findBy(final long itemId, final String itemType);

    @Query("SELECT * FROM downloaded_item")
    List<DownloadedItemEntity> findAll();

    @Query("DELETE FROM downloaded_item")
    void deleteAll();

    /**
     * Both fields are used, so an entity with a matching id but a different type finds nothing.
     */
    default DownloadedItemEntity findWith(DownloadedItemEntity entity){
        return findBy(entity.getItemId(), entity.getItemType());
    }
}
