/*
 * Room DAO for app pages, found by name and deleted in batches by page_id; findWith matches an
 * entity through its name, so name serves as the lookup key.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.AppPageEntity;

import java.util.List;

@Dao
public interface AppPagesDao extends BaseDao<AppPageEntity> {

    @Query("SELECT * FROM app_pages WHERE name = :pageName")
    AppPageEntity findBy(final String pageName);

    @Query("DELETE FROM app_pages WHERE page_id in (:pageIds)")
    void deleteByIds(final List<Long> pageIds);

    default AppPageEntity findWith(AppPageEntity pageEntity) {
        return findBy(pageEntity.getName());
    }
}
