/*
 * Room DAO for the sections of app pages, looked up by page or by id. sectionIdsForPageIds returns
 * the ids of every section under a set of pages, which is the input the section-items DAO takes to
 * delete those sections' items.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;

import java.util.List;

@Dao
public interface AppPageSectionsDao extends BaseDao<AppPageSectionEntity> {
    @Query("SELECT * FROM app_page_section WHERE app_page_id = :appPageId")
    List<AppPageSectionEntity> findAppPageSections(final long appPageId);

    @Query("SELECT * FROM app_page_section WHERE id = :id")
    AppPageSectionEntity findBy(final long id);

    @Query("SELECT id FROM app_page_section WHERE app_page_id IN (:pageIds)")
    List<Long> sectionIdsForPageIds(final List<Long> pageIds);

    /**
     * To also remove these sections' items, fetch their ids with sectionIdsForPageIds before this
     * call, because the rows they come from are gone afterward.
     */
    @Query("DELETE FROM app_page_section WHERE app_page_id in (:ids)")
    void deleteByPageIds(final List<Long> ids);

    /**
     * Matches a network section to its stored row by id.
     */
    default AppPageSectionEntity findWith(AppPageSectionEntity item) {
        // getSectionId supplies the value compared with the id column.
        return findBy(item.getSectionId());
    }
}
