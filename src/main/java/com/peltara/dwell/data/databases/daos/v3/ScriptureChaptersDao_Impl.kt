/*
 * Reads and writes rows of the `scripture_chapter_v4` table for the ScriptureChaptersDao
 * interface, and attaches each chapter's book and linked audio tracks when asked. Single-table
 * reads and writes go straight through one prepared statement or one of the two adapters built in
 * `init`. The relation reads take two passes over the same statement. The first pass collects book
 * ids and chapter ids into LongSparseArray maps. Two helper methods then fill those maps with
 * batched `IN (...)` queries, and the second pass builds each result from the filled maps. Several
 * methods only forward to the interface's own default bodies.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracks
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracksEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithTrack
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription

import java.util.Date

import kotlin.reflect.KClass

/**
 * Implements ScriptureChaptersDao on top of a RoomDatabase. Each public method opens its
 * connection through `performBlocking`, so a caller blocks until the SQL work is done.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ScriptureChaptersDao_Impl(
  __db: RoomDatabase,
) : ScriptureChaptersDao {
  /**
   * Database whose connections every method borrows through `performBlocking`. It is set once in
   * `init` and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both `insert` overloads and both `update` overloads, so all four write with the same
   * INSERT OR REPLACE statement.
   */
  private val __insertAdapterOfScriptureChapterEntity: EntityInsertAdapter<ScriptureChapterEntity>

  /**
   * Shared by both `delete` overloads. It matches rows only by primary key, so the other fields of
   * the passed entity play no part.
   */
  private val __deleteAdapterOfScriptureChapterEntity: EntityDeleteOrUpdateAdapter<ScriptureChapterEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE means that writing an entity whose `id` already exists overwrites the
    // stored row instead of failing on the key conflict.
    this.__insertAdapterOfScriptureChapterEntity = object : EntityInsertAdapter<ScriptureChapterEntity>() {
      // The column order in this statement fixes the 1-based parameter indexes that `bind` below
      // must use. Adding or reordering a column means changing both together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `scripture_chapter_v4` (`id`,`scripture_book_id`,`numeral`,`verse_count`,`duration`,`available_voiceover_artist_ids`,`scripture_references`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ScriptureChapterEntity) {
        // Parameter 1 is the `id` column, taken from `chapterId`.
        statement.bindLong(1, entity.chapterId)
        statement.bindLong(2, entity.scriptureBookId)
        statement.bindLong(3, entity.numeral)
        // `verseCount` is an Int widened to Long for binding. Reads narrow it back with `toInt()`.
        statement.bindLong(4, entity.verseCount.toLong())
        statement.bindDouble(5, entity.duration)
        // The voiceover artist id list is stored as one text value produced by
        // `Converters.fromListOfInt`. It is bound with `bindText`, which takes a non-null String,
        // so this column never gets NULL from this adapter.
        statement.bindText(6, Converters.fromListOfInt(entity.availableVoiceoverArtistIds))
        // `scriptureReferences` is the only nullable chapter column. A null value is bound as SQL
        // NULL instead of being passed to `bindText`.
        val _tmpScriptureReferences: String? = entity.scriptureReferences
        if (_tmpScriptureReferences == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpScriptureReferences)
        }
      }
    }
    this.__deleteAdapterOfScriptureChapterEntity = object : EntityDeleteOrUpdateAdapter<ScriptureChapterEntity>() {
      // The `?` is filled with the entity's `chapterId`. An entity whose id has no row deletes
      // nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `scripture_chapter_v4` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScriptureChapterEntity) {
        statement.bindLong(1, entity.chapterId)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction. An existing row with the same `id` is
   * replaced.
   */
  public override fun insert(chapters: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->  
    __insertAdapterOfScriptureChapterEntity.insert(_connection, chapters)
  }

  /**
   * The whole list is written within one `performBlocking` transaction, so a failure on any
   * element fails the call as a whole. An empty list writes nothing.
   */
  public override fun insert(chapters: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->  
    __insertAdapterOfScriptureChapterEntity.insert(_connection, chapters)
  }

  /**
   * Writes through the insert adapter, so this behaves as an upsert: a chapter with no stored row
   * is inserted instead of being skipped.
   */
  public override fun update(chapters: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->  
    __insertAdapterOfScriptureChapterEntity.insert(_connection, chapters)
  }

  /**
   * List form of the upsert above. Every element is written in the same transaction.
   */
  public override fun update(chapters: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->  
    __insertAdapterOfScriptureChapterEntity.insert(_connection, chapters)
  }

  /**
   * Removes the row whose `id` equals `chapter.chapterId`.
   */
  public override fun delete(chapter: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->  
    __deleteAdapterOfScriptureChapterEntity.handle(_connection, chapter)
  }

  /**
   * Deletes one row per element by id in a single transaction. Duplicate ids in the list simply
   * find nothing the second time.
   */
  public override fun delete(chapter: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->  
    __deleteAdapterOfScriptureChapterEntity.handleMultiple(_connection, chapter)
  }

  /**
   * Looks up one chapter by primary key and returns null when no row has that id.
   */
  public override fun findByIdentifier(id: Long): ScriptureChapterEntity? {
    val _sql: String = "SELECT * FROM scripture_chapter_v4 where   id = ?"
    // The flags passed to `performBlocking` ask for a read-only connection with no transaction.
    // One plain statement needs no consistent view across queries.
    return performBlocking(__db, true, false) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are resolved by name from the statement. `getColumnIndexOrThrow` throws
        // if the table lacks a column, instead of reading the wrong position.
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        // `step()` is called once, so only the first matching row is read. Because `id` is the
        // key, at most one row can match.
        val _result: ScriptureChapterEntity?
        if (_stmt.step()) {
          val _tmpChapterId: Long
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          // The stored integer is read as Long and narrowed with `toInt()`, which keeps only the
          // low 32 bits.
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          // `getText` is used without a null check, so this column is expected to hold text on
          // every row. `Converters.toListOfInt` turns that text back into the list that
          // `fromListOfInt` wrote.
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          // The constructor arguments follow the same column order the insert adapter binds: id,
          // book id, numeral, verse count, duration, artist ids, references.
          _result = ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
        } else {
          // An empty result gives null instead of throwing.
          _result = null
        }
        _result
      } finally {
        // The statement is closed in `finally`, so it is released even if reading or conversion
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every chapter row as a plain entity with no relations attached. An empty table gives
   * an empty list.
   */
  public override fun findAll(): List<ScriptureChapterEntity> {
    val _sql: String = "SELECT * FROM scripture_chapter_v4"
    return performBlocking(__db, true, false) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        val _result: MutableList<ScriptureChapterEntity> = mutableListOf()
        // Each `step()` moves to the next row until it returns false, so one entity is added per
        // row in the order SQLite returns them. The query has no ORDER BY.
        while (_stmt.step()) {
          val _item: ScriptureChapterEntity
          val _tmpChapterId: Long
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          _item = ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Forwards to the default body declared on the ScriptureChaptersDao interface.
   */
  public override suspend fun scriptureChapterByChapterId(id: Long): ScriptureChapterWithBookAndTracks? = super.scriptureChapterByChapterId(id)

  /**
   * Forwards to the interface's default body.
   */
  public override fun scriptureChaptersByBookId(bookId: Long): List<ScriptureChapterWithBookAndTracks> = super.scriptureChaptersByBookId(bookId)

  /**
   * Forwards to the interface's default body.
   */
  public override fun findWith(chapters: ScriptureChapterEntity): ScriptureChapterEntity? = super.findWith(chapters)

  /**
   * Forwards to the interface's default body with both arguments unchanged.
   */
  public override suspend fun scriptureChapterFor(
    volumeId: Long,
    chapter: Long,
  ): ScriptureChapterWithBookAndTracks? = super.scriptureChapterFor(volumeId, chapter)

  /**
   * Forwards to the interface's default body.
   */
  public override suspend fun loadBackupData(): Unit = super.loadBackupData()

  /**
   * Loads one chapter by id together with its book and its linked audio tracks. It returns null
   * when no chapter has that id.
   */
  public override fun findScriptureChapterByChapterId(id: Long): ScriptureChapterWithBookAndTracksEntity? {
    val _sql: String = "SELECT * FROM scripture_chapter_v4 WHERE id = ?"
    // Read-only, but inside a transaction, so the chapter query and the two relation queries run
    // together in one transaction on a single connection.
    return performBlocking(__db, true, true) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        // Maps book id to book entity. Keys are added in the first pass with null values, and the
        // book helper replaces them with the loaded rows.
        val _collectionScripturebook: LongSparseArray<ScriptureBookEntity?> =
            LongSparseArray<ScriptureBookEntity?>()
        // Maps chapter id to that chapter's track list. Each key starts with an empty list that
        // the track helper appends to.
        val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>> =
            LongSparseArray<MutableList<AudioTrackEntity>>()
        // First pass: only keys are gathered here, no entities are built yet.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfScriptureBookId)
          // Putting the same book id again just overwrites the null placeholder, so each book is
          // fetched once however many chapters share it.
          _collectionScripturebook.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfChapterId)
          // The key is added only if absent, so a list already present for this chapter id is
          // never replaced with a fresh one.
          if (!_collectionTracks.containsKey(_tmpKey_1)) {
            _collectionTracks.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds the statement to before its first row while keeping the bound id, so the second
        // pass reads the same rows again.
        _stmt.reset()
        // Fills `_collectionScripturebook` in place. Keys with no matching book row keep their
        // null value.
        __fetchRelationshipscriptureBookV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureBookEntity(_connection,
            _collectionScripturebook)
        // Fills the track lists in place. Chapters with no rows in the junction table keep an
        // empty list.
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _collectionTracks)
        val _result: ScriptureChapterWithBookAndTracksEntity?
        if (_stmt.step()) {
          val _tmpChapter: ScriptureChapterEntity
          val _tmpChapterId_1: Long
          _tmpChapterId_1 = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          _tmpChapter =
              ScriptureChapterEntity(_tmpChapterId_1,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          val _tmpBookEntity: ScriptureBookEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfScriptureBookId)
          // This may be null when no row in `scripture_book_v4` has the chapter's
          // `scripture_book_id`, and the result then carries a null book.
          _tmpBookEntity = _collectionScripturebook.get(_tmpKey_2)
          val _tmpTrackEntity: List<AudioTrackEntity>
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfChapterId)
          // Cannot fail here: the first pass put a list under every chapter id that this pass
          // reads again. For a chapter with no tracks it gives an empty list.
          _tmpTrackEntity = checkNotNull(_collectionTracks.get(_tmpKey_3))
          _result = ScriptureChapterWithBookAndTracksEntity(_tmpChapter,_tmpBookEntity,_tmpTrackEntity)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the chapter whose book id is `volumeId` and whose `numeral` is `chapter`, with its book
   * and tracks attached.
   */
  public override fun findScriptureChapterFor(volumeId: Long, chapter: Long):
      ScriptureChapterWithBookAndTracksEntity? {
    val _sql: String =
        "SELECT * FROM scripture_chapter_v4 WHERE scripture_book_id = ? AND numeral = ?"
    return performBlocking(__db, true, true) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter 1 fills `scripture_book_id` and parameter 2 fills `numeral`. They bind in the
        // order the `?` marks appear in the SQL.
        _stmt.bindLong(_argIndex, volumeId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, chapter)
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        val _collectionScripturebook: LongSparseArray<ScriptureBookEntity?> =
            LongSparseArray<ScriptureBookEntity?>()
        val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>> =
            LongSparseArray<MutableList<AudioTrackEntity>>()
        // All matching rows feed the relation maps, but only the first row is turned into the
        // result below. For example, if two rows had book 5 and numeral 3, tracks would be fetched
        // for both and only the first returned.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfScriptureBookId)
          _collectionScripturebook.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfChapterId)
          if (!_collectionTracks.containsKey(_tmpKey_1)) {
            _collectionTracks.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds so the single `step()` below starts again at the first matching row.
        _stmt.reset()
        __fetchRelationshipscriptureBookV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureBookEntity(_connection,
            _collectionScripturebook)
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _collectionTracks)
        val _result: ScriptureChapterWithBookAndTracksEntity?
        if (_stmt.step()) {
          val _tmpChapter: ScriptureChapterEntity
          val _tmpChapterId: Long
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          _tmpChapter =
              ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          val _tmpBookEntity: ScriptureBookEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfScriptureBookId)
          // A null book here means the book row is absent. It is not an error.
          _tmpBookEntity = _collectionScripturebook.get(_tmpKey_2)
          val _tmpTrackEntity: List<AudioTrackEntity>
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfChapterId)
          // Guaranteed present by the first pass, for the same reason as in the lookup by id.
          _tmpTrackEntity = checkNotNull(_collectionTracks.get(_tmpKey_3))
          _result = ScriptureChapterWithBookAndTracksEntity(_tmpChapter,_tmpBookEntity,_tmpTrackEntity)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every chapter of one book, each with its book and its track list. An unknown book id
   * gives an empty list and skips both relation queries.
   */
  public override fun findScriptureChaptersByBookId(bookId: Long):
      List<ScriptureChapterWithBookAndTracksEntity> {
    val _sql: String = "SELECT * FROM scripture_chapter_v4 WHERE scripture_book_id = ?"
    return performBlocking(__db, true, true) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId)
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        val _collectionScripturebook: LongSparseArray<ScriptureBookEntity?> =
            LongSparseArray<ScriptureBookEntity?>()
        val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>> =
            LongSparseArray<MutableList<AudioTrackEntity>>()
        // For one book, every row adds the same book key, so the book map ends with a single entry
        // and the book query binds one id.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfScriptureBookId)
          _collectionScripturebook.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfChapterId)
          if (!_collectionTracks.containsKey(_tmpKey_1)) {
            _collectionTracks.put(_tmpKey_1, mutableListOf())
          }
        }
        // Rewinds so the second pass revisits the same rows and builds one result per row.
        _stmt.reset()
        __fetchRelationshipscriptureBookV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureBookEntity(_connection,
            _collectionScripturebook)
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _collectionTracks)
        // The list follows the row order of the query, which has no ORDER BY, so callers must not
        // assume that chapters are sorted by numeral.
        val _result: MutableList<ScriptureChapterWithBookAndTracksEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScriptureChapterWithBookAndTracksEntity
          val _tmpChapter: ScriptureChapterEntity
          val _tmpChapterId: Long
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          _tmpChapter =
              ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          val _tmpBookEntity: ScriptureBookEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfScriptureBookId)
          // All items in this list share the same book instance, since they all look up the same
          // key.
          _tmpBookEntity = _collectionScripturebook.get(_tmpKey_2)
          val _tmpTrackEntity: List<AudioTrackEntity>
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfChapterId)
          // Each chapter gets its own list from the map, so tracks from one chapter never show up
          // under another unless the junction table links them to both.
          _tmpTrackEntity = checkNotNull(_collectionTracks.get(_tmpKey_3))
          _item = ScriptureChapterWithBookAndTracksEntity(_tmpChapter,_tmpBookEntity,_tmpTrackEntity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like the lookup by book id, but attaches only the audio tracks and skips the book query
   * entirely.
   */
  public override fun scriptureChapterForBook(volumeId: Long): List<ScriptureChapterWithTrack> {
    val _sql: String = "SELECT * FROM scripture_chapter_v4 WHERE scripture_book_id = ?"
    return performBlocking(__db, true, true) { _connection ->  
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, volumeId)
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScriptureBookId: Int = getColumnIndexOrThrow(_stmt, "scripture_book_id")
        val _columnIndexOfNumeral: Int = getColumnIndexOrThrow(_stmt, "numeral")
        val _columnIndexOfVerseCount: Int = getColumnIndexOrThrow(_stmt, "verse_count")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt,
            "scripture_references")
        // There is no book map here, so only one relation query runs after the first pass.
        val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>> =
            LongSparseArray<MutableList<AudioTrackEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfChapterId)
          if (!_collectionTracks.containsKey(_tmpKey)) {
            _collectionTracks.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds for the second pass that builds the ScriptureChapterWithTrack items.
        _stmt.reset()
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _collectionTracks)
        val _result: MutableList<ScriptureChapterWithTrack> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScriptureChapterWithTrack
          val _tmpChapter: ScriptureChapterEntity
          val _tmpChapterId: Long
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(_columnIndexOfScriptureBookId)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(_columnIndexOfNumeral)
          val _tmpVerseCount: Int
          _tmpVerseCount = _stmt.getLong(_columnIndexOfVerseCount).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          _tmpChapter =
              ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          val _tmpTrackEntity: List<AudioTrackEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfChapterId)
          // Every chapter id was given a list in the first pass, so this never throws. A chapter
          // without junction rows gets an empty list.
          _tmpTrackEntity = checkNotNull(_collectionTracks.get(_tmpKey_1))
          _item = ScriptureChapterWithTrack(_tmpChapter,_tmpTrackEntity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces each key's null value in `_map` with the ScriptureBookEntity having that id. Callers
   * read the filled map afterwards, since nothing is returned.
   */
  private fun __fetchRelationshipscriptureBookV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureBookEntity(_connection: SQLiteConnection, _map: LongSparseArray<ScriptureBookEntity?>) {
    // With no keys there is nothing to load, and an `IN ()` query is never built.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would need more than 999 bound parameters in one statement. The map is
    // handed to `recursiveFetchLongSparseArray` instead, which calls back into this method with
    // smaller maps.
    if (_map.size() > 999) {
      // The `false` flag matches this map's single-value entries, unlike the track helper, which
      // passes `true` for its list values.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->  
        __fetchRelationshipscriptureBookV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureBookEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is explicit, so the fixed indexes 0 to 10 below match this order. Changing
    // the list means changing those indexes too.
    _stringBuilder.append("SELECT `id`,`name`,`testament`,`duration`,`available_for_sample_plan_users`,`scripture_chapters_last_updated_at`,`chapters_count`,`images`,`description`,`app_page_id`,`audio_description` FROM `scripture_book_v4` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one `?` per key. For example, 3 keys give `IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order starting at parameter 1, so parameter count and
    // placeholder count always match.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the result has no `id` column, the method returns and leaves every value in the map
      // null instead of throwing.
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions are fixed instead of looked up by name because the SELECT above lists the
      // columns explicitly.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfTestament: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfHasSampleMaterial: Int = 4
      val _columnIndexOfScripturesLastUpdatedTimestamp: Int = 5
      val _columnIndexOfChapterCount: Int = 6
      val _columnIndexOfImageSet: Int = 7
      val _columnIndexOfDescription: Int = 8
      val _columnIndexOfAppPageId: Int = 9
      val _columnIndexOfAudioDescription: Int = 10
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only rows whose id was requested are stored. A book row is matched to its key by id, so
        // row order does not matter.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ScriptureBookEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTestament: String
          _tmpTestament = _stmt.getText(_columnIndexOfTestament)
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHasSampleMaterial: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfHasSampleMaterial)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHasSampleMaterial).toInt()
          }
          // NULL stays null, 0 becomes false and any other value becomes true. For example, a
          // stored 2 reads as true.
          _tmpHasSampleMaterial = _tmp?.let { it != 0 }
          val _tmpScripturesLastUpdatedTimestamp: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfScripturesLastUpdatedTimestamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfScripturesLastUpdatedTimestamp)
          }
          // A NULL timestamp is passed to `Converters.fromTimestamp` as null instead of being
          // skipped.
          _tmpScripturesLastUpdatedTimestamp = Converters.fromTimestamp(_tmp_1)
          val _tmpChapterCount: Int?
          if (_stmt.isNull(_columnIndexOfChapterCount)) {
            _tmpChapterCount = null
          } else {
            // `chapters_count` may be NULL and then stays null. Otherwise it is narrowed from Long
            // to Int.
            _tmpChapterCount = _stmt.getLong(_columnIndexOfChapterCount).toInt()
          }
          val _tmpImageSet: DwellImageSet?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImageSet)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImageSet)
          }
          // The image set text, or null, goes through `Converters.toDwellImageSet`.
          _tmpImageSet = Converters.toDwellImageSet(_tmp_2)
          val _tmpDescription: String
          // Read with `getText` without a null check, so `description` is expected to be non-NULL
          // in every book row.
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAppPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _tmpAppPageId = null
          } else {
            _tmpAppPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          // Audio description text, or null, is converted with `Converters.toAudioDescription`.
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_3)
          _item_1 =
              ScriptureBookEntity(_tmpId,_tmpName,_tmpTestament,_tmpDuration,_tmpHasSampleMaterial,_tmpScripturesLastUpdatedTimestamp,_tmpChapterCount,_tmpImageSet,_tmpDescription,_tmpAppPageId,_tmpAudioDescription)
          // Overwrites the key's null placeholder with the loaded entity, so the caller's later
          // `get` finds it.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Only the statement is closed. The connection belongs to the caller's `performBlocking`
      // block.
      _stmt.close()
    }
  }

  /**
   * Appends the audio tracks linked to each chapter id in `_map` to that key's list. It joins the
   * `scripture_chapter_track` junction table to `audio_track`.
   */
  private fun __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<AudioTrackEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Over 999 keys the map is split the same way as in the book helper. The `true` flag goes with
    // list-valued entries.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->  
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's `scripture_chapter_id` is selected last, as the 11th column. It tells which
    // chapter's list each track row belongs to.
    _stringBuilder.append("SELECT `audio_track`.`id` AS `id`,`audio_track`.`name` AS `name`,`audio_track`.`scripture_references` AS `scripture_references`,`audio_track`.`duration` AS `duration`,`audio_track`.`artwork_primary_color` AS `artwork_primary_color`,`audio_track`.`available_voiceover_artist_ids` AS `available_voiceover_artist_ids`,`audio_track`.`available_for_sample_plan_users` AS `available_for_sample_plan_users`,`audio_track`.`user_id` AS `user_id`,`audio_track`.`track_type` AS `track_type`,`audio_track`.`last_synced_at` AS `last_synced_at`,_junction.`scripture_chapter_id` FROM `scripture_chapter_track` AS _junction INNER JOIN `audio_track` ON (_junction.`audio_track_id` = `audio_track`.`id`) WHERE _junction.`scripture_chapter_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per chapter id. For example, a map with chapter ids 7 and 9 gives `IN
    // (?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.scripture_chapter_id;
      val _itemKeyIndex: Int = 10
      // Column 10, the key index, holds the junction's chapter id. Columns 0 to 9 follow the
      // aliased `audio_track` columns in SELECT order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfScriptureReferences: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfArtworkPrimaryColor: Int = 4
      val _columnIndexOfAvailableVoiceoverArtistIds: Int = 5
      val _columnIndexOfHasSampleMaterial: Int = 6
      val _columnIndexOfUserId: Int = 7
      val _columnIndexOfTrackType: Int = 8
      val _columnIndexOfLastSyncedAt: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<AudioTrackEntity>? = _map.get(_tmpKey)
        // A row whose chapter id has no list in the map is skipped. Lists are looked up, never
        // created, here.
        if (_tmpRelation != null) {
          val _item_1: AudioTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          val _tmpDuration: Float
          // Duration is read as a double and narrowed to Float, so very precise values lose
          // digits.
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpArtworkPrimaryColor: String
          // Read without a null check, so `artwork_primary_color` is expected to hold text on
          // every joined row.
          _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpHasSampleMaterial: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfHasSampleMaterial)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfHasSampleMaterial).toInt()
          }
          // Same mapping as for books: NULL stays null, 0 is false and anything else is true.
          _tmpHasSampleMaterial = _tmp_1?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpTrackType: String
          _tmpTrackType = _stmt.getText(_columnIndexOfTrackType)
          val _tmpLastSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastSyncedAt)
          }
          // A NULL sync time reaches `Converters.fromTimestamp` as null.
          _tmpLastSyncedAt = Converters.fromTimestamp(_tmp_2)
          _item_1 =
              AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpHasSampleMaterial,_tmpUserId,_tmpTrackType,_tmpLastSyncedAt)
          // Tracks are appended in the order rows come back. A track linked twice to the same
          // chapter in the junction table is added twice.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list. The mapping code calls `Converters` directly, so this class declares
     * no converter classes that the database must supply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
