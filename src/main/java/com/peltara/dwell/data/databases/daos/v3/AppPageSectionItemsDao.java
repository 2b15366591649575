/*
 * Room DAO for the items inside app page sections. It reads items by their section or by item_id
 * and deletes the items of a batch of sections in one call.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;

import java.util.List;

@Dao
public interface AppPageSectionItemsDao extends BaseDao<AppPageSectionItemEntity> {

    @Query("SELECT * FROM app_page_section_items WHERE app_page_section_id = :appPageSectionId")
    List<AppPageSectionItemEntity> findAppPageSectionItems(final long appPageSectionId);

    @Query("SELECT * FROM app_page_section_items WHERE item_id = :id")
    AppPageSectionItemEntity findBy(final long id);

    /**
     * Room expands the id list into one bound placeholder per element; sectionIdsForPageIds in the
     * sections DAO produces such a list from page ids.
     */
    @Query("DELETE FROM app_page_section_items WHERE app_page_section_id In (:appPageSectionIds)")
    void deleteBySectionIds(final List<Long> appPageSectionIds);

    default AppPageSectionItemEntity findWith(AppPageSectionItemEntity item) {
        return findBy(item.getItemId());
    }
}
