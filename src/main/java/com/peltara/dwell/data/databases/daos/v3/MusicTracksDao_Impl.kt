/*
 * Stores, removes and looks up rows of the music_track table through a Room database. Two adapters
 * are built once in init and hold the SQL. The insert adapter writes all five columns with INSERT
 * OR REPLACE and serves both insert and update. The delete adapter matches on id alone. Each write
 * runs through performBlocking as a non-read-only call inside a transaction, and findByIdentifier
 * runs read-only and maps at most one row back into a MusicTrackEntity.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity
import kotlin.reflect.KClass

public class MusicTracksDao_Impl(
  __db: RoomDatabase,
) : MusicTracksDao {
  private val __db: RoomDatabase

  /**
   * Shared by insert and update. Because of OR REPLACE, writing an entity whose id already exists
   * replaces that row instead of failing.
   */
  private val __insertAdapterOfMusicTrackEntity: EntityInsertAdapter<MusicTrackEntity>

  /**
   * Matches rows by id only, so every other field of the entity passed to delete is ignored.
   */
  private val __deleteAdapterOfMusicTrackEntity: EntityDeleteOrUpdateAdapter<MusicTrackEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMusicTrackEntity = object : EntityInsertAdapter<MusicTrackEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `music_track` (`id`,`music_album_id`,`name`,`audio_file_url`,`position`) VALUES (?,?,?,?,?)"

      // Bind indices are 1-based and follow the column list in the query: id 1, music_album_id 2,
      // name 3, audio_file_url 4, position 5. A nullable field that is absent binds SQL NULL
      // explicitly.
      protected override fun bind(statement: SQLiteStatement, entity: MusicTrackEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.musicAlbumId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpAudioFileUrl: String? = entity.audioFileUrl
        if (_tmpAudioFileUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAudioFileUrl)
        }
        val _tmpPosition: Int? = entity.position
        if (_tmpPosition == null) {
          statement.bindNull(5)
        } else {
          // The Int is widened to Long for binding, so every Int value is stored unchanged;
          // findByIdentifier narrows it back with toInt.
          statement.bindLong(5, _tmpPosition.toLong())
        }
      }
    }
    this.__deleteAdapterOfMusicTrackEntity = object : EntityDeleteOrUpdateAdapter<MusicTrackEntity>()
        {
      protected override fun createQuery(): String = "DELETE FROM `music_track` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MusicTrackEntity) {
        statement.bindText(1, entity.id)
      }
    }
  }

  public override fun insert(track: MusicTrackEntity) {
    // The arguments false, true make this a write that runs inside a transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicTrackEntity.insert(_connection, track)
    }
  }

  public override fun insert(tracks: List<MusicTrackEntity>) {
    // The whole list is written inside one transaction; an empty list writes no rows.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicTrackEntity.insert(_connection, tracks)
    }
  }

  public override fun delete(track: MusicTrackEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfMusicTrackEntity.handle(_connection, track)
    }
  }

  public override fun delete(tracks: List<MusicTrackEntity>) {
    // Each entity's id is bound in turn to the same DELETE statement; an id with no matching row
    // deletes nothing.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfMusicTrackEntity.handleMultiple(_connection, tracks)
    }
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(track: MusicTrackEntity) {
    // Under OR REPLACE, an update for an id that is not yet stored inserts a new row, where a
    // plain SQL UPDATE would change nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicTrackEntity.insert(_connection, track)
    }
  }

  public override fun update(tracks: List<MusicTrackEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicTrackEntity.insert(_connection, tracks)
    }
  }

  public override fun findByIdentifier(identifier: String): MusicTrackEntity? {
    val _sql: String = "SELECT * FROM music_track where  id = ?"
    // The arguments true, false make this a read-only call without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identifier)
        // Columns are found by name because SELECT * fixes no order. A missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMusicAlbumId: Int = getColumnIndexOrThrow(_stmt, "music_album_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAudioFileUrl: Int = getColumnIndexOrThrow(_stmt, "audio_file_url")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MusicTrackEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMusicAlbumId: String
          _tmpMusicAlbumId = _stmt.getText(_columnIndexOfMusicAlbumId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpAudioFileUrl: String?
          if (_stmt.isNull(_columnIndexOfAudioFileUrl)) {
            _tmpAudioFileUrl = null
          } else {
            _tmpAudioFileUrl = _stmt.getText(_columnIndexOfAudioFileUrl)
          }
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            // A stored value outside the Int range is truncated by toInt. For example, 2147483648
            // reads back as -2147483648.
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _result = MusicTrackEntity(_tmpId, _tmpMusicAlbumId, _tmpName, _tmpAudioFileUrl,
              _tmpPosition)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the default findWith declared on MusicTracksDao.
   */
  public override fun findWith(unsavedObj: MusicTrackEntity): MusicTrackEntity? = super<MusicTracksDao>.findWith(unsavedObj)

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
