package com.peltara.dwell.data.databases.scripture_books_db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription

import java.util.Date
import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SimpleScriptureBooksDao_Impl(
  __db: RoomDatabase,
) : SimpleScriptureBooksDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfScriptureBookEntity: EntityInsertAdapter<ScriptureBookEntity>

  private val __deleteAdapterOfScriptureBookEntity: EntityDeleteOrUpdateAdapter<ScriptureBookEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfScriptureBookEntity = object : EntityInsertAdapter<ScriptureBookEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `scripture_book_v4` (`id`,`name`,`testament`,`duration`,`available_for_sample_plan_users`,`scripture_chapters_last_updated_at`,`chapters_count`,`images`,`description`,`app_page_id`,`audio_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ScriptureBookEntity) {
        statement.bindLong(1, entity.bookId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.testament)
        statement.bindDouble(4, entity.duration)
        val _tmpAvailableForSamplePlanUsers: Int? = entity.availableForSamplePlanUsers?.let { it ->
          if (it) 1 else 0
        }
        if (_tmpAvailableForSamplePlanUsers == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpAvailableForSamplePlanUsers.toLong())
        }
        val _tmpChaptersUpdatedAt: Long = Converters.dateToTimestamp(entity.chaptersUpdatedAt)
        statement.bindLong(6, _tmpChaptersUpdatedAt)
        val _tmpChaptersCount: Long? = entity.chaptersCount?.toLong()
        if (_tmpChaptersCount == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpChaptersCount)
        }
        val _tmp: String? = Converters.from(entity.images)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        statement.bindText(9, entity.description)
        val _tmpAppPageId: Long? = entity.appPageId
        if (_tmpAppPageId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpAppPageId)
        }
        val _tmp_1: String? = Converters.from(entity.audioDescription)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfScriptureBookEntity = object : EntityDeleteOrUpdateAdapter<ScriptureBookEntity>() {
      public override fun createQuery(): String = "DELETE FROM `scripture_book_v4` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ScriptureBookEntity) {
        statement.bindLong(1, entity.bookId)
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM scripture_book_v4"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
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

  public override fun insert(entity: ScriptureBookEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, entity)
  }

  public override fun insert(entities: List<ScriptureBookEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, entities)
  }

  // Updates go through the insert-or-replace adapter.
  public override fun update(entity: ScriptureBookEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, entity)
  }

  public override fun update(entities: List<ScriptureBookEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScriptureBookEntity.insert(_connection, entities)
  }

  public override fun delete(entity: ScriptureBookEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureBookEntity.handle(_connection, entity)
  }

  public override fun delete(entities: List<ScriptureBookEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfScriptureBookEntity.handleMultiple(_connection, entities)
  }

  public override fun findAll(): List<ScriptureBookEntity> {
    val _sql: String = "SELECT * FROM scripture_book_v4"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "id")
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
          val _tmpBookId: Long
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTestament: String
          _tmpTestament = _stmt.getText(_columnIndexOfTestament)
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp: Int?
          _tmp = if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) null else _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
          val _tmpChaptersUpdatedAt: Date?
          val _tmp_1: Long?
          _tmp_1 = if (_stmt.isNull(_columnIndexOfChaptersUpdatedAt)) null else _stmt.getLong(_columnIndexOfChaptersUpdatedAt)
          _tmpChaptersUpdatedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpChaptersCount: Int?
          _tmpChaptersCount = if (_stmt.isNull(_columnIndexOfChaptersCount)) null else _stmt.getLong(_columnIndexOfChaptersCount).toInt()
          val _tmpImages: DwellImageSet?
          val _tmp_2: String?
          _tmp_2 = if (_stmt.isNull(_columnIndexOfImages)) null else _stmt.getText(_columnIndexOfImages)
          _tmpImages = Converters.toDwellImageSet(_tmp_2)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAppPageId: Long?
          _tmpAppPageId = if (_stmt.isNull(_columnIndexOfAppPageId)) null else _stmt.getLong(_columnIndexOfAppPageId)
          val _tmpAudioDescription: AudioDescription?
          val _tmp_3: String?
          _tmp_3 = if (_stmt.isNull(_columnIndexOfAudioDescription)) null else _stmt.getText(_columnIndexOfAudioDescription)
          _tmpAudioDescription = Converters.toAudioDescription(_tmp_3)
          _item = ScriptureBookEntity(_tmpBookId,_tmpName,_tmpTestament,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpChaptersUpdatedAt,_tmpChaptersCount,_tmpImages,_tmpDescription,_tmpAppPageId,_tmpAudioDescription)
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
