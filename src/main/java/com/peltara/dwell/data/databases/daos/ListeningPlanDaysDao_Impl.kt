/*
 * Stores, deletes and reads listening_plan_day rows as ListeningPlanDay objects on a RoomDatabase.
 * The init block builds two reusable statement adapters. One writes all ten columns with INSERT OR
 * REPLACE and serves both insert and update. The other deletes by id. The blocking write methods
 * pass these adapters to performBlocking in a writable transaction, while the suspending lookup
 * and the bulk delete prepare their own SQL inside performSuspending. The tracks list goes through
 * one ScriptureTracksConverter instance in both directions, so the stored text is whatever that
 * converter writes and parses.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.converters.ScriptureTracksConverter
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.models.v4.ScriptureTrack
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ListeningPlanDaysDao_Impl(
  __db: RoomDatabase,
) : ListeningPlanDaysDao {
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the insert binder and getListeningPlanDay, so tracks are
   * written and read back by the same object.
   */
  private val scriptureTracksConverter: ScriptureTracksConverter = ScriptureTracksConverter()

  private val __insertAdapterOfListeningPlanDay: EntityInsertAdapter<ListeningPlanDay>

  private val __deleteAdapterOfListeningPlanDay: EntityDeleteOrUpdateAdapter<ListeningPlanDay>
  init {
    this.__db = __db
    // Because the query is INSERT OR REPLACE, a row whose key already exists is replaced rather
    // than rejected, which lets both the insert and update overloads use this adapter; bind
    // positions 1 to 10 follow the column list order.
    this.__insertAdapterOfListeningPlanDay = object : EntityInsertAdapter<ListeningPlanDay>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `listening_plan_day` (`id`,`listeningPlanId`,`position`,`listenOn`,`name`,`scriptureReferences`,`availableForSamplePlanUsers`,`favorited`,`completed`,`tracks`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanDay) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.listeningPlanId)
        statement.bindLong(3, entity.position.toLong())
        // A null listenOn, name or scriptureReferences is stored as an empty string, so reading
        // the row back yields an empty string, not null.
        statement.bindText(4, entity.listenOn.orEmpty())
        statement.bindText(5, entity.name.orEmpty())
        statement.bindText(6, entity.scriptureReferences.orEmpty())
        // Booleans are stored as 1 or 0; getListeningPlanDay turns any nonzero value back into
        // true, so a stored 2 would also read as true.
        val _tmp: Int = if (entity.availableForSamplePlanUsers) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.favorited) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.completed) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: List<ScriptureTrack>? = entity.tracks
        // When the converter returns null the column gets SQL NULL instead of text, and on read
        // that NULL is handed back to toListOfTracks as null.
        val _tmp_4: String? = scriptureTracksConverter.fromList(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_4)
        }
      }
    }
    // Rows are matched on id alone, so the other fields of the passed entity have no effect.
    this.__deleteAdapterOfListeningPlanDay = object : EntityDeleteOrUpdateAdapter<ListeningPlanDay>() {
      protected override fun createQuery(): String = "DELETE FROM `listening_plan_day` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanDay) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Runs on the calling thread with isReadOnly false and inTransaction true, so the write happens
   * inside a transaction.
   */
  public override fun insert(listeningPlanDay: ListeningPlanDay): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanDay.insert(_connection, listeningPlanDay)
  }

  /**
   * The whole list is written within a single transaction.
   */
  public override fun insert(listeningPlanDays: List<ListeningPlanDay>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanDay.insert(_connection, listeningPlanDays)
  }

  /**
   * Update reuses the insert adapter, so updating a day whose id has no row inserts it instead of
   * doing nothing.
   */
  public override fun update(listeningPlanDay: ListeningPlanDay): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanDay.insert(_connection, listeningPlanDay)
  }

  public override fun update(listeningPlanDays: List<ListeningPlanDay>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanDay.insert(_connection, listeningPlanDays)
  }

  public override fun delete(listeningPlanDay: ListeningPlanDay): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanDay.handle(_connection, listeningPlanDay)
  }

  /**
   * handleMultiple binds each entity's id and runs the delete once per item; ids with no row
   * change nothing.
   */
  public override fun delete(listeningPlanDays: List<ListeningPlanDay>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanDay.handleMultiple(_connection, listeningPlanDays)
  }

  /**
   * Returns the day with this id, or null when no row matches; it suspends instead of blocking,
   * read-only and outside a transaction.
   */
  public override suspend fun getListeningPlanDay(id: Long): ListeningPlanDay? {
    val _sql: String = "SELECT * FROM listening_plan_day where id = ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Indices are looked up by name in the SELECT * result, so table column order does not
        // matter, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listeningPlanId")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfListenOn: Int = getColumnIndexOrThrow(_stmt, "listenOn")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfScriptureReferences: Int = getColumnIndexOrThrow(_stmt, "scriptureReferences")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt, "availableForSamplePlanUsers")
        val _columnIndexOfFavorited: Int = getColumnIndexOrThrow(_stmt, "favorited")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfTracks: Int = getColumnIndexOrThrow(_stmt, "tracks")
        val _result: ListeningPlanDay?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpListenOn: String
          _tmpListenOn = _stmt.getText(_columnIndexOfListenOn)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpScriptureReferences: String
          _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          val _tmpAvailableForSamplePlanUsers: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          _tmpAvailableForSamplePlanUsers = _tmp != 0
          val _tmpFavorited: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFavorited).toInt()
          _tmpFavorited = _tmp_1 != 0
          val _tmpCompleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          _tmpCompleted = _tmp_2 != 0
          val _tmpTracks: List<ScriptureTrack>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTracks)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTracks)
          }
          _tmpTracks = scriptureTracksConverter.toListOfTracks(_tmp_3)
          _result = ListeningPlanDay(_tmpId,_tmpListeningPlanId,_tmpPosition,_tmpListenOn,_tmpName,_tmpScriptureReferences,_tmpAvailableForSamplePlanUsers,_tmpFavorited,_tmpCompleted,_tmpTracks)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a lookup or the track
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with one unfiltered DELETE, run in a writable transaction.
   */
  public override suspend fun deleteAllRecords() {
    val _sql: String = "DELETE FROM listening_plan_day"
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
   * Lists no converter classes, because the converter used here is created directly in the field
   * above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
