package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity

import java.util.Date

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(
  names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"]
)
public class CompletedListeningPlanTracksDao_Impl(
  __db: RoomDatabase,
) : CompletedListeningPlanTracksDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCompletedListeningPlanTrackEntity:
      EntityInsertAdapter<CompletedListeningPlanTrackEntity>

  private val __deleteAdapterOfCompletedListeningPlanTrackEntity:
      EntityDeleteOrUpdateAdapter<CompletedListeningPlanTrackEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCompletedListeningPlanTrackEntity = object :
        EntityInsertAdapter<CompletedListeningPlanTrackEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `completed_listening_plan_track` (`uuid`,`audio_track_id`,`completed_at`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: CompletedListeningPlanTrackEntity) {
        statement.bindText(1, entity.uuid.orEmpty())
        statement.bindLong(2, entity.audioTrackId)
        val _tmpcompletedAt: Date? = entity.completedAt
        statement.bindLong(3, Converters.dateToTimestamp(_tmpcompletedAt))
        statement.bindLong(4, Converters.dateToTimestamp(entity.updatedAt))
        statement.bindLong(5, Converters.dateToTimestamp(entity.deletedAt))
        statement.bindLong(6, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfCompletedListeningPlanTrackEntity = object :
        EntityDeleteOrUpdateAdapter<CompletedListeningPlanTrackEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `completed_listening_plan_track` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: CompletedListeningPlanTrackEntity) {
        statement.bindText(1, entity.uuid.orEmpty())
      }
    }
  }

  public override fun insert(entity: CompletedListeningPlanTrackEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCompletedListeningPlanTrackEntity.insert(_connection, entity)
  }

  public override fun insert(list: List<CompletedListeningPlanTrackEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCompletedListeningPlanTrackEntity.insert(_connection, list)
  }

  public override fun update(list: List<CompletedListeningPlanTrackEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCompletedListeningPlanTrackEntity.insert(_connection, list)
  }

  public override fun delete(list: List<CompletedListeningPlanTrackEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCompletedListeningPlanTrackEntity.handleMultiple(_connection, list)
  }

  public override fun update(entity: CompletedListeningPlanTrackEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCompletedListeningPlanTrackEntity.insert(_connection, entity)
  }

  public override fun delete(entity: CompletedListeningPlanTrackEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfCompletedListeningPlanTrackEntity.handle(_connection, entity)
  }

  public override fun since(
    lastSyncTime: Long,
  ): List<CompletedListeningPlanTrackEntity> {
    val _sql: String = "SELECT * FROM completed_listening_plan_track WHERE  updated_at > ? ORDER BY updated_at ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lastSyncTime)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completed_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<CompletedListeningPlanTrackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CompletedListeningPlanTrackEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpCompletedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          _tmpCompletedAt = Converters.fromTimestamp(_tmp)
          val _tmpUpdatedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpDeletedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_2)
          val _tmpSyncedAt: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_3)
          _item = CompletedListeningPlanTrackEntity(_tmpUuid,_tmpAudioTrackId,_tmpCompletedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByTrackId(trackId: Long): CompletedListeningPlanTrackEntity? {
    val _sql: String = "SELECT * FROM completed_listening_plan_track WHERE  audio_track_id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, trackId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completed_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: CompletedListeningPlanTrackEntity?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpCompletedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          _tmpCompletedAt = Converters.fromTimestamp(_tmp)
          val _tmpUpdatedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpDeletedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_2)
          val _tmpSyncedAt: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_3)
          _result = CompletedListeningPlanTrackEntity(_tmpUuid,_tmpAudioTrackId,_tmpCompletedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByIdentifier(uuid: String): CompletedListeningPlanTrackEntity? {
    val _sql: String = "SELECT * FROM completed_listening_plan_track WHERE  uuid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completed_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: CompletedListeningPlanTrackEntity?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpCompletedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          _tmpCompletedAt = Converters.fromTimestamp(_tmp)
          val _tmpUpdatedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpDeletedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_2)
          val _tmpSyncedAt: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_3)
          _result = CompletedListeningPlanTrackEntity(_tmpUuid,_tmpAudioTrackId,_tmpCompletedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun completedTracksCount(): LiveData<Int?> {
    val _sql: String = "SELECT COUNT(*) FROM completed_listening_plan_track"
    return __db.invalidationTracker.createLiveData(arrayOf("completed_listening_plan_track"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findWith(entity: CompletedListeningPlanTrackEntity):
      CompletedListeningPlanTrackEntity? = super.findWith(entity)

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM completed_listening_plan_track"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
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
