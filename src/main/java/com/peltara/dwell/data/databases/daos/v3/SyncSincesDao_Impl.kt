/*
 * Room DAO implementation for sync_since that runs each operation against the RoomDatabase passed
 * in, through performBlocking. Inserts and updates go through the INSERT OR REPLACE adapter and
 * deletes through the id-based delete adapter; both adapters are created once in init. Reads
 * prepare the SELECT, bind the id, step once, and build a SyncSinceEntity from the row or return
 * null. Writes pass false, true (read-write, in a transaction) and reads pass true, false
 * (read-only, no transaction).
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SyncSincesDao_Impl(
  __db: RoomDatabase,
) : SyncSincesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncSinceEntity: EntityInsertAdapter<SyncSinceEntity>

  private val __deleteAdapterOfSyncSinceEntity: EntityDeleteOrUpdateAdapter<SyncSinceEntity>
  init {
    this.__db = __db
    // The adapters are built once here and reused for every call; they carry no per-entity fields.
    this.__insertAdapterOfSyncSinceEntity = SyncSinceInsertAdapter()
    this.__deleteAdapterOfSyncSinceEntity = SyncSinceDeleteAdapter()
  }

  public override fun insert(entity: SyncSinceEntity) {
    // A single entity is written in a read-write transaction on a connection that performBlocking
    // supplies.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSyncSinceEntity.insert(_connection, entity)
    }
  }

  public override fun insert(entities: List<SyncSinceEntity>) {
    // The whole list is written inside one transaction rather than one transaction per row.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSyncSinceEntity.insert(_connection, entities)
    }
  }

  public override fun delete(entity: SyncSinceEntity) {
    // The delete matches on id only, so other field values are ignored and an id that is not
    // stored deletes nothing.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfSyncSinceEntity.handle(_connection, entity)
    }
  }

  public override fun delete(list: List<SyncSinceEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfSyncSinceEntity.handleMultiple(_connection, list)
    }
  }

  // Updates are written through the INSERT OR REPLACE adapter
  public override fun update(entity: SyncSinceEntity) {
    // Because the insert adapter uses INSERT OR REPLACE, updating an id that is not stored yet
    // inserts it rather than doing nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSyncSinceEntity.insert(_connection, entity)
    }
  }

  public override fun update(list: List<SyncSinceEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSyncSinceEntity.insert(_connection, list)
    }
  }

  public override fun findBy(id: Long): SyncSinceEntity? {
    val _sql: String = "SELECT * FROM sync_since where  id = ? "
    // The read runs read-only and outside a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are resolved by name, so the column order of SELECT * does not matter, and a
        // missing column throws before any row is read.
        val _columnIndexOfSyncSinceId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppDataSince: Int = getColumnIndexOrThrow(_stmt, "app_data_since")
        val _columnIndexOfUserDataSince: Int = getColumnIndexOrThrow(_stmt, "user_data_since")
        val _result: SyncSinceEntity?
        if (_stmt.step()) {
          val _tmpSyncSinceId: Long
          _tmpSyncSinceId = _stmt.getLong(_columnIndexOfSyncSinceId)
          val _tmpAppDataSince: Long
          _tmpAppDataSince = _stmt.getLong(_columnIndexOfAppDataSince)
          val _tmpUserDataSince: Long
          _tmpUserDataSince = _stmt.getLong(_columnIndexOfUserDataSince)
          _result = SyncSinceEntity(_tmpSyncSinceId,_tmpAppDataSince,_tmpUserDataSince)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun findLast(id: Long): SyncSinceEntity? {
    val _sql: String = "SELECT * FROM sync_since where  id = ? "
    // The query and row mapping are the same as in findBy; only the method name differs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfSyncSinceId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppDataSince: Int = getColumnIndexOrThrow(_stmt, "app_data_since")
        val _columnIndexOfUserDataSince: Int = getColumnIndexOrThrow(_stmt, "user_data_since")
        val _result: SyncSinceEntity?
        if (_stmt.step()) {
          val _tmpSyncSinceId: Long
          _tmpSyncSinceId = _stmt.getLong(_columnIndexOfSyncSinceId)
          val _tmpAppDataSince: Long
          _tmpAppDataSince = _stmt.getLong(_columnIndexOfAppDataSince)
          val _tmpUserDataSince: Long
          _tmpUserDataSince = _stmt.getLong(_columnIndexOfUserDataSince)
          _result = SyncSinceEntity(_tmpSyncSinceId,_tmpAppDataSince,_tmpUserDataSince)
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
     * No type converters are required because every column maps directly to a Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
