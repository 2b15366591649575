/*
 * Implements FavoritesDao over the favorite_item table of a Room database. Writes go through
 * performBlocking as non-read-only transactions. Inserts and updates are both handled by
 * FavoriteEntityInsertAdapter, and deletes by FavoriteEntityDeleteAdapter. Reads prepare a
 * statement, bind arguments, resolve column indexes once and map each row into a FavoriteEntity,
 * converting the three date columns through Converters.fromTimestamp. Observable reads return
 * LiveData, a Flow or a LimitOffsetPagingSource, which Room re-runs when favorite_item changes.
 * Four reads keep only rows whose deleted_at equals 0, while since, the two lookups, the count and
 * getAllItems see every row.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FavoritesDao_Impl(
  __db: RoomDatabase,
) : FavoritesDao {
  /**
   * Database that every query here runs against; it is handed to performBlocking,
   * performSuspending, the invalidation tracker and the paging sources.
   */
  private val __db: RoomDatabase

  /**
   * Stateless adapters are built once in init and reused for every write call; the insert adapter
   * also serves both update overloads.
   */
  private val __insertAdapterOfFavoriteEntity: EntityInsertAdapter<FavoriteEntity>

  private val __deleteAdapterOfFavoriteEntity: EntityDeleteOrUpdateAdapter<FavoriteEntity>

  /**
   * Runs at construction, so both adapters exist before any DAO method can be called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteEntity = FavoriteEntityInsertAdapter()
    this.__deleteAdapterOfFavoriteEntity = FavoriteEntityDeleteAdapter()
  }

  /**
   * Runs the insert inside a write transaction (read-only false, transaction true) and blocks the
   * calling thread until it finishes; an existing row that clashes on a unique key is replaced.
   */
  public override fun insert(entity: FavoriteEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfFavoriteEntity.insert(_connection, entity)
  }

  /**
   * Inserts the whole list within one transaction, so a failure part way rolls back the rows
   * already written by this call; an empty list writes nothing.
   */
  public override fun insert(post: List<FavoriteEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfFavoriteEntity.insert(_connection, post)
  }

  /**
   * Goes through the insert adapter, so an update is an INSERT OR REPLACE: a favorite not yet
   * stored is added instead of skipped, and every column is overwritten with the entity's values.
   */
  public override fun update(entity: FavoriteEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfFavoriteEntity.insert(_connection, entity)
  }

  /**
   * List form of update with the same replace behaviour, all in one transaction.
   */
  public override fun update(post: List<FavoriteEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfFavoriteEntity.insert(_connection, post)
  }

  /**
   * Deletes by id only; the entity's other fields are not compared, and an id with no row removes
   * nothing and raises no error.
   */
  public override fun delete(entity: FavoriteEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfFavoriteEntity.handle(_connection, entity)
  }

  /**
   * Runs the delete statement once per entity inside one transaction, so either all of the listed
   * rows go or none do if a step throws.
   */
  public override fun delete(post: List<FavoriteEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfFavoriteEntity.handleMultiple(_connection, post)
  }

  /**
   * Physically removes every row, including rows with a non-zero deleted_at, unlike the deleted_at
   * = 0 filter that several reads apply.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_item"
    // One step executes the DELETE; use closes the statement even if stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns every row whose updated_at is strictly greater than timestamp, whatever its
   * deleted_at. For a timestamp of 1000, a row stored with 1000 is skipped and one with 1001 is
   * returned. A row with a NULL updated_at never matches, because NULL > ? is not true in SQL.
   * There is no ORDER BY, so the order is whatever SQLite yields.
   */
  public override fun since(timestamp: Long): List<FavoriteEntity> {
    val _sql: String = "SELECT * FROM favorite_item WHERE  updated_at > ?"
    // Read-only and outside a transaction (true, false); the caller's thread blocks until the list
    // is built.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        // Column positions are looked up by name once per query instead of once per row;
        // getColumnIndexOrThrow throws if the result lacks one of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<FavoriteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteEntity
          val _tmpFavoriteId: String
          // id and item_type are read as non-null text, so this mapping relies on those columns
          // never holding NULL.
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          // The three date columns may hold NULL; a NULL is carried as a null Long into
          // Converters.fromTimestamp rather than being read as 0.
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          // Arguments are positional: id, item id, item type, updated, deleted, synced; reordering
          // FavoriteEntity's constructor parameters would silently swap fields here.
          _item =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        // An empty list is returned when no row passes the filter.
        _result
      }
    }
  }

  /**
   * LiveData holding the total row count, including rows with any deleted_at; Room recomputes it
   * after writes that invalidate favorite_item.
   */
  public override fun favoritesCount(): LiveData<Int> {
    val _sql: String = "SELECT COUNT(*) from favorite_item"
    // false runs the query outside a transaction; the table-name array is what the invalidation
    // tracker watches to decide when to re-query.
    return __db.invalidationTracker.createLiveData(arrayOf("favorite_item"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int?
        if (_stmt.step()) {
          // COUNT(*) always yields exactly one non-null row, so this query never reaches the null
          // branches here and below.
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The Long count is narrowed to Int, which would wrap above Int.MAX_VALUE rows.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        // Falls back to 0 when no value was read, so observers never receive null.
        _result ?: 0
      }
    }
  }

  /**
   * Suspending page of rows with deleted_at = 0, newest updated_at first; with limit 20 and offset
   * 40 it returns the 41st to 60th such rows. Rows whose deleted_at is NULL are left out, because
   * NULL = 0 is not true.
   */
  public override suspend fun allUserFavoritesPaginated(limit: Int, offset: Int): List<FavoriteEntity> {
    val _sql: String = "SELECT * FROM favorite_item where deleted_at = 0 ORDER by updated_at DESC LIMIT ? OFFSET ?"
    // performSuspending suspends the coroutine instead of blocking the thread, read-only and
    // without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The Ints are widened to Long for binding; LIMIT takes argument 1 and OFFSET takes
        // argument 2, matching the placeholder order in the SQL.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        // Each call prepares a fresh statement, so the column indexes are resolved again here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<FavoriteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteEntity
          val _tmpFavoriteId: String
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _item =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        // Fewer than limit rows, or none at all, come back once the offset nears or passes the end
        // of the filtered rows.
        _result
      }
    }
  }

  /**
   * Looks up one favorite by its id string, whatever its deleted_at; returns null when no row has
   * that id.
   */
  public override fun findByIdentifier(id: String): FavoriteEntity? {
    val _sql: String = "SELECT * FROM favorite_item where  id = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The id is bound as text and compared with SQL equality against the id column.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: FavoriteEntity?
        if (_stmt.step()) {
          val _tmpFavoriteId: String
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _result =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Finds the favorite for an item id and item type pair, whatever its deleted_at.
   */
  public override fun findByFor(itemId: Long, itemType: String): FavoriteEntity? {
    val _sql: String = "SELECT * FROM favorite_item where  item_id = ? and item_type = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, itemId)
        _argIndex = 2
        // itemType fills the second placeholder; a row must satisfy both conditions to match.
        _stmt.bindText(_argIndex, itemType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: FavoriteEntity?
        if (_stmt.step()) {
          val _tmpFavoriteId: String
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _result =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
        } else {
          // No row for the pair gives null.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Blocking equivalent of the first page of allUserFavoritesPaginated: at most limit rows with
   * deleted_at = 0, newest updated_at first. A limit of 0 yields an empty list, and SQLite treats
   * a negative LIMIT as no upper bound.
   */
  public override fun userFavorites(limit: Int): List<FavoriteEntity> {
    val _sql: String = "SELECT * FROM favorite_item where deleted_at = 0 ORDER by updated_at DESC LIMIT ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<FavoriteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteEntity
          val _tmpFavoriteId: String
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _item =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * PagingSource over rows with deleted_at = 0, newest updated_at first. For each page,
   * LimitOffsetPagingSource wraps this query with its own LIMIT and OFFSET and counts the rows
   * itself. It also watches favorite_item and invalidates the source when that table changes, so
   * the pager reloads.
   */
  public override fun allUserFavorites(): PagingSource<Int, FavoriteEntity> {
    val _rawQuery = RoomRawQuery("SELECT * FROM favorite_item where deleted_at = 0 ORDER by updated_at DESC")
    return object : LimitOffsetPagingSource<FavoriteEntity>(_rawQuery, __db, "favorite_item") {
      // Called once per page with the already wrapped page query; itemCount is not used by this
      // mapping.
      public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<FavoriteEntity> {
        // The binding function puts the page's limit and offset onto the statement before any
        // step, so it must run first.
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(query.sql).use { _stmt ->
              query.getBindingFunction().invoke(_stmt)
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
              val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
              val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
              val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
              val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
              val _result: MutableList<FavoriteEntity> = mutableListOf()
              while (_stmt.step()) {
                val _item: FavoriteEntity
                val _tmpFavoriteId: String
                _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
                val _tmpItemID: Long
                _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                val _tmpItemType: String
                _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                val _tmpUpdatedAt: Long?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null
                } else {
                  _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmp: Date?
                _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
                val _tmpDeletedAt: Long?
                if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                  _tmpDeletedAt = null
                } else {
                  _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                }
                val _tmp_1: Date?
                _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
                val _tmpSyncedAt: Long?
                if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                  _tmpSyncedAt = null
                } else {
                  _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                }
                val _tmp_2: Date?
                _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
                _item =
                    FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
                _result.add(_item)
              }
              // return@use hands the list out of the use block, which then closes the statement.
              return@use _result
            }
          }
      }
    }
  }

  /**
   * Same query and row mapping as allUserFavorites; each call builds a new PagingSource that does
   * not share state with one from the other method.
   */
  public override fun getAllUserFavorites(): PagingSource<Int, FavoriteEntity> {
    val _rawQuery = RoomRawQuery("SELECT * FROM favorite_item where deleted_at = 0 ORDER by updated_at DESC")
    return object : LimitOffsetPagingSource<FavoriteEntity>(_rawQuery, __db, "favorite_item") {
      // Maps rows exactly as allUserFavorites does, so any column change must be made in both
      // places.
      public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<FavoriteEntity> {
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(query.sql).use { _stmt ->
              query.getBindingFunction().invoke(_stmt)
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
              val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
              val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
              val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
              val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
              val _result: MutableList<FavoriteEntity> = mutableListOf()
              while (_stmt.step()) {
                val _item: FavoriteEntity
                val _tmpFavoriteId: String
                _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
                val _tmpItemID: Long
                _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                val _tmpItemType: String
                _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                val _tmpUpdatedAt: Long?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null
                } else {
                  _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmp: Date?
                _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
                val _tmpDeletedAt: Long?
                if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                  _tmpDeletedAt = null
                } else {
                  _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                }
                val _tmp_1: Date?
                _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
                val _tmpSyncedAt: Long?
                if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                  _tmpSyncedAt = null
                } else {
                  _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                }
                val _tmp_2: Date?
                _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
                _item =
                    FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
                _result.add(_item)
              }
              return@use _result
            }
          }
      }
    }
  }

  /**
   * Flow of every row, whatever its deleted_at, in no guaranteed order; it emits the current list
   * when collected and again after writes that touch favorite_item.
   */
  public override fun getAllItems(): Flow<List<FavoriteEntity>> {
    val _sql: String = "SELECT * FROM favorite_item"
    // false runs each re-query outside a transaction; the array names the table whose changes
    // trigger a new emission.
    return createFlow(__db, false, arrayOf("favorite_item")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<FavoriteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteEntity
          val _tmpFavoriteId: String
          _tmpFavoriteId = _stmt.getText(_columnIndexOfId)
          val _tmpItemID: Long
          _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp: Date?
          _tmp = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmp_1: Date?
          _tmp_1 = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmp_2: Date?
          _tmp_2 = Converters.fromTimestamp(_tmpSyncedAt)
          _item =
              FavoriteEntity(_tmpFavoriteId,_tmpItemID,_tmpItemType,_tmp,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        // The whole table is read again for every emission, so the cost of each emission grows
        // with the number of stored favorites.
        _result
      }
    }
  }

  public companion object {
    /**
     * Empty, because the mapping code calls Converters directly and needs no converter instance
     * supplied by Room.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
