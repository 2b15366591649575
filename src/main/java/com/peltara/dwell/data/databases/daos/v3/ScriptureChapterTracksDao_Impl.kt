/*
 * Implements ScriptureChapterTracksDao over raw SQLite statements, linking audio tracks to
 * scripture chapters in the scripture_chapter_track table. Writes go through two adapters built
 * once in init: one runs INSERT OR REPLACE for both insert and update, and the other deletes by
 * the audio_track_id and scripture_chapter_id pair. Each write runs through performBlocking on a
 * writable connection inside a transaction. Each read runs on a read-only connection without one,
 * binds its ids, steps once, and maps the first row to an entity or returns null.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ScriptureChapterTracksDao_Impl(
  __db: RoomDatabase,
) : ScriptureChapterTracksDao {
  /**
   * Database that every performBlocking call runs against; it is set once in init from the
   * constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update, so both use the same INSERT OR REPLACE statement.
   */
  private val __insertAdapterOfScriptureChapterTrackEntity:
      EntityInsertAdapter<ScriptureChapterTrackEntity>

  /**
   * Matches rows only by the two id columns; position is not part of the WHERE clause.
   */
  private val __deleteAdapterOfScriptureChapterTrackEntity:
      EntityDeleteOrUpdateAdapter<ScriptureChapterTrackEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfScriptureChapterTrackEntity =
        object : EntityInsertAdapter<ScriptureChapterTrackEntity>() {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `scripture_chapter_track` (`audio_track_id`,`scripture_chapter_id`,`position`) VALUES (?,?,?)"

          protected override fun bind(statement: SQLiteStatement,
              entity: ScriptureChapterTrackEntity) {
            // Bind order follows the column list in createQuery: audio_track_id,
            // scripture_chapter_id, position.
            statement.bindLong(1, entity.audioTrackId)
            statement.bindLong(2, entity.scriptureChapterId)
            // position is an Int in the entity, but SQLite binds integers as Long, so it is
            // widened here.
            statement.bindLong(3, entity.position.toLong())
          }
        }
    this.__deleteAdapterOfScriptureChapterTrackEntity =
        object : EntityDeleteOrUpdateAdapter<ScriptureChapterTrackEntity>() {
          protected override fun createQuery(): String =
              "DELETE FROM `scripture_chapter_track` WHERE `audio_track_id` = ? AND `scripture_chapter_id` = ?"

          protected override fun bind(statement: SQLiteStatement,
              entity: ScriptureChapterTrackEntity) {
            statement.bindLong(1, entity.audioTrackId)
            statement.bindLong(2, entity.scriptureChapterId)
          }
        }
  }

  public override fun insert(entity: ScriptureChapterTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfScriptureChapterTrackEntity.insert(_connection, entity)
  }

  /**
   * The whole list is written in one transaction, so an exception partway rolls back the rows
   * already written.
   */
  public override fun insert(list: List<ScriptureChapterTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfScriptureChapterTrackEntity.insert(_connection, list)
  }

  /**
   * Update reuses the insert adapter: with INSERT OR REPLACE, a row that conflicts is replaced and
   * one that does not is inserted rather than skipped.
   */
  public override fun update(entity: ScriptureChapterTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfScriptureChapterTrackEntity.insert(_connection, entity)
  }

  public override fun update(list: List<ScriptureChapterTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfScriptureChapterTrackEntity.insert(_connection, list)
  }

  public override fun delete(entity: ScriptureChapterTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfScriptureChapterTrackEntity.handle(_connection, entity)
  }

  /**
   * handleMultiple runs the DELETE once per entity, all inside this single transaction.
   */
  public override fun delete(list: List<ScriptureChapterTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfScriptureChapterTrackEntity.handleMultiple(_connection, list)
  }

  public override fun findWith(entity: ScriptureChapterTrackEntity): ScriptureChapterTrackEntity? {
    // Delegates to the default body declared in ScriptureChapterTracksDao instead of running SQL
    // here.
    return super<ScriptureChapterTracksDao>.findWith(entity)
  }

  public override fun findByIdentifier(audioTrackId: Long, scriptureChapterId: Long):
      ScriptureChapterTrackEntity? {
    val _sql: String =
        "SELECT * FROM scripture_chapter_track where  audio_track_id = ? and scripture_chapter_id = ?"
    // The arguments true, false mean a read-only connection and no transaction, since a single
    // SELECT needs none.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, audioTrackId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, scriptureChapterId)
        // Column positions are looked up by name after binding; getColumnIndexOrThrow throws if
        // the result has no such column.
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfScriptureChapterId: Int = getColumnIndexOrThrow(_stmt,
            "scripture_chapter_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: ScriptureChapterTrackEntity?
        if (_stmt.step()) {
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpScriptureChapterId: Long
          _tmpScriptureChapterId = _stmt.getLong(_columnIndexOfScriptureChapterId)
          val _tmpPosition: Int
          // The stored value is read as Long and narrowed with toInt, which keeps only the low 32
          // bits of a value outside Int range.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result =
              ScriptureChapterTrackEntity(_tmpAudioTrackId,_tmpScriptureChapterId,_tmpPosition)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun findByAudioTrackId(audioTrackId: Long): ScriptureChapterTrackEntity? {
    val _sql: String = "SELECT * FROM scripture_chapter_track where  audio_track_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, audioTrackId)
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfScriptureChapterId: Int = getColumnIndexOrThrow(_stmt,
            "scripture_chapter_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: ScriptureChapterTrackEntity?
        if (_stmt.step()) {
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpScriptureChapterId: Long
          _tmpScriptureChapterId = _stmt.getLong(_columnIndexOfScriptureChapterId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result =
              ScriptureChapterTrackEntity(_tmpAudioTrackId,_tmpScriptureChapterId,_tmpPosition)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByChapterId(scriptureChapterId: Long): ScriptureChapterTrackEntity? {
    val _sql: String = "SELECT * FROM scripture_chapter_track where  scripture_chapter_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scriptureChapterId)
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfScriptureChapterId: Int = getColumnIndexOrThrow(_stmt,
            "scripture_chapter_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: ScriptureChapterTrackEntity?
        if (_stmt.step()) {
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpScriptureChapterId: Long
          _tmpScriptureChapterId = _stmt.getLong(_columnIndexOfScriptureChapterId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _result =
              ScriptureChapterTrackEntity(_tmpAudioTrackId,_tmpScriptureChapterId,_tmpPosition)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column here maps to a plain Long or Int, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
