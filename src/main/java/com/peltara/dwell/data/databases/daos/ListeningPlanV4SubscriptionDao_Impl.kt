/*
 * Stores, deletes and reads listening_plan_subscription_v4 rows as ListeningPlanSubscription
 * objects matched by planId. The init block prepares an INSERT OR REPLACE adapter, used by both
 * insert and update, and a delete adapter keyed on planId. The blocking writes run these adapters
 * through performBlocking in a writable transaction. Reads come in three forms that map rows the
 * same way: a LiveData list that re-queries when the table changes, a blocking list, and a
 * suspending single lookup. Two suspending deletes clear either the whole table or one plan's row
 * with raw SQL.
 */
package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ListeningPlanV4SubscriptionDao_Impl(
  __db: RoomDatabase,
) : ListeningPlanV4SubscriptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfListeningPlanSubscription: EntityInsertAdapter<ListeningPlanSubscription>

  private val __deleteAdapterOfListeningPlanSubscription: EntityDeleteOrUpdateAdapter<ListeningPlanSubscription>
  init {
    this.__db = __db
    this.__insertAdapterOfListeningPlanSubscription = object : EntityInsertAdapter<ListeningPlanSubscription>() {
      // With INSERT OR REPLACE, writing a subscription whose planId already has a row replaces
      // that row, which is why update also calls this adapter.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_plan_subscription_v4` (`planId`,`completedDaysCount`,`complete`,`upNextLpDayId`,`createdAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanSubscription) {
        statement.bindLong(1, entity.planId)
        statement.bindLong(2, entity.completedDaysCount.toLong())
        // complete is stored as 1 or 0, and the readers below turn any nonzero value back into
        // true.
        val _tmp: Int = if (entity.complete) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // A null upNextLpDayId is bound as SQL NULL; the readers check isNull first so it comes
        // back as null rather than 0.
        val _tmpUpNextLpDayId: Long? = entity.upNextLpDayId
        if (_tmpUpNextLpDayId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpUpNextLpDayId)
        }
        statement.bindLong(5, entity.createdAt)
      }
    }
    this.__deleteAdapterOfListeningPlanSubscription = object : EntityDeleteOrUpdateAdapter<ListeningPlanSubscription>() {
      // Rows are matched on planId only, so the other fields of the passed entity are ignored.
      protected override fun createQuery(): String = "DELETE FROM `listening_plan_subscription_v4` WHERE `planId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanSubscription) {
        statement.bindLong(1, entity.planId)
      }
    }
  }

  /**
   * Runs on the calling thread inside a writable transaction and returns once the row is written.
   */
  public override fun insert(subscription: ListeningPlanSubscription): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanSubscription.insert(_connection, subscription)
  }

  /**
   * The whole list is written within a single transaction.
   */
  public override fun insert(subscriptions: List<ListeningPlanSubscription>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanSubscription.insert(_connection, subscriptions)
  }

  /**
   * Update reuses the insert adapter, so a subscription with no existing row is inserted rather
   * than skipped.
   */
  public override fun update(subscription: ListeningPlanSubscription): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanSubscription.insert(_connection, subscription)
  }

  public override fun update(subscriptions: List<ListeningPlanSubscription>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanSubscription.insert(_connection, subscriptions)
  }

  public override fun delete(subscription: ListeningPlanSubscription): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanSubscription.handle(_connection, subscription)
  }

  /**
   * Each entity's planId is bound and the delete statement runs once per item; a planId with no
   * row changes nothing.
   */
  public override fun delete(subscriptions: List<ListeningPlanSubscription>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanSubscription.handleMultiple(_connection, subscriptions)
  }

  /**
   * The lambda does not run here. The returned LiveData runs it when observed, and again whenever
   * a write, such as the inserts and deletes in this class, invalidates
   * listening_plan_subscription_v4. The false argument runs the query outside a transaction.
   */
  public override fun getAllSubscriptions(): LiveData<List<ListeningPlanSubscription>> {
    val _sql: String = "SELECT * FROM listening_plan_subscription_v4"
    return __db.invalidationTracker.createLiveData(arrayOf("listening_plan_subscription_v4"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices come from column names in the SELECT * result, so a missing column throws here
        // before any row is mapped.
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfCompletedDaysCount: Int = getColumnIndexOrThrow(_stmt, "completedDaysCount")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfUpNextLpDayId: Int = getColumnIndexOrThrow(_stmt, "upNextLpDayId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // An empty table yields an empty list, never null.
        val _result: MutableList<ListeningPlanSubscription> = mutableListOf()
        while (_stmt.step()) {
          val _item: ListeningPlanSubscription
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          val _tmpCompletedDaysCount: Int
          _tmpCompletedDaysCount = _stmt.getLong(_columnIndexOfCompletedDaysCount).toInt()
          val _tmpComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfComplete).toInt()
          _tmpComplete = _tmp != 0
          val _tmpUpNextLpDayId: Long?
          if (_stmt.isNull(_columnIndexOfUpNextLpDayId)) {
            _tmpUpNextLpDayId = null
          } else {
            _tmpUpNextLpDayId = _stmt.getLong(_columnIndexOfUpNextLpDayId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are passed by position in the order planId, completedDaysCount, complete,
          // upNextLpDayId, createdAt, matching the column reads above.
          _item = ListeningPlanSubscription(_tmpPlanId,_tmpCompletedDaysCount,_tmpComplete,_tmpUpNextLpDayId,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This uses the same query and row mapping as getAllSubscriptions, but runs once, read-only and
   * outside a transaction, and blocks the caller until the list is built. Unlike the LiveData
   * form, it does not refresh after later writes.
   */
  public override fun getAllSubscriptionsList(): List<ListeningPlanSubscription> {
    val _sql: String = "SELECT * FROM listening_plan_subscription_v4"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfCompletedDaysCount: Int = getColumnIndexOrThrow(_stmt, "completedDaysCount")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfUpNextLpDayId: Int = getColumnIndexOrThrow(_stmt, "upNextLpDayId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ListeningPlanSubscription> = mutableListOf()
        while (_stmt.step()) {
          val _item: ListeningPlanSubscription
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          val _tmpCompletedDaysCount: Int
          _tmpCompletedDaysCount = _stmt.getLong(_columnIndexOfCompletedDaysCount).toInt()
          val _tmpComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfComplete).toInt()
          _tmpComplete = _tmp != 0
          val _tmpUpNextLpDayId: Long?
          if (_stmt.isNull(_columnIndexOfUpNextLpDayId)) {
            _tmpUpNextLpDayId = null
          } else {
            _tmpUpNextLpDayId = _stmt.getLong(_columnIndexOfUpNextLpDayId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ListeningPlanSubscription(_tmpPlanId,_tmpCompletedDaysCount,_tmpComplete,_tmpUpNextLpDayId,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the subscription for planId, or null if none exists; it suspends instead of blocking,
   * read-only and outside a transaction.
   */
  public override suspend fun getSubscription(planId: Long): ListeningPlanSubscription? {
    val _sql: String = "SELECT * FROM listening_plan_subscription_v4 where planId = ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfCompletedDaysCount: Int = getColumnIndexOrThrow(_stmt, "completedDaysCount")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfUpNextLpDayId: Int = getColumnIndexOrThrow(_stmt, "upNextLpDayId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ListeningPlanSubscription?
        if (_stmt.step()) {
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          val _tmpCompletedDaysCount: Int
          _tmpCompletedDaysCount = _stmt.getLong(_columnIndexOfCompletedDaysCount).toInt()
          val _tmpComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfComplete).toInt()
          _tmpComplete = _tmp != 0
          val _tmpUpNextLpDayId: Long?
          if (_stmt.isNull(_columnIndexOfUpNextLpDayId)) {
            _tmpUpNextLpDayId = null
          } else {
            _tmpUpNextLpDayId = _stmt.getLong(_columnIndexOfUpNextLpDayId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ListeningPlanSubscription(_tmpPlanId,_tmpCompletedDaysCount,_tmpComplete,_tmpUpNextLpDayId,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // finally closes the statement whether mapping succeeds or throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every subscription row in a writable transaction; because the table changes, an active
   * getAllSubscriptions LiveData re-runs its query.
   */
  public override suspend fun deleteAllRecords() {
    val _sql: String = "DELETE FROM listening_plan_subscription_v4"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by planId with raw SQL, so unlike delete(subscription) it needs no entity object; a
   * planId with no row leaves the table unchanged.
   */
  public override suspend fun deleteSubscription(planId: Long) {
    val _sql: String = "DELETE FROM listening_plan_subscription_v4 where planId = ? "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists no converter classes, since every column here maps directly to a Long, Int or Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
