/*
 * Stores and reads per-item completion flags in the `pending_completion` table, where queries
 * identify a row by the pair of `itemType` and `itemId`. Two statement adapters are built once in
 * the constructor and handle the entity-based writes. Every insert and update overload goes
 * through the INSERT OR REPLACE adapter, and both entity delete overloads go through the adapter
 * that matches on both columns. The blocking methods run on the calling thread, while `get`,
 * `deleteAll` and the id-based `delete` suspend. Each raw query prepares its statement inside the
 * connection block and closes it in `finally`, so a failed column lookup or step still releases
 * it.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v4.pending_completion.PendingCompletion
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PendingCompletionDao_Impl(
  __db: RoomDatabase,
) : PendingCompletionDao {
  private val db: RoomDatabase

  private val __insertAdapterOfPendingCompletion: EntityInsertAdapter<PendingCompletion>

  private val __deleteAdapterOfPendingCompletion: EntityDeleteOrUpdateAdapter<PendingCompletion>
  init {
    this.db = __db
    // Binds in column order. `complete` is stored as the integer 1 or 0 because SQLite has no
    // boolean type. A row that conflicts with an existing one on a unique or primary key replaces
    // that row instead of failing.
    this.__insertAdapterOfPendingCompletion = object : EntityInsertAdapter<PendingCompletion>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_completion` (`itemType`,`itemId`,`complete`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PendingCompletion) {
        statement.bindText(1, entity.itemType)
        statement.bindLong(2, entity.itemId)
        val _tmp: Int = if (entity.complete) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // Matches on both `itemId` and `itemType`, so two entities that share an id but differ in type
    // are deleted separately.
    this.__deleteAdapterOfPendingCompletion = object :
        EntityDeleteOrUpdateAdapter<PendingCompletion>() {
      protected override fun createQuery(): String =
          "DELETE FROM `pending_completion` WHERE `itemId` = ? AND `itemType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PendingCompletion) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.itemType)
      }
    }
  }

  /**
   * Shares the insert adapter, so updating behaves exactly like inserting: a missing row is
   * created and a conflicting one is replaced. The flags false and true open a writable connection
   * inside a transaction.
   */
  public override fun update(entity: PendingCompletion) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfPendingCompletion.insert(_connection, entity)
    }
  }

  /**
   * The whole list is written inside one transaction, so an exception partway through rolls back
   * the rows already written.
   */
  public override fun update(entity: List<PendingCompletion>) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfPendingCompletion.insert(_connection, entity)
    }
  }

  public override fun insert(entity: PendingCompletion) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfPendingCompletion.insert(_connection, entity)
    }
  }

  public override fun insert(entity: List<PendingCompletion>) {
    performBlocking(db, false, true) { _connection ->
      __insertAdapterOfPendingCompletion.insert(_connection, entity)
    }
  }

  public override fun delete(entity: PendingCompletion) {
    performBlocking(db, false, true) { _connection ->
      __deleteAdapterOfPendingCompletion.handle(_connection, entity)
    }
  }

  /**
   * Runs the same bound delete once per element. An element with no matching row affects nothing
   * and raises no error.
   */
  public override fun delete(entity: List<PendingCompletion>) {
    performBlocking(db, false, true) { _connection ->
      __deleteAdapterOfPendingCompletion.handleMultiple(_connection, entity)
    }
  }

  public override fun all(): List<PendingCompletion> {
    val _sql: String = "SELECT * FROM pending_completion"
    // Opens a read-only connection outside a transaction (true, false). Each column index is
    // looked up by name once before the loop and throws if the column is missing. An empty table
    // yields an empty list.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _result: MutableList<PendingCompletion> = mutableListOf()
        while (_stmt.step()) {
          val _item: PendingCompletion
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpComplete: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true. For example, 1 or 2 becomes true and only 0
          // becomes false.
          _tmp = _stmt.getLong(_columnIndexOfComplete).toInt()
          _tmpComplete = _tmp != 0
          _item = PendingCompletion(_tmpItemType,_tmpItemId,_tmpComplete)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * `processId` is matched against `itemId` and `modelName` against `itemType`. Only the first
   * matching row is read, and null is returned when no row matches.
   */
  public override suspend fun get(processId: Long, modelName: String): PendingCompletion? {
    val _sql: String = "SELECT *  FROM pending_completion where itemId = ? and itemType = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameter indexes start at 1, so this binding order must follow the placeholders
        // in `_sql`: itemId first, then itemType.
        _stmt.bindLong(_argIndex, processId)
        _argIndex = 2
        _stmt.bindText(_argIndex, modelName)
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _result: PendingCompletion?
        if (_stmt.step()) {
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfComplete).toInt()
          _tmpComplete = _tmp != 0
          _result = PendingCompletion(_tmpItemType,_tmpItemId,_tmpComplete)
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
   * Removes every row in a single step. An already empty table is not an error.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM pending_completion"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same pair matching as `get`, but deletes every row for that pair instead of reading
   * one.
   */
  public override suspend fun delete(processId: Long, modelName: String) {
    val _sql: String = "DELETE FROM pending_completion where itemId = ? and itemType = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, processId)
        _argIndex = 2
        _stmt.bindText(_argIndex, modelName)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column binds directly as text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
