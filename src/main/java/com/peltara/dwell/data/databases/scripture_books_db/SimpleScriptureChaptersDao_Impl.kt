package com.peltara.dwell.data.databases.scripture_books_db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SimpleScriptureChaptersDao_Impl(
  __db: RoomDatabase,
) : SimpleScriptureChaptersDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfScriptureChapterEntity: EntityInsertAdapter<ScriptureChapterEntity>

  private val __deleteAdapterOfScriptureChapterEntity: EntityDeleteOrUpdateAdapter<ScriptureChapterEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfScriptureChapterEntity = object : EntityInsertAdapter<ScriptureChapterEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `scripture_chapter_v4` (`id`,`scripture_book_id`,`numeral`,`verse_count`,`duration`,`available_voiceover_artist_ids`,`scripture_references`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ScriptureChapterEntity) {
        statement.bindLong(1, entity.chapterId)
        statement.bindLong(2, entity.scriptureBookId)
        statement.bindLong(3, entity.numeral)
        statement.bindLong(4, entity.verseCount.toLong())
        statement.bindDouble(5, entity.duration)
        val _tmp: String = Converters.fromListOfInt(entity.availableVoiceoverArtistIds)
        statement.bindText(6, _tmp)
        val _tmpScriptureReferences: String? = entity.scriptureReferences
        if (_tmpScriptureReferences == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpScriptureReferences)
        }
      }
    }
    this.__deleteAdapterOfScriptureChapterEntity = object : EntityDeleteOrUpdateAdapter<ScriptureChapterEntity>() {
      public override fun createQuery(): String = "DELETE FROM `scripture_chapter_v4` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ScriptureChapterEntity) {
        statement.bindLong(1, entity.chapterId)
      }
    }
  }

  public override fun insert(entity: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureChapterEntity.insert(_connection, entity)
  }

  public override fun insert(entities: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureChapterEntity.insert(_connection, entities)
  }

  // Updates go through the insert-or-replace adapter.
  public override fun update(entity: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureChapterEntity.insert(_connection, entity)
  }

  public override fun update(entities: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureChapterEntity.insert(_connection, entities)
  }

  public override fun delete(entity: ScriptureChapterEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureChapterEntity.handle(_connection, entity)
  }

  public override fun delete(entities: List<ScriptureChapterEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureChapterEntity.handleMultiple(_connection, entities)
  }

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
        val _columnIndexOfAvailableVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt, "available_voiceover_artist_ids")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt, "scripture_references")
        val _result: MutableList<ScriptureChapterEntity> = mutableListOf()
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
          _item =
              ScriptureChapterEntity(_tmpChapterId,_tmpScriptureBookId,_tmpNumeral,_tmpVerseCount,_tmpDuration,_tmpAvailableVoiceoverArtistIds,_tmpScriptureReferences)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
