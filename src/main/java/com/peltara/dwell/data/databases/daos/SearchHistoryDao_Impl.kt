/*
 * Carries out `SearchHistoryDao`'s writes and queries against the `search_history` table. Entity
 * writes use two adapters built in the constructor. All insert and update overloads share one
 * INSERT OR REPLACE statement, and deletes match on `query` alone. Dates pass through `Converters`
 * in both directions: as longs on write, and back to `Date?` on read, where a SQL NULL becomes a
 * null argument before conversion. Writes run in a transaction on a writable connection, and
 * `recentSearches` reads without one.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.SearchHistory
import java.util.Date
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class SearchHistoryDao_Impl(
  __db: RoomDatabase,
) : SearchHistoryDao() {
  private val db: RoomDatabase

  private val __insertAdapterOfSearchHistory: EntityInsertAdapter<SearchHistory>

  private val __deleteAdapterOfSearchHistory: EntityDeleteOrUpdateAdapter<SearchHistory>
  init {
    this.db = __db
    // Each date field is converted to a long before binding. The bind order must match the column
    // list in the statement.
    this.__insertAdapterOfSearchHistory = object : EntityInsertAdapter<SearchHistory>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `search_history` (`query`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchHistory) {
        statement.bindText(1, entity.query)
        val _tmp: Long = Converters.dateToTimestamp(entity.updatedAt)
        statement.bindLong(2, _tmp)
        val _tmp_1: Long = Converters.dateToTimestamp(entity.deletedAt)
        statement.bindLong(3, _tmp_1)
        val _tmp_2: Long = Converters.dateToTimestamp(entity.syncedAt)
        statement.bindLong(4, _tmp_2)
      }
    }
    // Matches on the `query` text only, so every row with that text is removed regardless of its
    // timestamps.
    this.__deleteAdapterOfSearchHistory = object : EntityDeleteOrUpdateAdapter<SearchHistory>() {
      protected override fun createQuery(): String =
          "DELETE FROM `search_history` WHERE `query` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SearchHistory) {
        statement.bindText(1, entity.query)
      }
    }
  }

  /**
   * Uses the insert adapter, so updating a row that is absent creates it.
   */
  public override fun update(entity: SearchHistory) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfSearchHistory.insert(_connection, entity)
    }
  }

  public override fun update(entity: List<SearchHistory>) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfSearchHistory.insert(_connection, entity)
    }
  }

  public override fun insert(entity: SearchHistory) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfSearchHistory.insert(_connection, entity)
    }
  }

  /**
   * The whole list is written inside one transaction.
   */
  public override fun insert(entity: List<SearchHistory>) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfSearchHistory.insert(_connection, entity)
    }
  }

  public override fun delete(entity: SearchHistory) {
    performBlocking(db, false, true) { _connection ->
      __deleteAdapterOfSearchHistory.handle(_connection, entity)
    }
  }

  public override fun delete(entity: List<SearchHistory>) {
    performBlocking(db, false, true) { _connection ->
      __deleteAdapterOfSearchHistory.handleMultiple(_connection, entity)
    }
  }

  /**
   * For example, a limit of 3 with five rows whose `deleted_at` is 0 returns the three most
   * recently updated, and a limit of 0 returns an empty list.
   */
  public override fun recentSearches(limit: Int): List<SearchHistory> {
    val _sql: String =
        "SELECT * FROM search_history where deleted_at = 0 ORDER by updated_at DESC LIMIT ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The limit is bound as a long parameter to LIMIT. The abstract declaration's default of
        // Int.MAX_VALUE is large enough not to cut the result.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<SearchHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistory
          val _tmpQuery: String
          _tmpQuery = _stmt.getText(_columnIndexOfQuery)
          // `isNull` is checked before `getLong` because SQLite reads NULL as 0. Without the
          // check, the converter could not tell a NULL column from a stored zero.
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = com.peltara.dwell.data.databases.Converters.fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = com.peltara.dwell.data.databases.Converters.fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = com.peltara.dwell.data.databases.Converters.fromTimestamp(_tmp_2)
          _item = SearchHistory(_tmpQuery,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the `deleted_at` filter in `recentSearches`, this removes every row outright, inside a
   * transaction.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM search_history"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty even though dates go through `Converters`, because its functions are called directly
     * on the type instead of through a supplied instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
