/*
 * Maps rows of the music_album table, and the music_track rows that point at them, to entity
 * objects over raw SQLite statements. Writes go through two adapters built once in init: an INSERT
 * OR REPLACE adapter that serves both insert and update, and a delete-by-id adapter, each run as a
 * blocking write transaction. The two list reads run the album query and collect each album id
 * into a map of empty track lists. They then rewind the statement, fill those lists with one IN
 * query on music_track, and step the album rows again to pair each album with its list.
 * allLiveData wraps this in LiveData that reruns when either table changes, while findAll and
 * findByIdentifier block the calling thread until the result is ready.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MusicAlbumsDao_Impl(
  __db: RoomDatabase,
) : MusicAlbumsDao {
  /**
   * Supplies the connections, transactions and invalidation tracker used by every method here.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update, so both replace a row that conflicts on a unique key instead of
   * failing.
   */
  private val __insertAdapterOfMusicAlbumEntity: EntityInsertAdapter<MusicAlbumEntity>

  /**
   * Binds only the id, so deletion matches rows by id alone and ignores every other field of the
   * passed entity.
   */
  private val __deleteAdapterOfMusicAlbumEntity: EntityDeleteOrUpdateAdapter<MusicAlbumEntity>
  init {
    this.__db = __db
    // The order of columns in this SQL fixes the bind indexes below, from 1 for id to 7 for
    // category.
    this.__insertAdapterOfMusicAlbumEntity = object : EntityInsertAdapter<MusicAlbumEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `music_album` (`id`,`name`,`available`,`updated_at`,`last_synced_at`,`tag`,`category`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: MusicAlbumEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        val _tmp: Int = if (entity.available) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // Both dates go through the converter and always bind as a long, with no bindNull branch,
        // unlike tag and category.
        val _tmpUpdatedAt: Long = Converters.dateToTimestamp(entity.updatedAt)
        statement.bindLong(4, _tmpUpdatedAt)
        val _tmpSyncedAt: Long = Converters.dateToTimestamp(entity.syncedAt)
        statement.bindLong(5, _tmpSyncedAt)
        val _tmpTag: String? = entity.tag
        // A null tag needs an explicit bindNull, since bindText takes only a non-null String.
        if (_tmpTag == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTag)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategory)
        }
      }
    }
    this.__deleteAdapterOfMusicAlbumEntity = object : EntityDeleteOrUpdateAdapter<MusicAlbumEntity>() {
      public override fun createQuery(): String = "DELETE FROM `music_album` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: MusicAlbumEntity) {
        statement.bindText(1, entity.id)
      }
    }
  }

  public override fun allLiveData(): LiveData<List<MusicAlbumWithTracks>> {
    val _sql: String = "SELECT * FROM music_album  ORDER by updated_at DESC "
    // Watching both tables means a change to any track, not only to an album, reruns the query and
    // emits a fresh list. The true flag runs each recomputation in a transaction, so the album and
    // track reads agree.
    return __db.invalidationTracker.createLiveData(arrayOf("music_track",
        "music_album"), true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name, so the mapping does not rely on the column order of
        // SELECT *. A missing column throws instead of reading the wrong index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        // Keyed by album id, each value is the list that will end up inside that album's
        // MusicAlbumWithTracks.
        val _collectionTracks: ArrayMap<String, MutableList<MusicTrackEntity>> =
            ArrayMap<String, MutableList<MusicTrackEntity>>()
        // First pass: one empty list per album id. The containsKey check keeps the first list if
        // an id repeats.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTracks.containsKey(_key)) {
            _collectionTracks.put(_key, mutableListOf<MusicTrackEntity>())
          }
        }
        // Rewinds the same prepared statement, so the rows can be stepped a second time after the
        // track fetch without preparing it again.
        _stmt.reset()
        // Fills the lists in place. It must run before the second pass, which hands these same
        // list objects to each result item.
        __fetchRelationshipmusicTrackAsMusicTrackEntity(_connection, _collectionTracks)
        val _result: MutableList<MusicAlbumWithTracks> = mutableListOf<MusicAlbumWithTracks>()
        while (_stmt.step()) {
          val _item: MusicAlbumWithTracks
          val _tmpAlbum: MusicAlbumEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvailable: Boolean
          val _tmp: Int
          // Any nonzero value reads as true, so a stored 2 gives true and only 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfAvailable).toInt()
          _tmpAvailable = _tmp != 0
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
          val _tmpTag: String?
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          _tmpAlbum = MusicAlbumEntity(_tmpId, _tmpName, _tmpAvailable, _tmpUpdatedAt, _tmpSyncedAt,
              _tmpTag, _tmpCategory)
          val _tmpTracksCollection: MutableList<MusicTrackEntity>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          // getValue throws on a missing key, but every id stepped here was put into the map by
          // the first pass. For example, if albums a and b are read and only a has tracks, b still
          // gets its empty list.
          _tmpTracksCollection = _collectionTracks.getValue(_key_1)
          _item = MusicAlbumWithTracks(_tmpAlbum, _tmpTracksCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(entity: MusicAlbumEntity) {
    // Blocks the caller and runs as a read-write transaction; the false and true flags select that
    // mode.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicAlbumEntity.insert(_connection, entity)
    }
  }

  public override fun insert(entity: List<MusicAlbumEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMusicAlbumEntity.insert(_connection, entity)
    }
  }

  /**
   * Uses the insert adapter, so updating an id that has no row inserts a new row rather than
   * changing nothing.
   */
  public override fun update(entity: MusicAlbumEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfMusicAlbumEntity.insert(_connection, entity)
  }

  public override fun update(entity: List<MusicAlbumEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfMusicAlbumEntity.insert(_connection, entity)
  }

  public override fun delete(entity: MusicAlbumEntity) {
    // A missing id deletes nothing and raises no error.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfMusicAlbumEntity.handle(_connection, entity)
    }
  }

  public override fun delete(entity: List<MusicAlbumEntity>) {
    // Each entity is deleted inside the one transaction, so an exception part-way rolls back the
    // whole batch.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfMusicAlbumEntity.handleMultiple(_connection, entity)
    }
  }

  /**
   * Returns only the album row, without tracks. It runs read-only and outside a transaction, since
   * it issues a single query.
   */
  public override fun findByIdentifier(remoteIdentifier: String): MusicAlbumEntity? {
    val _sql: String = "SELECT * FROM music_album where  id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, remoteIdentifier)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _result: MusicAlbumEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailable).toInt()
          _tmpAvailable = _tmp != 0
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
          val _tmpTag: String?
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          _result = MusicAlbumEntity(_tmpId, _tmpName, _tmpAvailable, _tmpUpdatedAt, _tmpSyncedAt,
              _tmpTag, _tmpCategory)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findAll(): List<MusicAlbumWithTracks> {
    val _sql: String = "SELECT * FROM music_album  ORDER by updated_at DESC"
    // Read-only but inside a transaction, so the album query and the later track query see the
    // same data.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _collectionTracks: ArrayMap<String, MutableList<MusicTrackEntity>> =
            ArrayMap<String, MutableList<MusicTrackEntity>>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTracks.containsKey(_key)) {
            _collectionTracks.put(_key, mutableListOf<MusicTrackEntity>())
          }
        }
        _stmt.reset()
        __fetchRelationshipmusicTrackAsMusicTrackEntity(_connection, _collectionTracks)
        val _result: MutableList<MusicAlbumWithTracks> = mutableListOf<MusicAlbumWithTracks>()
        while (_stmt.step()) {
          val _item: MusicAlbumWithTracks
          val _tmpAlbum: MusicAlbumEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailable).toInt()
          _tmpAvailable = _tmp != 0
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
          val _tmpTag: String?
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          _tmpAlbum = MusicAlbumEntity(_tmpId, _tmpName, _tmpAvailable, _tmpUpdatedAt, _tmpSyncedAt,
              _tmpTag, _tmpCategory)
          val _tmpTracksCollection: MutableList<MusicTrackEntity>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpTracksCollection = _collectionTracks.getValue(_key_1)
          _item = MusicAlbumWithTracks(_tmpAlbum, _tmpTracksCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Appends each matching track to the list already stored under its album id and adds no keys. An
   * empty map returns before any query is built.
   */
  private fun __fetchRelationshipmusicTrackAsMusicTrackEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<MusicTrackEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Past 999 keys the map is split into smaller maps that each pass through this method again,
    // so no single IN list binds more than 999 parameters.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipmusicTrackAsMusicTrackEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are named explicitly here, which is why the indexes below can be the fixed values 0
    // to 4.
    _stringBuilder.append("SELECT `id`,`music_album_id`,`name`,`audio_file_url`,`position` FROM `music_track` WHERE `music_album_id` IN (")
    val _inputSize: Int = _mapKeySet.size
    // Adds one comma-separated placeholder per key, so three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in key-set order starting at 1, one per placeholder.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column were absent, this returns with every list left empty; the finally block
      // still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "music_album_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfMusicAlbumId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfAudioFileUrl: Int = 3
      val _columnIndexOfPosition: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose album id has no entry in the map is skipped rather than added.
        val _tmpRelation: MutableList<MusicTrackEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: MusicTrackEntity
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
            // The stored position is read as a long and narrowed to Int.
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _item_1 = MusicTrackEntity(_tmpId, _tmpMusicAlbumId, _tmpName, _tmpAudioFileUrl,
              _tmpPosition)
          // This query has no ORDER BY, so each list keeps the order in which SQLite returns its
          // rows and is not sorted by position.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because Converters is called directly rather than supplied as an
     * instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
