/*
 * Keeps cached network responses as text rows in the `network_cache` table, keyed by an identifier
 * string and stamped with a Long `cachedAt`. Callers write entries through an INSERT OR REPLACE
 * adapter and read one entry back by exact identifier. Entries can be removed one at a time, all
 * at once, or all except those matching the artwork pattern. Every call blocks the calling thread,
 * and writes run inside a transaction.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import kotlin.reflect.KClass

@Suppress(names = ["NAME_SHADOWING", "ktlint:standard:chain-method-continuation"])
public class NetworkCacheDao_Impl(
  __db: RoomDatabase,
) : NetworkCacheDao {
  private val __db: RoomDatabase

  /**
   * Used by both insert overloads. Writing a key that already exists replaces that row rather than
   * failing.
   */
  private val __insertAdapterOfNetworkCacheRoom: EntityInsertAdapter<NetworkCacheRoom>
  init {
    this.__db = __db
    this.__insertAdapterOfNetworkCacheRoom = object : EntityInsertAdapter<NetworkCacheRoom>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `network_cache` (`identifier`,`data`,`cachedAt`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NetworkCacheRoom) {
        statement.bindText(1, entity.identifier)
        statement.bindText(2, entity.data)
        // `cachedAt` is bound as a plain Long with no conversion, and read back the same way.
        statement.bindLong(3, entity.cachedAt)
      }
    }
  }

  public override fun cachedDataFor(identifier: String): NetworkCacheRoom? {
    val _sql: String = "SELECT * FROM network_cache where identifier = ?"
    // A blocking read-only call with no transaction, so it must not run on a thread that cannot
    // block.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identifier)
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: NetworkCacheRoom?
        if (_stmt.step()) {
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          _result = NetworkCacheRoom(_tmpIdentifier,_tmpData,_tmpCachedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Keeps entries whose identifier starts with "artwork".
  public override fun clearAllExpeptArtworks() {
    // In LIKE, `_` matches any single character, so at least one character must follow "artwork"
    // for an entry to be kept. SQLite's default LIKE ignores ASCII case.
    val _sql: String = "DELETE FROM network_cache where identifier NOT LIKE 'artwork_%'"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun delete(identifier: String) {
    val _sql: String = "DELETE FROM network_cache WHERE identifier = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // An exact match, unlike the pattern used by `clearAllExpeptArtworks`.
        _stmt.bindText(_argIndex, identifier)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAllRecords() {
    val _sql: String = "DELETE FROM network_cache"
    // Removes artwork entries too.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(entity: NetworkCacheRoom) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfNetworkCacheRoom.insert(_connection, entity)
    }
  }

  public override fun insert(entities: List<NetworkCacheRoom>) {
    // All entries are written in one transaction, and a failure rolls back the ones already
    // written from this list.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfNetworkCacheRoom.insert(_connection, entities)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
