package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks

import java.util.Date

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class PlaylistsDao_Impl(
  __db: RoomDatabase,
) : PlaylistsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

  private val __deleteAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPlaylistEntity = object : EntityInsertAdapter<PlaylistEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `playlist` (`id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`group_id`,`updated_at`,`last_synced_at`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
        statement.bindLong(1, entity.playListId)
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
        val _tmpGroupId: Long? = entity.groupId
        if (_tmpGroupId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpGroupId)
        }
        statement.bindLong(7, Converters.dateToTimestamp(entity.updatedAt))
        statement.bindLong(8, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfPlaylistEntity = object : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `playlist` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
        statement.bindLong(1, entity.playListId)
      }
    }
  }

  public override fun insert(entity: PlaylistEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistEntity.insert(_connection, entity)
  }

  public override fun insert(entity: List<PlaylistEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistEntity.insert(_connection, entity)
  }

  public override fun update(entity: PlaylistEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistEntity.insert(_connection, entity)
  }

  public override fun update(entity: List<PlaylistEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistEntity.insert(_connection, entity)
  }

  public override fun delete(entity: PlaylistEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlaylistEntity.handle(_connection, entity)
  }

  public override fun delete(entity: List<PlaylistEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfPlaylistEntity.handleMultiple(_connection, entity)
  }

  public override fun findWith(entity: PlaylistEntity): PlaylistEntity = super<PlaylistsDao>.findWith(entity)

  public override fun deleteUserGroupPlaylists(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE  FROM playlist where  group_id > 0"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun fetchSamplePlaylistIds(): List<Long> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT id FROM playlist where  available_for_sample_plan_users = 1 "
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        val _item: Long
        _item = _stmt.getLong(0)
        _result.add(_item)
      }
      _result
    }
  }

  public override fun findByIdentifier(id: Long): PlaylistEntity? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM playlist where  id = ? "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
      val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
          "available_for_sample_plan_users")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
      val _result: PlaylistEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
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
        val _tmpAvailableForSamplePlanUsers: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
        }
        _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
        val _tmpGroupId: Long?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
        }
        val _tmpUpdatedAt: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
        val _tmpSyncedAt: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
        _result = PlaylistEntity(_tmpId,_tmpName,_tmpDesc,_tmpPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt,_tmpSyncedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  public override fun findPlaylist(id: Long): PlaylistWithTracks? = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM playlist where  id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
      val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
          "available_for_sample_plan_users")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
      val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>> = LongSparseArray<MutableList<AudioTrackEntity>>()
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionTracks.containsKey(_key)) {
          _collectionTracks.put(_key, mutableListOf())
        }
      }
      _stmt.reset()
      __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
          _collectionTracks)
      val _result: PlaylistWithTracks?
      if (_stmt.step()) {
        val _tmpEntity: PlaylistEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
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
        val _tmpAvailableForSamplePlanUsers: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
        }
        _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
        val _tmpGroupId: Long?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
        }
        val _tmpUpdatedAt: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
        val _tmpSyncedAt: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
        _tmpEntity = PlaylistEntity(_tmpId,_tmpName,_tmpDesc,_tmpPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt,_tmpSyncedAt)
        val _tmpTracksCollection: MutableList<AudioTrackEntity>
        val _key_1: Long
        _key_1 = _stmt.getLong(_columnIndexOfId)
        _tmpTracksCollection = checkNotNull(_collectionTracks[_key_1])
        _result = PlaylistWithTracks(_tmpEntity,_tmpTracksCollection)
      } else {
        _result = null
      }
      _result
    }
  }

  private fun
      __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<AudioTrackEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under SQLite's bind-variable limit
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `audio_track`.`id` AS `id`,`audio_track`.`name` AS `name`,`audio_track`.`scripture_references` AS `scripture_references`,`audio_track`.`duration` AS `duration`,`audio_track`.`artwork_primary_color` AS `artwork_primary_color`,`audio_track`.`available_voiceover_artist_ids` AS `available_voiceover_artist_ids`,`audio_track`.`available_for_sample_plan_users` AS `available_for_sample_plan_users`,`audio_track`.`user_id` AS `user_id`,`audio_track`.`track_type` AS `track_type`,`audio_track`.`last_synced_at` AS `last_synced_at`,_junction.`playlist_id` FROM `ActivePlaylistTrack` AS _junction INNER JOIN `audio_track` ON (_junction.`audio_track_id` = `audio_track`.`id`) WHERE _junction.`playlist_id` IN (")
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
      val _itemKeyIndex: Int = 10
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfScriptureReferences: Int = 2
      val _cursorIndexOfDuration: Int = 3
      val _cursorIndexOfArtworkPrimaryColor: Int = 4
      val _cursorIndexOfAvailableVoiceoverArtistIds: Int = 5
      val _cursorIndexOfAvailableForSamplePlanUsers: Int = 6
      val _cursorIndexOfUserId: Int = 7
      val _cursorIndexOfTrackType: Int = 8
      val _cursorIndexOfSyncedAt: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<AudioTrackEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: AudioTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_cursorIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_cursorIndexOfScriptureReferences)
          }
          val _tmpDuration: Float
          _tmpDuration = _stmt.getDouble(_cursorIndexOfDuration).toFloat()
          val _tmpArtworkPrimaryColor: String
          _tmpArtworkPrimaryColor = _stmt.getText(_cursorIndexOfArtworkPrimaryColor)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_cursorIndexOfAvailableForSamplePlanUsers)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfAvailableForSamplePlanUsers).toInt()
          }
          _tmpAvailableForSamplePlanUsers = _tmp_1?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          }
          val _tmpTrackType: String
          _tmpTrackType = _stmt.getText(_cursorIndexOfTrackType)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_cursorIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
          _item_1 = AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpAvailableForSamplePlanUsers,_tmpUserId,_tmpTrackType,_tmpSyncedAt)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
