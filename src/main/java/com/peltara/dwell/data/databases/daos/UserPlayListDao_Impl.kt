/*
 * Reads and writes rows of the user_playlist table and, for the two relation queries, attaches
 * each playlist's user_playlist_item rows. Writes go through two adapters built once in init: one
 * INSERT OR REPLACE statement serves both insert and update, and one keyed DELETE serves delete.
 * Each query prepares a statement, binds arguments from index 1, resolves column positions,
 * converts the nullable integer timestamp columns to Date through Converters, and closes the
 * statement in a finally block. Relation queries read the parent rows twice: a first pass gathers
 * ids into a map, fetchUserPlaylistItemLegacyRelationship fills each id's list, and a second pass
 * builds the results.
 */
package com.peltara.dwell.data.databases.daos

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
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlayListWithItems
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy

import kotlin.reflect.KClass

/**
 * Silences warnings about the underscore-prefixed locals and qualified names used throughout the
 * class.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class UserPlayListDao_Impl(
  db: RoomDatabase,
) : UserPlayListDao {
  /**
   * Shared by every method: performBlocking takes connections from it, and the LiveData queries
   * use its invalidation tracker.
   */
  private val db: RoomDatabase

  /**
   * Built once and reused by all four insert and update overloads; its statement is INSERT OR
   * REPLACE, so inserting an existing id replaces that row.
   */
  private val insertAdapterOfUserPlayListLegacy: EntityInsertAdapter<UserPlayListLegacy>

  /**
   * Used by both delete overloads; it matches rows by id alone, so the other fields of the passed
   * entity do not affect which row is removed.
   */
  private val deleteAdapterOfUserPlayListLegacy: EntityDeleteOrUpdateAdapter<UserPlayListLegacy>
  init {
    this.db = db
    this.insertAdapterOfUserPlayListLegacy = UserPlayListLegacyInsertAdapter()
    this.deleteAdapterOfUserPlayListLegacy = UserPlayListLegacyDeleteAdapter()
  }

  /**
   * Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true), so
   * an exception during the insert rolls it back.
   */
  override fun insert(userPlayList: UserPlayListLegacy): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserPlayListLegacy.insert(_connection, userPlayList)
  }

  /**
   * All rows are written inside one transaction; if any insert throws, none of the list is kept.
   */
  override fun insert(userPlayList: List<UserPlayListLegacy>): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserPlayListLegacy.insert(_connection, userPlayList)
  }

  /**
   * Update goes through the insert adapter, so the row with this id is replaced, and an id with no
   * row is inserted rather than skipped.
   */
  override fun update(userPlayList: UserPlayListLegacy): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserPlayListLegacy.insert(_connection, userPlayList)
  }

  /**
   * Applies the same replace-or-insert statement to each element, all inside one transaction.
   */
  override fun update(userPlayList: List<UserPlayListLegacy>): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserPlayListLegacy.insert(_connection, userPlayList)
  }

  /**
   * Removes the row whose id equals playListId; an id with no matching row deletes nothing and
   * does not throw.
   */
  override fun delete(userPlayList: UserPlayListLegacy): Unit = performBlocking(db, false, true) { _connection ->
    deleteAdapterOfUserPlayListLegacy.handle(_connection, userPlayList)
  }

  /**
   * Binds and runs the keyed DELETE once per entity within one transaction; a repeated entity in
   * the list simply matches nothing the second time.
   */
  override fun delete(userPlayList: List<UserPlayListLegacy>): Unit = performBlocking(db, false, true) { _connection ->
    deleteAdapterOfUserPlayListLegacy.handleMultiple(_connection, userPlayList)
  }

  /**
   * Read-only and outside a transaction. id and title are read as non-null text; only the first
   * matching row is mapped, and no match returns null.
   */
  override fun findById(uuid: String): UserPlayListLegacy? {
    val _sql: String = "SELECT * FROM user_playlist where  id = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are looked up by name in the SELECT * result; a missing column throws
        // instead of reading a wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: UserPlayListLegacy?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          // Each nullable column is checked with isNull before getLong, because getLong on a NULL
          // yields 0; this way a NULL reaches Converters.fromTimestamp as null rather than as the
          // number 0.
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedAt)
          val _tmp_2: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_3: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_3 = Converters.fromTimestamp(_tmpSyncedAt)
          _result = UserPlayListLegacy(
            playListId = _tmpId,
            title = _tmpTitle,
            updatedAt = _tmp,
            createdAt = _tmp_1,
            deletedAt = _tmp_2,
            syncedAt = _tmp_3,
          )
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a conversion
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * The LiveData reruns this query inside a transaction whenever user_playlist is invalidated; no
   * other table is observed. Only rows whose deleted_at equals 0 match, since a NULL deleted_at
   * fails the comparison; they come newest created_at first, e.g. limit 5 with 8 matching rows
   * yields the 5 latest.
   */
  override fun activeUserPlayLists(limit: Int): LiveData<List<UserPlayListLegacy>> {
    val _sql: String = "SELECT * FROM user_playlist where deleted_at = 0 ORDER by created_at DESC LIMIT ?"
    return db.invalidationTracker.createLiveData(
      tableNames = arrayOf<String>("user_playlist"),
      inTransaction = true
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<UserPlayListLegacy> = mutableListOf()
        // Each step maps one row the same way as findById, so an empty result gives an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: UserPlayListLegacy
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedAt)
          val _tmp_2: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_3: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_3 = Converters.fromTimestamp(_tmpSyncedAt)
          _item = UserPlayListLegacy(
            playListId = _tmpId,
            title = _tmpTitle,
            updatedAt = _tmp,
            createdAt = _tmp_1,
            deletedAt = _tmp_2,
            syncedAt = _tmp_3,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Strictly newer rows: a row whose updated_at equals time is excluded, and rows with NULL
   * updated_at never match. The comparison is on the stored integer, so time must use the same
   * scale that Converters.dateToTimestamp writes.
   */
  override fun since(time: Long): List<UserPlayListLegacy> {
    val _sql: String = "SELECT * FROM user_playlist WHERE  updated_at > ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<UserPlayListLegacy> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserPlayListLegacy
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedAt)
          val _tmp_2: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_3: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_3 = Converters.fromTimestamp(_tmpSyncedAt)
          _item = UserPlayListLegacy(
            playListId = _tmpId,
            title = _tmpTitle,
            updatedAt = _tmp,
            createdAt = _tmp_1,
            deletedAt = _tmp_2,
            syncedAt = _tmp_3,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single step executes the unconditional DELETE in a writable transaction; no rows come back,
   * so the result of step is not checked.
   */
  override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM user_playlist"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the caller's map in place: each key is a user_playlist id and each value a list that
   * receives that playlist's item rows. Callers must put an empty list under every id beforehand.
   * An empty map returns at once without preparing a statement.
   */
  private fun fetchUserPlaylistItemLegacyRelationship(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UserPlaylistItemLegacy>>): Unit {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large key sets are fetched in chunks.
    if (_map.size > 999) {
      // The helper calls back into this method with smaller chunks of the keys, so each chunk's IN
      // list stays within the parameter limit.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchUserPlaylistItemLegacyRelationship(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`user_playlist_id`,`itemable_id`,`itemable_type`,`position`,`updated_at`,`deleted_at`,`synced_at` FROM `user_playlist_item` WHERE `user_playlist_id` IN (")
    val _inputSize: Int = _mapKeySet.size
    // appendPlaceholders writes one ? per key, separated by commas, e.g. 3 keys give IN (?,?,?);
    // the loop below binds the key set in the same order starting at index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name; if it were absent, the method would return with every
      // list left unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_playlist_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the order of the explicit column list in the SELECT above;
      // changing that list means changing these indexes too.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUserPlaylistId: Int = 1
      val _columnIndexOfItemableId: Int = 2
      val _columnIndexOfItemableType: Int = 3
      val _columnIndexOfPosition: Int = 4
      val _columnIndexOfUpdatedAt: Int = 5
      val _columnIndexOfDeletedAt: Int = 6
      val _columnIndexOfSyncedAt: Int = 7
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose playlist id is not a key in this map is skipped, so only lists the caller
        // created are filled.
        val _tmpRelation: MutableList<UserPlaylistItemLegacy>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: UserPlaylistItemLegacy
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserPlaylistId: String
          _tmpUserPlaylistId = _stmt.getText(_columnIndexOfUserPlaylistId)
          val _tmpItemableId: Long
          _tmpItemableId = _stmt.getLong(_columnIndexOfItemableId)
          val _tmpItemableType: String
          _tmpItemableType = _stmt.getText(_columnIndexOfItemableType)
          val _tmpPosition: Int
          // position is stored as an integer and narrowed to Int; a value outside the Int range
          // wraps instead of raising an error.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_2: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _item_1 = UserPlaylistItemLegacy(
            playlistItemId = _tmpId,
            userPlayListId = _tmpUserPlaylistId,
            itemId = _tmpItemableId,
            itemType = _tmpItemableType,
            position = _tmpPosition,
            updatedAt = _tmp,
            deletedAt = _tmp_1,
            syncedAt = _tmp_2,
          )
          // Items are appended in the order SQLite returns them; the query has no ORDER BY, so
          // position does not decide their order here.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only inside a transaction, so the parent query and the item query see the same data.
   * Only the first row of the result becomes the returned value; with no match the map stays
   * empty, the item fetch returns at once, and the method returns null.
   */
  public override fun userPlayListWithItems(uuid: String, limit: Int): UserPlayListWithItems? {
    val _sql: String =
        "SELECT * FROM user_playlist where   id = ? ORDER by updated_at DESC LIMIT ?"
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // The second placeholder is the LIMIT; e.g. uuid "a" with limit 1 binds "a" at index 1 and
        // 1 at index 2.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _collectionItems: ArrayMap<String, MutableList<UserPlaylistItemLegacy>> = ArrayMap()
        // First pass only gathers parent ids as map keys with empty lists; the containsKey check
        // stops a repeated id from swapping in a fresh list.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf())
          }
        }
        // reset rewinds the statement but keeps its bindings, so the second pass reads the same
        // rows again once the items are loaded.
        _stmt.reset()
        // Must run between the two passes: it fills the lists in _collectionItems that the second
        // pass attaches by id.
        fetchUserPlaylistItemLegacyRelationship(_connection, _collectionItems)
        val _result: UserPlayListWithItems?
        if (_stmt.step()) {
          val _item: UserPlayListLegacy
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedAt)
          val _tmp_2: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_3: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_3 = Converters.fromTimestamp(_tmpSyncedAt)
          _item = UserPlayListLegacy(
            playListId = _tmpId,
            title = _tmpTitle,
            updatedAt = _tmp,
            createdAt = _tmp_1,
            deletedAt = _tmp_2,
            syncedAt = _tmp_3,
          )
          val _tmpContainersCollection: MutableList<UserPlaylistItemLegacy>
          // getValue cannot miss, because the first pass added a key for every row this statement
          // returns; the list is the same object the relation fetch filled.
          _tmpContainersCollection = _collectionItems.getValue(_stmt.getText(_columnIndexOfId))
          _result = UserPlayListWithItems(_item, _tmpContainersCollection)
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
   * Like activeUserPlayLists but with each playlist's items; it observes both user_playlist_item
   * and user_playlist, so adding or removing an item also reruns the query. Rows need deleted_at
   * equal to 0 and come by updated_at descending, at most limit of them.
   */
  override fun activeUserPlayListWithContainers(limit: Int): LiveData<List<UserPlayListWithItems>> {
    val _sql: String =
        "SELECT * FROM user_playlist where deleted_at = 0 ORDER by updated_at DESC LIMIT ?"
    return db.invalidationTracker.createLiveData(
      tableNames = arrayOf<String>("user_playlist_item", "user_playlist"),
      inTransaction = true
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _collectionItems: ArrayMap<String, MutableList<UserPlaylistItemLegacy>> = ArrayMap()
        // Same two passes as userPlayListWithItems: collect ids, reset, load items for all ids in
        // one or more IN queries, then build the results.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        fetchUserPlaylistItemLegacyRelationship(_connection, _collectionItems)
        val _result: MutableList<UserPlayListWithItems> = mutableListOf()
        // Every row becomes one result, so the list keeps the query's updated_at order and length.
        while (_stmt.step()) {
          val _item: UserPlayListWithItems
          val _tmpPlayList: UserPlayListLegacy
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: java.util.Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmp_1: java.util.Date?
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          _tmp_1 = Converters.fromTimestamp(_tmpCreatedAt)
          val _tmp_2: java.util.Date?
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmp_2 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmp_3: java.util.Date?
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmp_3 = Converters.fromTimestamp(_tmpSyncedAt)
          _tmpPlayList = UserPlayListLegacy(
            playListId = _tmpId,
            title = _tmpTitle,
            updatedAt = _tmp,
            createdAt = _tmp_1,
            deletedAt = _tmp_2,
            syncedAt = _tmp_3,
          )
          val _tmpContainersCollection: MutableList<UserPlaylistItemLegacy>
          _tmpContainersCollection = _collectionItems.getValue(_stmt.getText(_columnIndexOfId))
          _item = UserPlayListWithItems(_tmpPlayList, _tmpContainersCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun findWith(playList: UserPlayListLegacy): UserPlayListLegacy? {
    // Has no body here: the call runs the default implementation declared in UserPlayListDao.
    return super<UserPlayListDao>.findWith(playList)
  }

  public companion object {
    /**
     * Reports no extra converter classes; the mapping code calls Converters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
