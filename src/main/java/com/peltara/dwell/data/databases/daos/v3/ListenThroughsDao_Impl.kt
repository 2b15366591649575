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
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThoughtTrackWithAudioTrack
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughWithTracks

import java.util.Date

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ListenThroughsDao_Impl(
  __db: RoomDatabase,
) : ListenThroughsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfListenThroughEntity: EntityInsertAdapter<ListenThroughEntity>

  private val __deleteAdapterOfListenThroughEntity: EntityDeleteOrUpdateAdapter<ListenThroughEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfListenThroughEntity = object : EntityInsertAdapter<ListenThroughEntity>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `listen_through` (`id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`duration`,`updated_at`,`last_synced_at`) VALUES (?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ListenThroughEntity) {
        statement.bindLong(1, entity.listethroughtId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.desc)
        val _tmpPrimaryColor: String? = entity.primaryColor
        if (_tmpPrimaryColor == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPrimaryColor)
        }
        val _tmp: Int? = entity.availableForSamplePlanUsers?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        statement.bindDouble(6, entity.duration.toDouble())
        val _tmpUpdatedAt: Date? = entity.updatedAt
        statement.bindLong(7, Converters.dateToTimestamp(_tmpUpdatedAt))
        statement.bindLong(8, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfListenThroughEntity = object :
        EntityDeleteOrUpdateAdapter<ListenThroughEntity>() {
      public override fun createQuery(): String = "DELETE FROM `listen_through` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ListenThroughEntity) {
        statement.bindLong(1, entity.listethroughtId)
      }
    }
  }

  public override fun insert(item: ListenThroughEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfListenThroughEntity.insert(_connection, item)
  }

  public override fun insert(items: List<ListenThroughEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListenThroughEntity.insert(_connection, items)
  }

  public override fun delete(item: ListenThroughEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfListenThroughEntity.handle(_connection, item)
  }

  public override fun delete(items: List<ListenThroughEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListenThroughEntity.handleMultiple(_connection, items)
  }

  public override fun update(item: ListenThroughEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfListenThroughEntity.insert(_connection, item)
  }

  public override fun update(items: List<ListenThroughEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListenThroughEntity.insert(_connection, items)
  }

  public override fun findByIdentifier(id: Long): ListenThroughEntity? = performBlocking(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM listen_through where  id = ? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
      val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
          "available_for_sample_plan_users")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
      val _result: ListenThroughEntity?
      if (_stmt.step()) {
        val _tmpListethroughtId: Long
        _tmpListethroughtId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDesc: String
        _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        val _tmpPrimaryColor: String?
        if (_stmt.isNull(_columnIndexOfPrimaryColor)) {
          _tmpPrimaryColor = null
        } else {
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
        }
        val _tmpAvailableForSamplePlanUsers: Boolean? = _tmp?.let { it != 0 }
        val _tmpDuration: Float
        _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
        val _tmpUpdatedAt: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        val _tmpUpdatedAt_1: Date? = Converters.fromTimestamp(_tmpUpdatedAt)
        val _tmpSyncedAt: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmpSyncedAt = null
        } else {
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        val _tmpSyncedAt_1: Date? = Converters.fromTimestamp(_tmpSyncedAt)
        _result = ListenThroughEntity(_tmpListethroughtId,_tmpName,_tmpDesc,_tmpPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpDuration,_tmpUpdatedAt_1,_tmpSyncedAt_1)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun findTracks(listenThroughId: Long): List<ListenThoughtTrackWithAudioTrack> =
      performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM listen_through_track where listen_through_id = ? ORDER BY position"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, listenThroughId)
      val _columnIndexOfFlAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
      val _columnIndexOfFlListenThroughId: Int = getColumnIndexOrThrow(_stmt, "listen_through_id")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _collectionAudioTrack: LongSparseArray<MutableList<AudioTrackEntity>> =
          LongSparseArray<MutableList<AudioTrackEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfFlAudioTrackId)
        if (!_collectionAudioTrack.containsKey(_tmpKey)) {
          _collectionAudioTrack.put(_tmpKey, mutableListOf<AudioTrackEntity>())
        }
      }
      _stmt.reset()
      fetchAudioTracks(_connection, _collectionAudioTrack)
      val _result: MutableList<ListenThoughtTrackWithAudioTrack> =
          mutableListOf<ListenThoughtTrackWithAudioTrack>()
      while (_stmt.step()) {
        val _item: ListenThoughtTrackWithAudioTrack
        val _tmpFlAudioTrack: ListenThroughTrackEntity
        val _tmpAudioTrackId: Long
        _tmpAudioTrackId = _stmt.getLong(_columnIndexOfFlAudioTrackId)
        val _tmpListenThroughId: Long
        _tmpListenThroughId = _stmt.getLong(_columnIndexOfFlListenThroughId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        _tmpFlAudioTrack = ListenThroughTrackEntity(_tmpAudioTrackId,_tmpListenThroughId,_tmpPosition)
        val _tmpAudioTracksCollection: MutableList<AudioTrackEntity>
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfFlAudioTrackId)
        _tmpAudioTracksCollection = checkNotNull(_collectionAudioTrack.get(_tmpKey_1))
        _item = ListenThoughtTrackWithAudioTrack(_tmpFlAudioTrack,_tmpAudioTracksCollection)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  private fun fetchAudioTracks(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<AudioTrackEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchAudioTracks(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`scripture_references`,`duration`,`artwork_primary_color`,`available_voiceover_artist_ids`,`available_for_sample_plan_users`,`user_id`,`track_type`,`last_synced_at` FROM `audio_track` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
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
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfScriptureReferences: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfPrimaryColor: Int = 4
      val _columnIndexOfVoiceoverArtistIds: Int = 5
      val _columnIndexOfIsAvailableForSampleUsers: Int = 6
      val _columnIndexOfUserId: Int = 7
      val _columnIndexOfTrackType: Int = 8
      val _columnIndexOfLastSyncedAt: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<AudioTrackEntity>? = _map.get(_tmpKey)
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
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpPrimaryColor: String
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          val _tmpVoiceoverArtistIds: String
          _tmpVoiceoverArtistIds = _stmt.getText(_columnIndexOfVoiceoverArtistIds)
          val _tmpVoiceoverArtistIds_1: List<Int> =
              Converters.toListOfInt(_tmpVoiceoverArtistIds)
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsAvailableForSampleUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsAvailableForSampleUsers).toInt()
          }
          val _tmpIsAvailableForSampleUsers: Boolean? = _tmp?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpTrackType: String
          _tmpTrackType = _stmt.getText(_columnIndexOfTrackType)
          val _tmpLastSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmpLastSyncedAt = null
          } else {
            _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          }
          val _tmpLastSyncedAt_1: Date? = Converters.fromTimestamp(_tmpLastSyncedAt)
          _item_1 =
              AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpPrimaryColor,_tmpVoiceoverArtistIds_1,_tmpIsAvailableForSampleUsers,_tmpUserId,_tmpTrackType,_tmpLastSyncedAt_1)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public override fun findById(id: Long): ListenThroughWithTracks? = super.findById(id)

  public override fun findWith(item: ListenThroughEntity): ListenThroughEntity? = super.findWith(item)

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
