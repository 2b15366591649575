/*
 * Maps `ListeningPlan` objects to and from rows of the `listening_plan_v4` SQLite table through
 * Room. Inserts and updates share one INSERT OR REPLACE adapter, and deletes use a second adapter
 * that matches on `id`. Writes run blocking inside a transaction, while the single-row read
 * suspends and uses no transaction. Reads and writes must agree on column formats: booleans are
 * stored as 1/0, dates as Long timestamps, and images as text made by `Converters`.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["NAME_SHADOWING", "ktlint:standard:chain-method-continuation"])
public class ListeningPlansV4Dao_Impl(
  __db: RoomDatabase,
) : ListeningPlansV4Dao {
  /**
   * The database handed to the constructor; every query and adapter call gets its connection
   * through it.
   */
  private val __db: RoomDatabase

  /**
   * One statement serves both insert and update, so a row with a clashing key is always
   * overwritten, never rejected.
   */
  private val __insertAdapterOfListeningPlan: EntityInsertAdapter<ListeningPlan>

  /**
   * Binds only `id`, so the other fields of the entity passed to delete play no part in which row
   * is removed.
   */
  private val __deleteAdapterOfListeningPlan: EntityDeleteOrUpdateAdapter<ListeningPlan>
  init {
    this.__db = __db
    this.__insertAdapterOfListeningPlan = object : EntityInsertAdapter<ListeningPlan>() {
      // With INSERT OR REPLACE, SQLite deletes any row that conflicts on a unique or primary key
      // and then writes the new one. The eleven placeholders must stay in the same order as the
      // bind indices 1 to 11 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_plan_v4` (`id`,`name`,`groupId`,`listeningModeRaw`,`listeningPlanDaysCount`,`images`,`duration`,`availableForSamplePlanUsers`,`description`,`availableOn`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlan) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpGroupId: Int? = entity.groupId
        // A null `groupId` is stored as SQL NULL; otherwise it is widened, for example 7 becomes
        // 7L.
        if (_tmpGroupId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpGroupId.toLong())
        }
        statement.bindText(4, entity.listeningModeRaw)
        statement.bindLong(5, entity.listeningPlanDaysCount.toLong())
        // `images` is stored as text made by `Converters.from`, and the read path turns it back
        // with `Converters.toDwellImageSet`.
        statement.bindText(6, Converters.from(entity.images))
        statement.bindDouble(7, entity.duration)
        // The boolean is stored as 1 or 0, and the read path treats any nonzero value as true.
        val _tmp: Int = if (entity.availableForSamplePlanUsers) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindText(9, entity.description)
        // Dates are written as Long timestamps through `Converters.dateToTimestamp`, and read back
        // with `fromTimestamp`.
        statement.bindLong(10, Converters.dateToTimestamp(entity.availableOn))
        statement.bindLong(11, Converters.dateToTimestamp(entity.cacheDate))
      }
    }
    this.__deleteAdapterOfListeningPlan = object : EntityDeleteOrUpdateAdapter<ListeningPlan>() {
      protected override fun createQuery(): String = "DELETE FROM `listening_plan_v4` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlan) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  public override suspend fun getListeningPlan(id: Long): ListeningPlan? {
    val _sql: String = "SELECT * FROM listening_plan_v4 where id = ? "
    // The arguments true and false make this a read-only call with no transaction, run on the
    // caller's coroutine.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The lookup is by name and throws if the result has no such column, so a table lacking a
        // mapped field fails here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfListeningModeRaw: Int = getColumnIndexOrThrow(_stmt, "listeningModeRaw")
        val _columnIndexOfListeningPlanDaysCount: Int = getColumnIndexOrThrow(_stmt, "listeningPlanDaysCount")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "availableForSamplePlanUsers")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAvailableOn: Int = getColumnIndexOrThrow(_stmt, "availableOn")
        val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(_stmt, "cacheDate")
        val _result: ListeningPlan?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpGroupId: Int?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          }
          val _tmpListeningModeRaw: String
          _tmpListeningModeRaw = _stmt.getText(_columnIndexOfListeningModeRaw)
          val _tmpListeningPlanDaysCount: Int
          _tmpListeningPlanDaysCount = _stmt.getLong(_columnIndexOfListeningPlanDaysCount).toInt()
          val _tmpImages: DwellImageSet
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          // If the converter returns null, `error` throws `IllegalStateException`, so unreadable
          // image text fails the whole read instead of returning a partial plan.
          val _tmp_1: DwellImageSet? = Converters.toDwellImageSet(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.peltara.dwell.`data`.databases.models.v3.series.DwellImageSet', but it was NULL.")
          } else {
            _tmpImages = _tmp_1
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpAvailableForSamplePlanUsers: Boolean
          val _tmp_2: Int
          // For example, a stored 1 gives true and a stored 0 gives false.
          _tmp_2 = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          _tmpAvailableForSamplePlanUsers = _tmp_2 != 0
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAvailableOn: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfAvailableOn)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAvailableOn)
          }
          _tmpAvailableOn = Converters.fromTimestamp(_tmp_3)
          val _tmpCacheDate: Date?
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfCacheDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfCacheDate)
          }
          _tmpCacheDate = Converters.fromTimestamp(_tmp_4)
          _result = ListeningPlan(_tmpId,_tmpName,_tmpGroupId,_tmpListeningModeRaw,_tmpListeningPlanDaysCount,_tmpImages,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpDescription,_tmpAvailableOn,_tmpCacheDate)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs even when binding, column lookup or a converter throws, so the statement is always
        // released.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllRecords() {
    val _sql: String = "DELETE FROM listening_plan_v4"
    // The flags false and true make this a write inside a transaction; with no WHERE clause, every
    // plan row is removed.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(entity: ListeningPlan) {
    // Blocks the calling thread until the write completes.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlan.insert(_connection, entity)
    }
  }

  public override fun insert(entities: List<ListeningPlan>) {
    // The whole list is written in one transaction, so an exception partway rolls back the rows
    // already written from this batch.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlan.insert(_connection, entities)
    }
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(entity: ListeningPlan) {
    // Because this is an insert, a plan whose id is not yet stored gets added rather than being
    // skipped.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlan.insert(_connection, entity)
    }
  }

  public override fun update(entities: List<ListeningPlan>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlan.insert(_connection, entities)
    }
  }

  public override fun delete(entity: ListeningPlan) {
    // If no row has this id, nothing is deleted and no error is raised.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlan.handle(_connection, entity)
    }
  }

  public override fun delete(entities: List<ListeningPlan>) {
    // Deletes every entity by id within a single transaction.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlan.handleMultiple(_connection, entities)
    }
  }

  /**
   * Hands the call to the interface's own default implementation.
   */
  override public fun findWith(entity: ListeningPlan): ListeningPlan? = super<ListeningPlansV4Dao>.findWith(entity)

  public companion object {
    // Returns an empty list, so this DAO names no converter classes.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
