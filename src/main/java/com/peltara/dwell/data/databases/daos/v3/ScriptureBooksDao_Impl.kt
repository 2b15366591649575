/*
 * Stores and reads scripture book rows in the Room table scripture_book_v4 and, on request,
 * attaches each book's chapters from scripture_chapter_v4. Writes go through two adapters built
 * once in the init block: an INSERT OR REPLACE statement shared by insert and update, and a delete
 * keyed on id. Each read prepares one statement on a connection handed out by performBlocking,
 * maps columns to ScriptureBookEntity fields through Converters for dates, images and audio
 * descriptions, and closes the statement in a finally block. The two chapter-joined reads step
 * their statement twice: first to gather book ids, then, after the chapters for those ids are
 * loaded into a LongSparseArray, to build the result.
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
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements ScriptureBooksDao over a RoomDatabase. Each public method runs its work inside
 * performBlocking, whose second argument marks the work read-only and whose third asks for a
 * transaction. Writes run as (false, true), plain reads as (true, false) and chapter-joined reads
 * as (true, true).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "LOCAL_VARIABLE_EARLY_DECLARATION", "UNUSED_ANONYMOUS_PARAMETER", "REMOVAL")
public class ScriptureBooksDao_Impl(
  __db: RoomDatabase,
) : ScriptureBooksDao {
  /**
   * Database that every performBlocking call uses to obtain a connection; it is set once in init
   * and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Reused by both insert overloads and both update overloads, so any change to its column list or
   * binding order affects all four.
   */
  private val __insertAdapterOfScriptureBookEntity: EntityInsertAdapter<ScriptureBookEntity>

  /**
   * Deletes by id only. The other fields of the passed entity are not bound, so an entity whose
   * bookId matches a stored row deletes that row whatever its other values.
   */
  private val __deleteAdapterOfScriptureBookEntity: EntityDeleteOrUpdateAdapter<ScriptureBookEntity>
  /**
   * Both adapters are created here once and hold only their SQL text and binding code, so the same
   * objects serve every call on whatever connection performBlocking supplies.
   */
  init {
    this.__db = __db
    // Placeholders are bound by 1-based position in the column list order: id is 1 and
    // audio_description is 11. Adding a column means adding a placeholder and shifting every later
    // bind index.
    this.__insertAdapterOfScriptureBookEntity = object : EntityInsertAdapter<ScriptureBookEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `scripture_book_v4` (`id`,`name`,`testament`,`duration`,`available_for_sample_plan_users`,`scripture_chapters_last_updated_at`,`chapters_count`,`images`,`description`,`app_page_id`,`audio_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable fields are bound as SQL NULL rather than skipped, so all eleven placeholders are
      // bound on each call.
      protected override fun bind(statement: SQLiteStatement, entity: ScriptureBookEntity) {
        // bookId fills the id column; the delete adapter binds the same field, so one value
        // identifies a row for both writing and removal.
        statement.bindLong(1, entity.bookId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.testament)
        // duration is bound as a floating-point value and read back with getDouble.
        statement.bindDouble(4, entity.duration)
        // Booleans are stored as integers: true becomes 1, false becomes 0 and a null flag stays
        // NULL. The read paths turn any non-zero value back into true.
        val _tmp: Int? = entity.availableForSamplePlanUsers?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        // dateToTimestamp returns a non-null Long here, so column 6 is always bound as an integer
        // and never as NULL from this path.
        val _tmpDate: Long = Converters.dateToTimestamp(entity.chaptersUpdatedAt)
        statement.bindLong(6, _tmpDate)
        val _tmpChaptersCount: Int? = entity.chaptersCount
        if (_tmpChaptersCount == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpChaptersCount.toLong())
        }
        // The image set is stored as text produced by Converters.from; a null result from the
        // converter is written as NULL in column 8.
        val _tmpImages: String? = Converters.from(entity.images)
        if (_tmpImages == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImages)
        }
        // Description is bound as text with no null branch, matching its non-null type on the
        // entity.
        statement.bindText(9, entity.description)
        val _tmpAppPageId: Long? = entity.appPageId
        if (_tmpAppPageId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpAppPageId)
        }
        // Same pattern as the images column: the audio description is turned into text by
        // Converters.from, and a null text becomes NULL in column 11.
        val _tmpAudioDescription: String? = Converters.from(entity.audioDescription)
        if (_tmpAudioDescription == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAudioDescription)
        }
      }
    }
    this.__deleteAdapterOfScriptureBookEntity = object : EntityDeleteOrUpdateAdapter<ScriptureBookEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `scripture_book_v4` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScriptureBookEntity) {
        // Only the id placeholder exists in the delete statement, so this is the single bind.
        statement.bindLong(1, entity.bookId)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. Because of INSERT OR REPLACE, a book that
   * breaks a uniqueness rule of the table replaces the stored row instead of failing.
   */
  public override fun insert(entity: ScriptureBookEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, entity)
  }

  /**
   * All items are written within the one transaction opened by performBlocking, so an exception
   * partway rolls back the whole list; an empty list writes nothing.
   */
  public override fun insert(items: List<ScriptureBookEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, items)
  }

  /**
   * Update reuses the insert adapter, so it writes the whole row with INSERT OR REPLACE: if no row
   * has this id, one is inserted rather than nothing changing.
   */
  public override fun update(entity: ScriptureBookEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfScriptureBookEntity.insert(_connection, entity)
    }
  }

  /**
   * List form of update, also through INSERT OR REPLACE inside one transaction; each item is
   * written as a full row.
   */
  public override fun update(items: List<ScriptureBookEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfScriptureBookEntity.insert(_connection, items)
    }
  }

  /**
   * Removes the row whose id equals entity.bookId. The row count from handle is dropped, so
   * callers cannot tell whether a row existed.
   */
  public override fun delete(entity: ScriptureBookEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureBookEntity.handle(_connection, entity)
  }

  /**
   * handleMultiple runs the delete once per item within one transaction; ids that are not stored
   * match nothing and are passed over.
   */
  public override fun delete(items: List<ScriptureBookEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureBookEntity.handleMultiple(_connection, items)
  }

  /**
   * Delegates to the interface's own implementation of findWith.
   */
  public override fun findWith(identifier: ScriptureBookEntity): ScriptureBookEntity? = super.findWith(identifier)

  /**
   * Returns every book row in the order SQLite yields them, since the query has no ORDER BY; an
   * empty table gives an empty list.
   */
  public override fun findAll(): List<ScriptureBookEntity> {
    // The statement text is constant and takes no arguments.
    val _sql: String = "SELECT * FROM scripture_book_v4"
    // Read-only connection without a transaction, since a single statement is enough for this
    // read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even when a column lookup or a converter throws, so
      // the connection is not left holding a prepared statement.
      try {
        // Indexes are looked up by name rather than assumed, because SELECT * orders columns by
        // the table definition. getColumnIndexOrThrow fails at once if a column was renamed or
        // dropped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        // Rows are collected into a mutable list that is returned as it is.
        val _result: MutableList<ScriptureBookEntity> = mutableListOf()
        // step returns false once the rows run out, which ends the loop; each pass builds one
        // entity from the current row.
        while (_stmt.step()) {
          val _item: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          // name, testament and description are read with getText without a null check, matching
          // their non-null types on the entity.
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          // The flag is read through a nullable Int so that SQL NULL stays null instead of reading
          // as 0 and turning into false.
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            // The stored integer is read as a Long and narrowed with toInt, which keeps only its
            // low 32 bits.
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          // Arguments are positional and must follow the constructor's parameter order: id, name,
          // testament, duration, flag, update date, count, images, description, page id, audio
          // description.
          _item = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          _result.add(_item)
        }
        // The list is the block's value, so performBlocking hands it back to the caller after the
        // finally block has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on the fixed testament value 'apocrypha'. Rows are mapped exactly as in findAll, and
   * no match yields an empty list.
   */
  public override fun apocrypha(): List<ScriptureBookEntity> {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   testament = 'apocrypha'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: MutableList<ScriptureBookEntity> = mutableListOf()
        // Same per-row mapping as findAll. Any change to how columns map to fields has to be
        // repeated in each query method of this class.
        while (_stmt.step()) {
          val _item: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _item = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as apocrypha, but for the testament value 'new_testament'.
   */
  public override fun newTestament(): List<ScriptureBookEntity> {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   testament = 'new_testament'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: MutableList<ScriptureBookEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _item = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as apocrypha, but for the testament value 'old_testament'.
   */
  public override fun oldTestament(): List<ScriptureBookEntity> {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   testament = 'old_testament'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: MutableList<ScriptureBookEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _item = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one book by id and returns it, or null when no row matches.
   */
  public override fun findScriptureBookByBookId(bookId: Long): ScriptureBookEntity? {
    // Same SQL as findByIdentifier and findScriptureBookWithChapterInfo; all three look a book up
    // by its id.
    val _sql: String = "SELECT * FROM scripture_book_v4 where   id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound to the single placeholder at index 1 before any column lookup or step.
        _stmt.bindLong(_argIndex, bookId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: ScriptureBookEntity?
        if (_stmt.step()) {
          val _tmpBookId: Long
          _tmpBookId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTestament: String
          _tmpTestament = _stmt.getText(_columnIndexOfTestament)
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _tmpAvailableForSamplePlanUsers: Boolean?
          _tmpAvailableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _tmpChaptersUpdatedAt_1: Date?
          _tmpChaptersUpdatedAt_1 = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _tmpChaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _tmpChaptersCount = null
          } else {
            _tmpChaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAppPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _tmpAppPageId = null
          } else {
            _tmpAppPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _result = ScriptureBookEntity(_tmpBookId,_tmpName,_tmpTestament,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpChaptersUpdatedAt_1,_tmpChaptersCount,_tmpImages,_tmpDescription,_tmpAppPageId,_tmpAudioDescription)
        } else {
          // When no row has this id, the method returns null rather than throwing.
          _result = null
        }
        _result
      } finally {
        // Closing in finally also runs on the null path and when mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the book with the given id together with all its chapters, or null when no such book
   * exists.
   */
  public override fun findScriptureBookWithChapterInfo(bookId: Long): ScriptureBookWithChaptersInfo? {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   id = ?"
    // Read-only but inside a transaction, so the book query and the chapter query that follows see
    // the same database state.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: ScriptureBookWithChaptersInfo?
        val _collectionchapters: LongSparseArray<MutableList<ScriptureChapterEntity>?> = LongSparseArray()
        // This first pass over the rows only gathers ids; the containsKey check means a repeated
        // id is put only once.
        while (_stmt.step()) {
          val _tmpKey: Long
          // The id column is the key used to match chapters to books.
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionchapters.containsKey(_tmpKey)) {
            _collectionchapters.put(_tmpKey, ArrayList())
          }
        }
        // reset rewinds the statement so the second step below reads the first row again. The
        // bound id is kept, since reset does not clear bindings.
        _stmt.reset()
        // Loads chapters for every gathered id into the lists in _collectionchapters before the
        // book row is mapped, so the list is complete when it is paired with the book. If the
        // first pass found nothing, the map is empty and the fetch returns at once.
        __fetchRelationshipscriptureChapterV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureChapterEntity(_connection, _collectionchapters)
        // Example: for bookId 5 with three chapters stored, the first pass puts key 5 with an
        // empty list, the fetch appends three ScriptureChapterEntity items, and this step maps row
        // 5 and pairs it with that list.
        if (_stmt.step()) {
          val _tmpScripture: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          // The book is mapped with the same column rules as the plain queries before it is paired
          // with its chapters.
          _tmpScripture = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          val _tmpChaptersCollection: MutableList<ScriptureChapterEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // The first pass put this key for this same row, so the lookup finds a list;
          // checkNotNull turns a missing entry into an IllegalStateException with this message.
          _tmpChaptersCollection = checkNotNull(_collectionchapters[_tmpKey_1]) { "Required value was null." }
          // The result holds the list object owned by the map, the same one the fetch appended to.
          _result = ScriptureBookWithChaptersInfo(_tmpScripture,_tmpChaptersCollection)
        } else {
          // No row matched, so the chapter map was empty too and no chapter query ran.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the interface's own implementation of scriptureBookWithChapterInfo.
   */
  public override fun scriptureBookWithChapterInfo(bookId: Long): ScriptureBookWithChaptersInfo? =
      super.scriptureBookWithChapterInfo(bookId)

  /**
   * Delegates to the interface's own implementation of scriptureBookByBookId.
   */
  public override fun scriptureBookByBookId(bookId: Long): ScriptureBookEntity? =
      super.scriptureBookByBookId(bookId)

  /**
   * Same query and mapping as findScriptureBookByBookId, keyed by the identifier argument; returns
   * null when no row has that id.
   */
  public override fun findByIdentifier(identifier: Long): ScriptureBookEntity? {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, identifier)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: ScriptureBookEntity?
        if (_stmt.step()) {
          val _tmpBookId: Long
          _tmpBookId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTestament: String
          _tmpTestament = _stmt.getText(_columnIndexOfTestament)
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _tmpAvailableForSamplePlanUsers: Boolean?
          _tmpAvailableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _tmpChaptersUpdatedAt_1: Date?
          _tmpChaptersUpdatedAt_1 = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _tmpChaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _tmpChaptersCount = null
          } else {
            _tmpChaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAppPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _tmpAppPageId = null
          } else {
            _tmpAppPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _result = ScriptureBookEntity(_tmpBookId,_tmpName,_tmpTestament,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpChaptersUpdatedAt_1,_tmpChaptersCount,_tmpImages,_tmpDescription,_tmpAppPageId,_tmpAudioDescription)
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
   * Works like findScriptureBookWithChapterInfo but matches on name; returns null when no book has
   * this name.
   */
  public override fun scriptureBookByNameWithChapterInfo(name: String):
      ScriptureBookWithChaptersInfo? {
    val _sql: String = "SELECT * FROM scripture_book_v4 where   name = ?"
    // As with the id lookup, the book and chapter queries share one read-only transaction.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The name is compared with = rather than LIKE, so no wildcard matching takes place.
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTestament: Int = getColumnIndexOrThrow(_stmt, "testament")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
        val _columnIndexOfChaptersUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "scripture_chapters_last_updated_at")
        val _columnIndexOfChaptersCount: Int = getColumnIndexOrThrow(_stmt, "chapters_count")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfAudioDescription: Int = getColumnIndexOrThrow(_stmt, "audio_description")
        val _result: ScriptureBookWithChaptersInfo?
        val _collectionchapters: LongSparseArray<MutableList<ScriptureChapterEntity>?> = LongSparseArray()
        // If several books share the name, each of their ids is collected here and all their
        // chapters are loaded, but only the first row stepped below becomes the result. Example:
        // with ids 3 and 7 under the same name, chapters for both are fetched and the first
        // returned book comes back with its own chapters only.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionchapters.containsKey(_tmpKey)) {
            _collectionchapters.put(_tmpKey, ArrayList())
          }
        }
        // Rewinds with the name binding kept, so the next step reads the first matching row again.
        _stmt.reset()
        __fetchRelationshipscriptureChapterV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureChapterEntity(_connection, _collectionchapters)
        if (_stmt.step()) {
          val _tmpScripture: ScriptureBookEntity
          val _item_bookId: Long
          _item_bookId = _stmt.getLong(_columnIndexOfId)
          val _item_name: String
          _item_name = _stmt.getText(_columnIndexOfName)
          val _item_testament: String
          _item_testament = _stmt.getText(_columnIndexOfTestament)
          val _item_duration: Double
          _item_duration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          val _item_availableForSamplePlanUsers: Boolean?
          _item_availableForSamplePlanUsers = _tmp?.let { _tmp != 0 }
          val _tmpChaptersUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) {
            _tmpChaptersUpdatedAt = null
          } else {
            _tmpChaptersUpdatedAt = _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          }
          val _item_chaptersUpdatedAt: Date?
          _item_chaptersUpdatedAt = Converters.fromTimestamp(_tmpChaptersUpdatedAt)
          val _item_chaptersCount: Int?
          if (_stmt.isNull(_columnIndexOfChaptersCount)) {
            _item_chaptersCount = null
          } else {
            _item_chaptersCount = _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          }
          val _tmpImages: DwellImageSet?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImages)
          }
          _tmpImages = Converters.toDwellImageSet(_tmp_1)
          val _item_description: String
          _item_description = _stmt.getText(_columnIndexOfDescription)
          val _item_appPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _item_appPageId = null
          } else {
            _item_appPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpAudioDescription: AudioDescription?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAudioDescription)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAudioDescription)
          }
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_2)
          _tmpScripture = ScriptureBookEntity(_item_bookId,_item_name,_item_testament,_item_duration,_item_availableForSamplePlanUsers,_item_chaptersUpdatedAt,_item_chaptersCount,_tmpImages,_item_description,_item_appPageId,_tmpAudioDescription)
          val _tmpChaptersCollection: MutableList<ScriptureChapterEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // Lists are keyed by book id, so the chapters returned belong only to the row mapped
          // here, even when the map holds lists for other matching books.
          _tmpChaptersCollection = checkNotNull(_collectionchapters[_tmpKey_1]) { "Required value was null." }
          _result = ScriptureBookWithChaptersInfo(_tmpScripture,_tmpChaptersCollection)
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
   * Returns the number of rows in scripture_book_v4.
   */
  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM scripture_book_v4"
    // Read-only and without a transaction, since this is a single aggregate query.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even on an empty table, giving 0 there; the else branch returns
        // 0 if no row comes back at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 as a Long and narrowed with toInt.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the chapter lists in _map: for each book id key, it appends every scripture_chapter_v4
   * row whose scripture_book_id equals that key. It only appends; it never adds keys or replaces
   * lists, so callers must put a list for each id beforehand and read the lists afterwards.
   */
  private
      fun __fetchRelationshipscriptureChapterV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureChapterEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ScriptureChapterEntity>?>) {
    // With no keys there is nothing to query, and an empty IN () list is never built.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys, recursiveFetchLongSparseArray splits the map into smaller maps and calls
    // this method again for each one, so no single statement binds more than 999 ids. With the
    // relation flag set, the smaller maps carry the same list objects, so chapters land in the
    // caller's lists.
    if (_map.size() > 999) {
      // The lambda reuses the same connection, so every batch runs inside the caller's
      // transaction.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipscriptureChapterV4AscomPeltaraDwellDataDatabasesModelsV3ScriptureBookScriptureChapterEntity(_connection,
            _tmpMap)
      }
      // Returns after the batches, since the whole map has been handled through them.
      return
    }
    // The SQL is built per call because the number of placeholders depends on the key count.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`scripture_book_id`,`numeral`,`verse_count`,`duration`,`available_voiceover_artist_ids`,`scripture_references` FROM `scripture_chapter_v4` WHERE `scripture_book_id` IN (")
    val _inputSize: Int = _map.size()
    // Example: three keys give IN (?,?,?), and the loop below binds those keys in the map's key
    // order to indexes 1, 2 and 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Bind indexes start at 1 and rise by one per key, matching the placeholders just appended.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. If it is absent, the method returns with the lists
      // unchanged, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "scripture_book_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Each returned row is one chapter. With no ORDER BY, chapter order within a list is
      // whatever SQLite produces.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A row is appended only when its book id is a key of _map; the IN list makes that true
        // for each row returned.
        val _tmpRelation: MutableList<ScriptureChapterEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ScriptureChapterEntity
          val _tmpChapterId: Long
          // The remaining columns are read by fixed positions 0 to 6, which match the explicit
          // column list in the SELECT above, so that list and these indexes must change together.
          _tmpChapterId = _stmt.getLong(0)
          val _tmpScriptureBookId: Long
          _tmpScriptureBookId = _stmt.getLong(1)
          val _tmpNumeral: Long
          _tmpNumeral = _stmt.getLong(2)
          val _tmpVerseCount: Int
          // verse_count is stored as an integer and narrowed to Int with toInt.
          _tmpVerseCount = _stmt.getLong(3).toInt()
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(4)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          // available_voiceover_artist_ids is read as text without a null check and decoded by
          // Converters.toListOfInt into the chapter's list of ints.
          _tmp = _stmt.getText(5)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(6)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(6)
          }
          // Constructor arguments follow the select list order: id, book id, numeral, verse count,
          // duration, artist ids, references.
          _item_1 =
              ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          // Appending to the shared list is how results reach the caller; the method returns
          // nothing.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // The statement is closed whether the loop finished, the key column was absent or a read
      // threw.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no classes. The conversions in this class call Converters directly rather than
     * through an instance supplied by the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
