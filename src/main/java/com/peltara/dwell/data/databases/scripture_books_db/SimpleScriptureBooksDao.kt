/*
 * Reads the bundled book table, giving a row count and all rows; any other DAO methods come from
 * BaseDao.
 */
package com.peltara.dwell.data.databases.scripture_books_db

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity

/**
 * Books of the bundled scripture books database.
 */
@Dao
interface SimpleScriptureBooksDao : BaseDao<ScriptureBookEntity> {

    /**
     * An empty table gives zero.
     */
    @Query("SELECT COUNT(*) FROM scripture_book_v4")
    fun count(): Int

    /**
     * There is no ORDER BY, so the row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM scripture_book_v4")
    fun findAll(): List<ScriptureBookEntity>
}
