/*
 * Room DAO for sellable items, read one at a time by sellable_item_platform_id or all at once;
 * findWith matches an entity to its stored row by that platform id.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.models.SellableItem;

import java.util.List;

@Dao
public interface SellableItemsDao extends BaseDao<SellableItem> {

    @Query("SELECT * FROM sellable_items WHERE sellable_item_platform_id = :platformID")
    SellableItem findByPlatforId(final String platformID);

    default SellableItem findWith(SellableItem sellableItem) {
        return findByPlatforId(sellableItem.getPlatformID());
    }

    @Query("SELECT * FROM sellable_items")
    List<SellableItem> allItems();
    
}
