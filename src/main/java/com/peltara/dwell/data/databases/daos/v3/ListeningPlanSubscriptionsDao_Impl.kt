/*
 * Implements the subscription DAO on a Room database by mapping rows of
 * listening_plan_subscription to ListeningPlanSubscriptionEntity values and back. Writes use two
 * adapters built once in init: an INSERT OR REPLACE adapter shared by insert and update, and a
 * delete-by-uuid adapter. Each call gets its connection through performBlocking. Writes run inside
 * a transaction and reads run without one. The read queries share one mapping: they look up column
 * indexes by name, pass each nullable timestamp through Converters.fromTimestamp, build the
 * entity, and close the prepared statement in a finally block.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity

import java.util.Date

import kotlin.reflect.KClass

/**
 * Every method works only against the database passed in here, and nothing in this class opens or
 * closes it.
 */
public class ListeningPlanSubscriptionsDao_Impl(
  __db: RoomDatabase,
) : ListeningPlanSubscriptionsDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by both insert overloads and both update overloads, so a change to its
   * SQL changes all four.
   */
  private val __insertAdapterOfListeningPlanSubscriptionEntity:
      EntityInsertAdapter<ListeningPlanSubscriptionEntity>

  /**
   * Deletes match on uuid alone, so no other field of the passed entity is ever bound.
   */
  private val __deleteAdapterOfListeningPlanSubscriptionEntity:
      EntityDeleteOrUpdateAdapter<ListeningPlanSubscriptionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfListeningPlanSubscriptionEntity = object :
        EntityInsertAdapter<ListeningPlanSubscriptionEntity>() {
      // Placeholder order must match the bind indexes below: 1 uuid, 2 listening_plan_id, 3
      // updated_at, 4 deleted_at, 5 synced_at. With OR REPLACE, a row that conflicts on a unique
      // constraint is removed and the new one is written, so the insert does not fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_plan_subscription` (`uuid`,`listening_plan_id`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanSubscriptionEntity) {
        statement.bindText(1, entity.uuid)
        statement.bindLong(2, entity.listeningPlanId)
        // Each of the three dates is bound as a Long from Converters.dateToTimestamp, and the
        // queries below read it back through Converters.fromTimestamp.
        val _tmpUpdatedAt: Long = Converters.dateToTimestamp(entity.updatedAt)
        statement.bindLong(3, _tmpUpdatedAt)
        val _tmpDeletedAt: Long = Converters.dateToTimestamp(entity.deletedAt)
        statement.bindLong(4, _tmpDeletedAt)
        val _tmpSyncedAt: Long = Converters.dateToTimestamp(entity.syncedAt)
        statement.bindLong(5, _tmpSyncedAt)
      }
    }
    this.__deleteAdapterOfListeningPlanSubscriptionEntity = object :
        EntityDeleteOrUpdateAdapter<ListeningPlanSubscriptionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `listening_plan_subscription` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanSubscriptionEntity) {
        // Index 1 is the only placeholder in the DELETE statement above.
        statement.bindText(1, entity.uuid)
      }
    }
  }

  public override fun insert(model: ListeningPlanSubscriptionEntity) {
    // Passing isReadOnly false and inTransaction true runs the write in its own transaction, so an
    // exception rolls this insert back.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanSubscriptionEntity.insert(_connection, model)
    }
  }

  /**
   * The whole list is written inside one transaction, so if any row throws, none of the list is
   * kept, and an empty list writes no row.
   */
  public override fun insert(model: List<ListeningPlanSubscriptionEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanSubscriptionEntity.insert(_connection, model)
    }
  }

  /**
   * Runs the same INSERT OR REPLACE as insert, so an entity with no matching row is added rather
   * than skipped, and every column of the row is rewritten.
   */
  public override fun update(model: ListeningPlanSubscriptionEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanSubscriptionEntity.insert(_connection, model)
    }
  }

  public override fun update(model: List<ListeningPlanSubscriptionEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanSubscriptionEntity.insert(_connection, model)
    }
  }

  public override fun delete(model: ListeningPlanSubscriptionEntity) {
    // Removes the row whose uuid equals model.uuid, and if no row matches, nothing changes and no
    // error is raised.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlanSubscriptionEntity.handle(_connection, model)
    }
  }

  public override fun delete(model: List<ListeningPlanSubscriptionEntity>) {
    // handleMultiple binds and runs the delete once for each entity, all within the single
    // transaction opened here.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlanSubscriptionEntity.handleMultiple(_connection, model)
    }
  }

  /**
   * No ORDER BY is given, so the list comes back in whatever order SQLite yields, and an empty
   * table gives an empty list.
   */
  public override fun all(): List<ListeningPlanSubscriptionEntity> {
    val _sql: String = "SELECT * FROM listening_plan_subscription"
    // Reads pass isReadOnly true and inTransaction false, so they use a read connection without
    // opening a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once, before stepping, and getColumnIndexOrThrow throws if
        // the result lacks any of these five columns.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<ListeningPlanSubscriptionEntity> = mutableListOf()
        // Each step() that returns true moves to the next row, and the loop ends when it returns
        // false.
        while (_stmt.step()) {
          val _item: ListeningPlanSubscriptionEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
          _item = ListeningPlanSubscriptionEntity(_tmpUuid,_tmpListeningPlanId,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun findByIdentifier(uuid: String): ListeningPlanSubscriptionEntity? {
    // Looks up by uuid, and a uuid with no row yields null.
    val _sql: String = "SELECT * FROM listening_plan_subscription where  uuid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are 1-based, so the single placeholder takes index 1.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: ListeningPlanSubscriptionEntity?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
          _result = ListeningPlanSubscriptionEntity(_tmpUuid,_tmpListeningPlanId,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByPlanId(planId: Long): ListeningPlanSubscriptionEntity? {
    // Several rows may share a listening_plan_id, and with no ORDER BY, which of them comes back
    // is not fixed. No match gives null.
    val _sql: String = "SELECT * FROM listening_plan_subscription where  listening_plan_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: ListeningPlanSubscriptionEntity?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
          _result = ListeningPlanSubscriptionEntity(_tmpUuid,_tmpListeningPlanId,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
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
   * Clears the whole table in one write transaction, without going through the delete adapter.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM listening_plan_subscription"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE, which returns no rows, so the boolean from step is
        // not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun since(timestamp: Long): List<ListeningPlanSubscriptionEntity> {
    // The comparison is strictly greater. With timestamp 1000 and rows at 1000, 2000 and 1500, the
    // result is the 1500 row then the 2000 row. The 1000 row is left out, and rows with NULL
    // updated_at never match because a comparison with NULL is not true.
    val _sql: String = "SELECT * FROM listening_plan_subscription WHERE  updated_at > ? ORDER BY updated_at ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is compared directly with the stored Long, so it must use the same units
        // that Converters.dateToTimestamp wrote.
        _stmt.bindLong(_argIndex, timestamp)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<ListeningPlanSubscriptionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ListeningPlanSubscriptionEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
          _item = ListeningPlanSubscriptionEntity(_tmpUuid,_tmpListeningPlanId,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          // Rows arrive already sorted by updated_at ascending, so appending keeps that order in
          // the returned list.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty, so no converter instances are supplied from outside, and the Converters
     * calls above are made on Converters directly.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
