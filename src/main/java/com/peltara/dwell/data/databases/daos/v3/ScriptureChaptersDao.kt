/*
 * Room DAO for chapter rows that reads chapters alone or together with their book and tracks, and
 * turns the relation rows into ScriptureChapterWithBookAndTracks. Lookups of a single chapter go
 * through the private map, which can run loadBackupData when a chapter's book relation came back
 * null and then fetches the book through the books DAO by the chapter's scriptureBookId. The list
 * path checks the whole list first, restores once and queries again, then maps each row without
 * further restores. Chapters whose book still can't be found are dropped or returned as null.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracks
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracksEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithTrack
import com.peltara.dwell.di.DependencyProvider
import kotlinx.coroutines.runBlocking

@Dao
interface ScriptureChaptersDao : BaseDao<ScriptureChapterEntity> {

    /**
     * Only rows with a non-negative chapter_id are returned.
     */
    @Query("SELECT * FROM scripture_chapters where chapter_id >= 0 ")
    fun findAll(): List<ScriptureChapterEntity>

    @Query(" SELECT * FROM scripture_chapters where chapter_id = :identifier  ")
    fun findByIdentifier(identifier: Long): ScriptureChapterEntity?
    override fun findWith(entity: ScriptureChapterEntity): ScriptureChapterEntity? {
        return findByIdentifier(entity.chapterId)
    }

    @Transaction
    @Query("SELECT * FROM scripture_chapters where scripture_book_id = :bookId  order by chapter_id asc ")
    fun findScriptureChaptersByBookId(bookId: Long): List<ScriptureChapterWithBookAndTracksEntity>

    @Transaction
    @Query("SELECT * FROM scripture_chapters where scripture_book_id = :bookId  order by chapter_id asc ")
    fun scriptureChapterForBook(bookId: Long): List<ScriptureChapterWithTrack>

    /**
     * Both the book id and the chapter id must match; the result is null when no row does.
     */
    @Transaction
    @Query("SELECT * FROM scripture_chapters where scripture_book_id = :bookId  AND chapter_id = :chapterId ")
    fun findScriptureChapterFor(bookId: Long, chapterId: Long): ScriptureChapterWithBookAndTracksEntity?

    suspend fun scriptureChapterFor(bookId: Long, chapterId: Long): ScriptureChapterWithBookAndTracks? {
        // map is called with allowRecover left true, so a missing book triggers a backup restore
        // before the direct book lookup.
        return map(findScriptureChapterFor(bookId, chapterId))
    }

    @Transaction
    @Query(" SELECT * FROM scripture_chapters where chapter_id =:chapterId ")
    fun findScriptureChapterByChapterId(chapterId: Long): ScriptureChapterWithBookAndTracksEntity?

    suspend fun scriptureChapterByChapterId(chapterId: Long): ScriptureChapterWithBookAndTracks? {
        return map(findScriptureChapterByChapterId(chapterId))
    }

    /**
     * runBlocking blocks the calling thread while the suspending map and restore run. Example:
     * three chapters come back and one has a null book, so the backup loads once, the query runs
     * again, and every reloaded row is mapped with allowRecover false, so no row triggers a second
     * restore.
     */
    fun scriptureChaptersByBookId(bookId: Long): List<ScriptureChapterWithBookAndTracks> = runBlocking {
        val chapters = findScriptureChaptersByBookId(bookId)
        // When any chapter has lost its book, restore the books from the backup and query again
        chapters.find { it.book == null }?.let {
            loadBackupData()
            val reloadedChapters = findScriptureChaptersByBookId(bookId)
            RuntimeException("ScriptureChapterBookMissing")
            // Rows whose book is still missing map to null, and mapNotNull leaves them out, so the
            // list can be shorter than the queried rows.
            reloadedChapters.mapNotNull { map(it, false) }
        } ?: chapters.mapNotNull { map(it, false) }
    }

    /**
     * Builds a new ScriptureBooksBackupHelper on the database from DependencyProvider on each call
     * and runs its loadBackupBooksData.
     */
    suspend fun loadBackupData() {
        val backupHelper = ScriptureBooksBackupHelper(DependencyProvider.dwellDataBase())
        backupHelper.loadBackupBooksData()
    }

    private suspend fun map(entity: ScriptureChapterWithBookAndTracksEntity?, allowRecover: Boolean = true): ScriptureChapterWithBookAndTracks? {
        if (entity == null) {
            return null
        }

        // The return inside let leaves map itself, so the run branch executes only when the book
        // relation is null.
        entity.book?.let { book ->
            return ScriptureChapterWithBookAndTracks(entity.chapter, book, entity.tracks)
        } ?: run {
            // Without a book relation, optionally restore the backup and look the book up directly
            if (allowRecover) {
                loadBackupData()
            }

            // Looks the book up directly by the chapter's scriptureBookId after any restore; if
            // that also yields null, control falls through to return null.
            DependencyProvider.dwellDataBase().scriptureBooksDao().scriptureBookByBookId(entity.chapter.scriptureBookId)
                ?.apply {
                    return ScriptureChapterWithBookAndTracks(entity.chapter, this, entity.tracks)
                }
        }

        RuntimeException("ScriptureChapterBookMissing")
        return null
    }
}
