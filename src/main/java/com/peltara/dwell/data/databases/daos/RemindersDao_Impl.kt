/*
 * Reads and writes rows of the periodic_reminder table as PeriodicReminder objects for
 * RemindersDao, and can pair each reminder with its listening_plan row as a ReminderWithPlan.
 * Writes go through two adapters built once in init; reads prepare a statement, find each column's
 * position by name, step through the rows and copy every column into a fresh PeriodicReminder.
 * One-shot calls run on a connection obtained through performBlocking, while the LiveData queries
 * hand their work to the database's invalidation tracker, which reruns it after the listed tables
 * change. Queries that return ReminderWithPlan step the reminder rows twice, loading the
 * referenced plans in batches through fetchListeningPlanRelation between the two passes. Rows
 * whose deleted_at is not 0 are left out only by the queries that filter on deleted_at = 0; the
 * sync query and the lookups by uuid or plan id return them too.
 */
package com.peltara.dwell.data.databases.daos

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.ReminderWithPlan
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import java.util.Date
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class RemindersDao_Impl(
  __db: RoomDatabase,
) : RemindersDao {
  /**
   * Database behind every call: performBlocking takes connections and transactions from it, and
   * its invalidation tracker drives the three LiveData queries.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both insert overloads and both update overloads. Its statement uses INSERT OR
   * REPLACE, so a row that clashes on a unique key replaces the stored row instead of raising an
   * error.
   */
  private val __insertAdapterOfPeriodicReminder: EntityInsertAdapter<PeriodicReminder>

  /**
   * Deletes by uuid alone; every other field of the passed PeriodicReminder is ignored when
   * choosing the row.
   */
  private val __deleteAdapterOfPeriodicReminder: EntityDeleteOrUpdateAdapter<PeriodicReminder>
  init {
    this.__db = __db
    // The fourteen placeholders follow the column list in order, so bind must fill positions 1 to
    // 14 in that same order; adding a column means changing the SQL and every bind position after
    // it.
    this.__insertAdapterOfPeriodicReminder = object : EntityInsertAdapter<PeriodicReminder>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `periodic_reminder` (`uuid`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`hour`,`minute`,`listening_plan_id`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: PeriodicReminder) {
        statement.bindText(1, entity.uuid)
        // Each weekday flag is stored as the integer 1 for true and 0 for false; the read paths
        // below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isMonday) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.isTuesday) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isWednesday) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isThursday) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isFriday) 1 else 0
        statement.bindLong(6, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isSaturday) 1 else 0
        statement.bindLong(7, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isSunday) 1 else 0
        statement.bindLong(8, _tmp_6.toLong())
        statement.bindLong(9, entity.hour.toLong())
        statement.bindLong(10, entity.minute.toLong())
        // bindLong takes a non-null Long, so a reminder with no plan has to be written as SQL NULL
        // through bindNull. That NULL is what the daily-reminder queries select with
        // listening_plan_id is NULL.
        val _tmpListeningPlanId: Long? = entity.listeningPlanId
        if (_tmpListeningPlanId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpListeningPlanId)
        }
        // The three timestamps are always bound with bindLong, so these columns always receive an
        // integer, never SQL NULL, whatever Converters.dateToTimestamp returns for a null Date.
        statement.bindLong(12, Converters.dateToTimestamp(entity.updatedAt))
        statement.bindLong(13, Converters.dateToTimestamp(entity.deletedAt))
        statement.bindLong(14, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfPeriodicReminder = object : EntityDeleteOrUpdateAdapter<PeriodicReminder>() {
      // Removes at most the rows whose uuid equals the bound value; if none match, the statement
      // simply changes nothing.
      public override fun createQuery(): String = "DELETE FROM `periodic_reminder` WHERE `uuid` = ?"

      public override fun bind(statement: SQLiteStatement, entity: PeriodicReminder) {
        statement.bindText(1, entity.uuid)
      }
    }
  }

  /**
   * Runs as a writable call inside a transaction, so the row becomes visible to other connections
   * only on commit, and any LiveData watching periodic_reminder is refreshed after that.
   */
  public override fun insert(reminder: PeriodicReminder) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPeriodicReminder.insert(_connection, reminder)
    }
  }

  /**
   * The whole list is written inside one transaction: if any row fails, the exception leaves
   * performBlocking and none of the rows are kept. An empty list writes nothing.
   */
  public override fun insert(reminder: List<PeriodicReminder>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPeriodicReminder.insert(_connection, reminder)
    }
  }

  /**
   * Deleting a reminder whose uuid is not stored is not an error; nothing changes.
   */
  public override fun delete(reminder: PeriodicReminder) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfPeriodicReminder.handle(_connection, reminder)
    }
  }

  /**
   * handleMultiple runs the same uuid delete once per element, all inside the single transaction
   * opened by performBlocking.
   */
  public override fun delete(reminder: List<PeriodicReminder>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfPeriodicReminder.handleMultiple(_connection, reminder)
    }
  }

  /**
   * Uses the insert adapter, so it writes with INSERT OR REPLACE: a reminder that is not yet
   * stored gets inserted instead of being skipped.
   */
  public override fun update(reminder: PeriodicReminder) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPeriodicReminder.insert(_connection, reminder)
    }
  }

  /**
   * As with the single-item update, every element goes through INSERT OR REPLACE inside one
   * transaction.
   */
  public override fun update(reminder: List<PeriodicReminder>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPeriodicReminder.insert(_connection, reminder)
    }
  }

  /**
   * Physically removes every row, whether or not its deleted_at marks it as deleted; the
   * deleted_at = 0 queries below then return empty results.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM periodic_reminder")
      try {
        // A DELETE produces no result rows, so one step runs the whole statement; the finally
        // block releases it even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row changed after lastSynced, for sync. It does not filter on deleted_at, so
   * reminders marked as deleted are returned as well.
   */
  public override fun since(lastSynced: Long): List<PeriodicReminder> {
    // The comparison is strict: with lastSynced = 1000, a row whose updated_at is exactly 1000 is
    // left out, and one at 1001 is returned.
    val _sql: String = "SELECT * FROM periodic_reminder WHERE  updated_at > ?"
    // Opened as a read-only call with no transaction; a single SELECT needs no transaction to see
    // a consistent result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lastSynced)
        // Positions are looked up once by name before stepping, and getColumnIndexOrThrow fails at
        // once if the table lacks a column, rather than misreading later rows.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // With no matching rows the loop never runs and an empty list is returned, never null.
        val _result: MutableList<PeriodicReminder> = mutableListOf()
        while (_stmt.step()) {
          val _item: PeriodicReminder
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          // The stored integer is narrowed to Int and compared with 0, so a stored 2 reads as true
          // just like 1.
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          // hour and minute are narrowed from Long to Int with no range check: a stored hour of 25
          // comes back as 25.
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          // Dates travel as nullable epoch numbers: a NULL column gives null, and anything else is
          // handed to Converters.fromTimestamp to build the Date.
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          // PeriodicReminder is built with its no-argument constructor and then filled property by
          // property, so every property written here must stay settable.
          _item = PeriodicReminder()
          _item.uuid = _tmpUuid
          _item.isMonday = _tmpMonday
          _item.isTuesday = _tmpTuesday
          _item.isWednesday = _tmpWednesday
          _item.isThursday = _tmpThursday
          _item.isFriday = _tmpFriday
          _item.isSaturday = _tmpSaturday
          _item.isSunday = _tmpSunday
          _item.hour = _tmpHour
          _item.minute = _tmpMinute
          _item.listeningPlanId = _tmpListeningPlanId
          _item.updatedAt = _tmpUpdatedAt
          _item.deletedAt = _tmpDeletedAt
          _item.syncedAt = _tmpSyncedAt
          _result.add(_item)
        }
        // The list is the last expression of the lambda, and performBlocking returns it from
        // since.
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a step
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same rows as dailyListenReminders, but observable: the query is not run here; the tracker runs
   * computeFunction when the LiveData is observed and again after each committed change to
   * periodic_reminder.
   */
  public override fun dailyListenRemindersLiveData(): LiveData<List<PeriodicReminder>> {
    // Selects reminders with no plan that are not marked deleted; a row whose deleted_at is NULL
    // also fails deleted_at = 0 and is left out.
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id is NULL and deleted_at = 0 "
    // Only periodic_reminder is listed, so changes to other tables never cause a recompute; no
    // transaction is needed because computeFunction runs a single query.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("periodic_reminder"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
          val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
          val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
          val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
          val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
          val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
          val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
          val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
          val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
          val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
          val _result: MutableList<PeriodicReminder> = mutableListOf()
          // Each recompute builds brand-new PeriodicReminder objects, so observers receive a new
          // list rather than updated copies of the earlier objects.
          while (_stmt.step()) {
            val _item: PeriodicReminder
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpMonday: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
            _tmpMonday = _tmp != 0
            val _tmpTuesday: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
            _tmpTuesday = _tmp_1 != 0
            val _tmpWednesday: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
            _tmpWednesday = _tmp_2 != 0
            val _tmpThursday: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
            _tmpThursday = _tmp_3 != 0
            val _tmpFriday: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
            _tmpFriday = _tmp_4 != 0
            val _tmpSaturday: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
            _tmpSaturday = _tmp_5 != 0
            val _tmpSunday: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
            _tmpSunday = _tmp_6 != 0
            val _tmpHour: Int
            _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
            val _tmpMinute: Int
            _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
            val _tmpListeningPlanId: Long?
            if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
              _tmpListeningPlanId = null
            } else {
              _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
            }
            val _tmpUpdatedAt: Date?
            val _tmp_7: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
            val _tmpDeletedAt: Date?
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
            val _tmpSyncedAt: Date?
            val _tmp_9: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
            _item = PeriodicReminder()
            _item.uuid = _tmpUuid
            _item.isMonday = _tmpMonday
            _item.isTuesday = _tmpTuesday
            _item.isWednesday = _tmpWednesday
            _item.isThursday = _tmpThursday
            _item.isFriday = _tmpFriday
            _item.isSaturday = _tmpSaturday
            _item.isSunday = _tmpSunday
            _item.hour = _tmpHour
            _item.minute = _tmpMinute
            _item.listeningPlanId = _tmpListeningPlanId
            _item.updatedAt = _tmpUpdatedAt
            _item.deletedAt = _tmpDeletedAt
            _item.syncedAt = _tmpSyncedAt
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  /**
   * The counterpart of dailyListenReminders: reminders tied to any plan id, including 0 or a
   * negative id, that are not marked deleted.
   */
  public override fun listeningPlanListenReminders(): List<PeriodicReminder> {
    // Uses IS NOT NULL, unlike listeningPlanRemindersLiveData, which requires listening_plan_id >
    // 0; a row with listening_plan_id = 0 is returned here but never there.
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id is NOT NULL  and deleted_at = 0"
    // Read-only with no transaction, since only one SELECT runs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<PeriodicReminder> = mutableListOf()
        while (_stmt.step()) {
          val _item: PeriodicReminder
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          _item = PeriodicReminder()
          _item.uuid = _tmpUuid
          _item.isMonday = _tmpMonday
          _item.isTuesday = _tmpTuesday
          _item.isWednesday = _tmpWednesday
          _item.isThursday = _tmpThursday
          _item.isFriday = _tmpFriday
          _item.isSaturday = _tmpSaturday
          _item.isSunday = _tmpSunday
          _item.hour = _tmpHour
          _item.minute = _tmpMinute
          _item.listeningPlanId = _tmpListeningPlanId
          _item.updatedAt = _tmpUpdatedAt
          _item.deletedAt = _tmpDeletedAt
          _item.syncedAt = _tmpSyncedAt
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot form of dailyListenRemindersLiveData with the same filter; it runs on the calling
   * thread and blocks until all rows are read.
   */
  public override fun dailyListenReminders(): List<PeriodicReminder> {
    // Selects reminders with a NULL plan id whose deleted_at equals 0, so reminders that belong to
    // a plan and those marked deleted are both excluded.
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id is NULL  and deleted_at = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: MutableList<PeriodicReminder> = mutableListOf()
        while (_stmt.step()) {
          val _item: PeriodicReminder
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          _item = PeriodicReminder()
          _item.uuid = _tmpUuid
          _item.isMonday = _tmpMonday
          _item.isTuesday = _tmpTuesday
          _item.isWednesday = _tmpWednesday
          _item.isThursday = _tmpThursday
          _item.isFriday = _tmpFriday
          _item.isSaturday = _tmpSaturday
          _item.isSunday = _tmpSunday
          _item.hour = _tmpHour
          _item.minute = _tmpMinute
          _item.listeningPlanId = _tmpListeningPlanId
          _item.updatedAt = _tmpUpdatedAt
          _item.deletedAt = _tmpDeletedAt
          _item.syncedAt = _tmpSyncedAt
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes the reminder for one plan. The result is null when no row with that plan id has
   * deleted_at = 0, and only periodic_reminder is watched, so edits to the plan itself do not
   * refresh it.
   */
  public override fun listeningPlanReminderLiveData(planId: Long): LiveData<PeriodicReminder?> {
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id = ? and deleted_at = 0"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("periodic_reminder"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // planId is bound inside computeFunction, so every recompute binds it again on a freshly
          // prepared statement.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, planId)
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
          val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
          val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
          val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
          val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
          val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
          val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
          val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
          val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
          val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
          val _result: PeriodicReminder?
          if (_stmt.step()) {
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpMonday: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
            _tmpMonday = _tmp != 0
            val _tmpTuesday: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
            _tmpTuesday = _tmp_1 != 0
            val _tmpWednesday: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
            _tmpWednesday = _tmp_2 != 0
            val _tmpThursday: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
            _tmpThursday = _tmp_3 != 0
            val _tmpFriday: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
            _tmpFriday = _tmp_4 != 0
            val _tmpSaturday: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
            _tmpSaturday = _tmp_5 != 0
            val _tmpSunday: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
            _tmpSunday = _tmp_6 != 0
            val _tmpHour: Int
            _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
            val _tmpMinute: Int
            _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
            val _tmpListeningPlanId: Long?
            if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
              _tmpListeningPlanId = null
            } else {
              _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
            }
            val _tmpUpdatedAt: Date?
            val _tmp_7: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
            val _tmpDeletedAt: Date?
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
            val _tmpSyncedAt: Date?
            val _tmp_9: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
            val _item: PeriodicReminder = PeriodicReminder()
            _item.uuid = _tmpUuid
            _item.isMonday = _tmpMonday
            _item.isTuesday = _tmpTuesday
            _item.isWednesday = _tmpWednesday
            _item.isThursday = _tmpThursday
            _item.isFriday = _tmpFriday
            _item.isSaturday = _tmpSaturday
            _item.isSunday = _tmpSunday
            _item.hour = _tmpHour
            _item.minute = _tmpMinute
            _item.listeningPlanId = _tmpListeningPlanId
            _item.updatedAt = _tmpUpdatedAt
            _item.deletedAt = _tmpDeletedAt
            _item.syncedAt = _tmpSyncedAt
            _result = _item
          } else {
            // No matching row makes the LiveData hold null rather than skipping the update, so
            // observers can tell that a reminder was removed.
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  /**
   * Pairs each live reminder that has a positive plan id with its plan, loading the plans in a
   * separate query instead of a join.
   */
  public override fun listeningPlanRemindersLiveData(): LiveData<List<ReminderWithPlan>> {
    // The > 0 test leaves out NULL, 0 and negative plan ids: a reminder with listening_plan_id =
    // -1 is not returned.
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id > 0 and deleted_at = 0"
    // Both tables are listed so that editing either a reminder or a plan recomputes the list.
    // inTransaction is true because the reminder query and the plan lookup must see the same data.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("listening_plan",
          "periodic_reminder"),
      inTransaction = true,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
          val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
          val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
          val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
          val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
          val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
          val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
          val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
          val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
          val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
          val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
          // First pass collects the plan ids, the related plans are then loaded in one query
          val _collectionListeningPlan: LongSparseArray<ListeningPlanEntity?> =
              LongSparseArray<ListeningPlanEntity?>()
          // The keys land in a LongSparseArray, so duplicates collapse: reminders with plan ids 7,
          // 7 and 9 leave the keys 7 and 9, and each plan is fetched once.
          while (_stmt.step()) {
            val _tmpKey: Long?
            if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
              _tmpKey = null
            } else {
              _tmpKey = _stmt.getLong(_columnIndexOfListeningPlanId)
            }
            // Because of the > 0 filter the key is never null here, but the check keeps a NULL
            // plan id out of the lookup if the filter changes.
            if (_tmpKey != null) {
              _collectionListeningPlan.put(_tmpKey, null)
            }
          }
          // reset rewinds the statement so the second loop reruns the query from its first row;
          // without it the next step would report no rows and the result would be empty.
          _stmt.reset()
          // Replaces the null placeholder under each key with the matching plan; keys that have no
          // plan row stay null.
          fetchListeningPlanRelation(_connection, _collectionListeningPlan)
          val _result: MutableList<ReminderWithPlan> = mutableListOf()
          // The second pass reads the same rows in the same transaction, so every plan id met here
          // was collected in the first pass.
          while (_stmt.step()) {
            val _item: ReminderWithPlan
            val _tmpReminder: PeriodicReminder
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpMonday: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
            _tmpMonday = _tmp != 0
            val _tmpTuesday: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
            _tmpTuesday = _tmp_1 != 0
            val _tmpWednesday: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
            _tmpWednesday = _tmp_2 != 0
            val _tmpThursday: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
            _tmpThursday = _tmp_3 != 0
            val _tmpFriday: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
            _tmpFriday = _tmp_4 != 0
            val _tmpSaturday: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
            _tmpSaturday = _tmp_5 != 0
            val _tmpSunday: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
            _tmpSunday = _tmp_6 != 0
            val _tmpHour: Int
            _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
            val _tmpMinute: Int
            _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
            val _tmpListeningPlanId: Long?
            if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
              _tmpListeningPlanId = null
            } else {
              _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
            }
            val _tmpUpdatedAt: Date?
            val _tmp_7: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
            val _tmpDeletedAt: Date?
            val _tmp_8: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
            val _tmpSyncedAt: Date?
            val _tmp_9: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
            _tmpReminder = PeriodicReminder()
            _tmpReminder.uuid = _tmpUuid
            _tmpReminder.isMonday = _tmpMonday
            _tmpReminder.isTuesday = _tmpTuesday
            _tmpReminder.isWednesday = _tmpWednesday
            _tmpReminder.isThursday = _tmpThursday
            _tmpReminder.isFriday = _tmpFriday
            _tmpReminder.isSaturday = _tmpSaturday
            _tmpReminder.isSunday = _tmpSunday
            _tmpReminder.hour = _tmpHour
            _tmpReminder.minute = _tmpMinute
            _tmpReminder.listeningPlanId = _tmpListeningPlanId
            _tmpReminder.updatedAt = _tmpUpdatedAt
            _tmpReminder.deletedAt = _tmpDeletedAt
            _tmpReminder.syncedAt = _tmpSyncedAt
            val _tmpPlan: ListeningPlanEntity?
            val _tmpKey_1: Long?
            if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
              _tmpKey_1 = null
            } else {
              _tmpKey_1 = _stmt.getLong(_columnIndexOfListeningPlanId)
            }
            val _tmpRelation: ListeningPlanEntity? =
                if (_tmpKey_1 != null) _collectionListeningPlan.get(_tmpKey_1) else null
            _tmpPlan = _tmpRelation
            _item = ReminderWithPlan(_tmpReminder,_tmpPlan)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  /**
   * Looks up one reminder by uuid with no deleted_at filter, so a reminder marked as deleted is
   * still returned; null means no row has that uuid.
   */
  public override fun findWhere(uuid: String): PeriodicReminder? {
    val _sql: String = "SELECT * FROM periodic_reminder where uuid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // The result stays null when step finds no row, and only the first row is read if more
        // than one matched.
        val _result: PeriodicReminder?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          val _item: PeriodicReminder = PeriodicReminder()
          _item.uuid = _tmpUuid
          _item.isMonday = _tmpMonday
          _item.isTuesday = _tmpTuesday
          _item.isWednesday = _tmpWednesday
          _item.isThursday = _tmpThursday
          _item.isFriday = _tmpFriday
          _item.isSaturday = _tmpSaturday
          _item.isSunday = _tmpSunday
          _item.hour = _tmpHour
          _item.minute = _tmpMinute
          _item.listeningPlanId = _tmpListeningPlanId
          _item.updatedAt = _tmpUpdatedAt
          _item.deletedAt = _tmpDeletedAt
          _item.syncedAt = _tmpSyncedAt
          _result = _item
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
   * Returns a reminder for the plan even if it is marked deleted, unlike
   * listeningPlanReminderLiveData, which adds deleted_at = 0.
   */
  public override fun findByPlanId(listeningPlanId: Long): PeriodicReminder? {
    // LIMIT 1 stops after the first match; with no ORDER BY, which reminder wins among several for
    // the same plan is not fixed.
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: PeriodicReminder?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          val _item: PeriodicReminder = PeriodicReminder()
          _item.uuid = _tmpUuid
          _item.isMonday = _tmpMonday
          _item.isTuesday = _tmpTuesday
          _item.isWednesday = _tmpWednesday
          _item.isThursday = _tmpThursday
          _item.isFriday = _tmpFriday
          _item.isSaturday = _tmpSaturday
          _item.isSunday = _tmpSunday
          _item.hour = _tmpHour
          _item.minute = _tmpMinute
          _item.listeningPlanId = _tmpListeningPlanId
          _item.updatedAt = _tmpUpdatedAt
          _item.deletedAt = _tmpDeletedAt
          _item.syncedAt = _tmpSyncedAt
          _result = _item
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
   * Finds one reminder for the plan together with the plan entity; null when no reminder exists,
   * even if the plan row itself does.
   */
  public override fun findByPlanIdWithPlan(listeningPlanId: Long): ReminderWithPlan? {
    val _sql: String = "SELECT * FROM periodic_reminder where listening_plan_id = ? LIMIT 1"
    // Read-only but in a transaction, so the reminder query and the plan lookup in
    // fetchListeningPlanRelation see the same state of both tables.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfMonday: Int = getColumnIndexOrThrow(_stmt, "monday")
        val _columnIndexOfTuesday: Int = getColumnIndexOrThrow(_stmt, "tuesday")
        val _columnIndexOfWednesday: Int = getColumnIndexOrThrow(_stmt, "wednesday")
        val _columnIndexOfThursday: Int = getColumnIndexOrThrow(_stmt, "thursday")
        val _columnIndexOfFriday: Int = getColumnIndexOrThrow(_stmt, "friday")
        val _columnIndexOfSaturday: Int = getColumnIndexOrThrow(_stmt, "saturday")
        val _columnIndexOfSunday: Int = getColumnIndexOrThrow(_stmt, "sunday")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // First pass collects the plan ids, the related plans are then loaded in one query
        val _collectionListeningPlan: LongSparseArray<ListeningPlanEntity?> =
            LongSparseArray<ListeningPlanEntity?>()
        // With LIMIT 1 this pass sees at most one row, so the map holds at most one key and the
        // plan lookup binds at most one id.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          if (_tmpKey != null) {
            _collectionListeningPlan.put(_tmpKey, null)
          }
        }
        // SQLite's reset keeps the bound planId, so the rerun returns the same row as the first
        // pass without binding it again.
        _stmt.reset()
        fetchListeningPlanRelation(_connection, _collectionListeningPlan)
        val _result: ReminderWithPlan?
        if (_stmt.step()) {
          val _tmpReminder: PeriodicReminder
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpMonday: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMonday).toInt()
          _tmpMonday = _tmp != 0
          val _tmpTuesday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTuesday).toInt()
          _tmpTuesday = _tmp_1 != 0
          val _tmpWednesday: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfWednesday).toInt()
          _tmpWednesday = _tmp_2 != 0
          val _tmpThursday: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfThursday).toInt()
          _tmpThursday = _tmp_3 != 0
          val _tmpFriday: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfFriday).toInt()
          _tmpFriday = _tmp_4 != 0
          val _tmpSaturday: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfSaturday).toInt()
          _tmpSaturday = _tmp_5 != 0
          val _tmpSunday: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfSunday).toInt()
          _tmpSunday = _tmp_6 != 0
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpListeningPlanId: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpListeningPlanId = null
          } else {
            _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7)
          val _tmpDeletedAt: Date?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = Converters.fromTimestamp(_tmp_8)
          val _tmpSyncedAt: Date?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = Converters.fromTimestamp(_tmp_9)
          _tmpReminder = PeriodicReminder()
          _tmpReminder.uuid = _tmpUuid
          _tmpReminder.isMonday = _tmpMonday
          _tmpReminder.isTuesday = _tmpTuesday
          _tmpReminder.isWednesday = _tmpWednesday
          _tmpReminder.isThursday = _tmpThursday
          _tmpReminder.isFriday = _tmpFriday
          _tmpReminder.isSaturday = _tmpSaturday
          _tmpReminder.isSunday = _tmpSunday
          _tmpReminder.hour = _tmpHour
          _tmpReminder.minute = _tmpMinute
          _tmpReminder.listeningPlanId = _tmpListeningPlanId
          _tmpReminder.updatedAt = _tmpUpdatedAt
          _tmpReminder.deletedAt = _tmpDeletedAt
          _tmpReminder.syncedAt = _tmpSyncedAt
          val _tmpPlan: ListeningPlanEntity?
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfListeningPlanId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfListeningPlanId)
          }
          val _tmpRelation: ListeningPlanEntity? =
              if (_tmpKey_1 != null) _collectionListeningPlan.get(_tmpKey_1) else null
          _tmpPlan = _tmpRelation
          // The plan is looked up by the reminder's own listening_plan_id; if that plan row does
          // not exist, the pair is built with a null plan.
          _result = ReminderWithPlan(_tmpReminder,_tmpPlan)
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
   * Fills the values of map with listening_plan rows whose id equals each key, using one IN query
   * per batch. Callers put every key in with a null value first, then read the values after this
   * returns; keys with no matching plan keep null.
   */
  private fun fetchListeningPlanRelation(_connection: SQLiteConnection, `map`: LongSparseArray<ListeningPlanEntity?>) {
    // An empty map means no reminder referenced a plan, so the query is skipped; it would
    // otherwise need an IN list with no values.
    if (`map`.isEmpty()) {
      return
    }
    // Over 999 keys, the map is split into smaller batches of keys and this method is called again
    // for each, and the filled values are copied back into map. For example, 2500 keys run as
    // batches of 999, 999 and 502.
    if (`map`.size() > 999) {
      recursiveFetchLongSparseArray(`map`, false) { _tmpMap ->
        fetchListeningPlanRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is explicit, not SELECT *, so the fixed positions 0 to 8 set below match
    // this order; a column added here must also be added there.
    _stringBuilder.append("SELECT `id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`group_id`,`updated_at`,`last_synced_at`,`listening_mode` FROM `listening_plan` WHERE `id` IN (")
    val _inputSize: Int = `map`.size()
    // Adds one placeholder per key: with three keys the statement ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, starting at position 1 to match the first
    // placeholder, so the count of bound values equals the count of placeholders.
    for (i in 0 until `map`.size()) {
      val _item: Long = `map`.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing; in that case the method returns with every
      // value still null, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are possible because the SELECT names its columns; id is read through
      // _itemKeyIndex for the key and again here for the entity.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDesc: Int = 2
      val _columnIndexOfArtworkPrimaryColor: Int = 3
      val _columnIndexOfAvailableForSamplePlanUsers: Int = 4
      val _columnIndexOfGroupId: Int = 5
      val _columnIndexOfUpdatedAt: Int = 6
      val _columnIndexOfLastSyncedAt: Int = 7
      val _columnIndexOfListeningMode: Int = 8
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only rows whose id is a requested key are stored; when called for a batch, map is that
        // batch, so the check is made against the batch's keys.
        if (`map`.containsKey(_tmpKey)) {
          val _item_1: ListeningPlanEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDesc: String
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          val _tmpArtworkPrimaryColor: String?
          if (_stmt.isNull(_columnIndexOfArtworkPrimaryColor)) {
            _tmpArtworkPrimaryColor = null
          } else {
            _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          }
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          // The nullable flag keeps three states: NULL becomes null, 0 becomes false, and any
          // other value becomes true.
          _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
          val _tmpGroupId: Long?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
          }
          val _tmpUpdatedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
          val _tmpLastSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastSyncedAt)
          }
          _tmpLastSyncedAt = Converters.fromTimestamp(_tmp_2)
          val _tmpListeningMode: String?
          if (_stmt.isNull(_columnIndexOfListeningMode)) {
            _tmpListeningMode = null
          } else {
            _tmpListeningMode = _stmt.getText(_columnIndexOfListeningMode)
          }
          _item_1 =
              ListeningPlanEntity(_tmpId,_tmpName,_tmpDesc,_tmpArtworkPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt,_tmpLastSyncedAt,_tmpListeningMode)
          // put overwrites the null placeholder left by the caller under the same key, which is
          // how the plan reaches the reminder's second pass.
          `map`.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: the Converters functions are called directly on the Converters type,
     * not through an instance kept by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
