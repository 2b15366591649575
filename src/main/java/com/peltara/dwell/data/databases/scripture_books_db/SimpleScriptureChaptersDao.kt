/*
 * Reads the bundled chapter table; any other DAO methods come from BaseDao.
 */
package com.peltara.dwell.data.databases.scripture_books_db

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity

/**
 * Chapters of the bundled scripture books database.
 */
@Dao
interface SimpleScriptureChaptersDao : BaseDao<ScriptureChapterEntity> {

    /**
     * Loads the whole table into one list, with no filter or ordering.
     */
    @Query("SELECT * FROM scripture_chapter_v4")
    fun findAll(): List<ScriptureChapterEntity>
}
