/*
 * Reads scripture book rows from the scripture_books table, either alone or joined with their
 * chapter info, and splits them into groups by allow_tracking value (0, 1 or 2), each ordered by
 * book_id. Two lookups by book id wrap the plain queries: when the row is missing, they block the
 * calling thread while ScriptureBooksBackupHelper reloads the bundled data. They then query
 * exactly once more, so they can still return null.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo
import com.peltara.dwell.di.DependencyProvider
import kotlinx.coroutines.runBlocking

@Dao
interface ScriptureBooksDao : BaseDao<ScriptureBookEntity> {

    @Query("select sb.* from scripture_books sb order by book_id")
    fun findAll(): List<ScriptureBookEntity>

    /**
     * Same query as findScriptureBookByBookId; findWith uses this one to match an entity by its
     * bookId.
     */
    @Query("select sb.* from scripture_books sb where sb.book_id = :identifier")
    fun findByIdentifier(identifier: Long): ScriptureBookEntity?

    @Query("select sb.* from scripture_books sb where sb.book_id = :bookId")
    fun findScriptureBookByBookId(bookId: Long): ScriptureBookEntity?

    @Transaction
    @Query("select sb.* from scripture_books sb where sb.book_id = :bookId")
    fun findScriptureBookWithChapterInfo(bookId: Long): ScriptureBookWithChaptersInfo?

    @Transaction
    @Query("select sb.* from scripture_books sb where sb.book_name = :name")
    fun scriptureBookByNameWithChapterInfo(name: String): ScriptureBookWithChaptersInfo?

    @Query("select * from scripture_books where allow_tracking = 0 order by book_id")
    fun apocrypha(): List<ScriptureBookEntity>

    // Falls back to reloading the bundled books data when the book is missing.
    fun scriptureBookWithChapterInfo(bookId: Long): ScriptureBookWithChaptersInfo? {
        val bkInfo = findScriptureBookWithChapterInfo(bookId)
        if (bkInfo == null){
            // runBlocking holds whichever thread called this until loadBackupBooksData completes,
            // so the retry below sees the reloaded rows.
            runBlocking {
                val backupHelper = ScriptureBooksBackupHelper(DependencyProvider.dwellDataBase())
                backupHelper.loadBackupBooksData()
            }
            // This is the second and last attempt: if the reload did not add this bookId, null is
            // returned.
            return findScriptureBookWithChapterInfo(bookId)
        }
        return bkInfo
    }

    /**
     * Same fallback as scriptureBookWithChapterInfo, but it returns only the book row, without its
     * chapters.
     */
    fun scriptureBookByBookId(bookId: Long): ScriptureBookEntity? {
        val bkInfo = findScriptureBookByBookId(bookId)
        if (bkInfo == null){
            runBlocking {
                val backupHelper = ScriptureBooksBackupHelper(DependencyProvider.dwellDataBase())
                backupHelper.loadBackupBooksData()
            }
            return findScriptureBookByBookId(bookId)
        }
        return bkInfo
    }

    override fun findWith(entity: ScriptureBookEntity): ScriptureBookEntity? = findByIdentifier(entity.bookId)

    @Query("select count(*) from scripture_books")
    fun count(): Int

    @Query("select * from scripture_books where allow_tracking = 1 order by book_id")
    fun oldTestament(): List<ScriptureBookEntity>

    @Query("select * from scripture_books where allow_tracking = 2 order by book_id")
    fun newTestament(): List<ScriptureBookEntity>

}
