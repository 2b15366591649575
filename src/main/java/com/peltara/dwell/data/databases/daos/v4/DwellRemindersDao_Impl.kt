/*
 * Stores and reads reminder rows in the dwell_reminders table through Room's blocking connection
 * API. Writes go through two adapters built once in the constructor: an insert adapter whose
 * INSERT OR REPLACE binds all seven columns, and a delete adapter keyed only on id. Both update
 * methods reuse the insert adapter, so an update rewrites the row with that id or adds it if none
 * exists. Each write runs in a write transaction, while each query runs read-only, maps each
 * result row into a Reminder and closes its statement in a finally block. Options are stored as
 * Converters text, enabled as 0 or 1, and a null uuid as SQL NULL.
 */
package com.peltara.dwell.data.databases.daos.v4

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions

import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
public class DwellRemindersDao_Impl(
  __db: RoomDatabase,
) : DwellRemindersDao {
  /**
   * Every method borrows a connection from this database through performBlocking; it is assigned
   * once in init and never replaced.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfReminder: EntityInsertAdapter<Reminder>

  private val __deleteAdapterOfReminder: EntityDeleteOrUpdateAdapter<Reminder>
  init {
    this.__db = __db
    // Bind positions 1 to 7 follow the column order in the INSERT list, so changing one without
    // the other puts values in the wrong columns.
    this.__insertAdapterOfReminder = object : EntityInsertAdapter<Reminder>() {
      // OR REPLACE means a row that clashes with an existing id or other unique key is deleted and
      // rewritten instead of raising a constraint error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `dwell_reminders` (`id`,`contentId`,`contentType`,`contentTitle`,`options`,`enabled`,`uuid`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Reminder) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.contentId)
        statement.bindText(3, entity.contentType)
        statement.bindText(4, entity.contentTitle)
        // Converters.from turns the options object into the text stored in column 5, and the three
        // query methods reverse it with Converters.to.
        val _tmp: String = Converters.from(entity.options)
        statement.bindText(5, _tmp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp_1: Int = if (entity.enabled) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmpUuid: String? = entity.uuid
        // Null must be bound with bindNull because bindText takes a non-null String.
        if (_tmpUuid == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUuid)
        }
      }
    }
    this.__deleteAdapterOfReminder = object : EntityDeleteOrUpdateAdapter<Reminder>() {
      // Rows are matched on id alone, so the other fields of the passed Reminder are ignored, and
      // an id with no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `dwell_reminders` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Reminder) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * The arguments false and true request a writable connection inside a transaction, so the write
   * commits or rolls back as one unit.
   */
  public override fun insert(reminder: Reminder): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfReminder.insert(_connection, reminder)
  }

  public override fun delete(reminder: Reminder): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfReminder.handle(_connection, reminder)
  }

  /**
   * The whole list shares one transaction, so a failure on any element rolls back the rows already
   * written in the same call.
   */
  public override fun insert(reminders: List<Reminder>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfReminder.insert(_connection, reminders)
  }

  /**
   * handleMultiple runs the delete once per element inside the same transaction.
   */
  public override fun delete(reminders: List<Reminder>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfReminder.handleMultiple(_connection, reminders)
  }

  /**
   * Update runs the same INSERT OR REPLACE as insert, so a Reminder whose id is not stored yet is
   * added rather than skipped.
   */
  public override fun update(reminder: Reminder): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfReminder.insert(_connection, reminder)
  }

  public override fun update(reminders: List<Reminder>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfReminder.insert(_connection, reminders)
  }

  /**
   * Rows come back in whatever order SQLite yields them, since there is no ORDER BY; an empty
   * table gives an empty list.
   */
  public override fun findAll(): List<Reminder> {
    val _sql: String = "SELECT * FROM dwell_reminders"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * gives no fixed column positions, so indexes are looked up by name, and a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "contentTitle")
        val _columnIndexOfOptions: Int = getColumnIndexOrThrow(_stmt, "options")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<Reminder> = mutableListOf()
        while (_stmt.step()) {
          val _item: Reminder
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentTitle: String
          _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
          val _tmpOptions: String
          _tmpOptions = _stmt.getText(_columnIndexOfOptions)
          val _tmp: ReminderOptions
          // If Converters.to yields null for the stored text, the !! throws a NullPointerException
          // and the whole query fails rather than skipping that row.
          _tmp = Converters.to(_tmpOptions)!!
          val _tmpEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnabled).toInt()
          // Any nonzero value reads as true, so a stored 2 gives true and 0 gives false.
          _tmpEnabled = _tmp_1 != 0
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          _item = Reminder(_tmpId,_tmpContentId,_tmpContentType,_tmpContentTitle,_tmp,_tmpEnabled,_tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when column lookup or row mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun findByContent(contentId: Long, contentType: String): List<Reminder> {
    // Both conditions must hold, so a reminder with the same contentId but a different contentType
    // is left out.
    val _sql: String = "SELECT * FROM dwell_reminders where  contentId = ? and contentType = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind by position, 1 for contentId and 2 for contentType, matching the order of
        // the ? marks in the SQL.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, contentId)
        _argIndex = 2
        _stmt.bindText(_argIndex, contentType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "contentTitle")
        val _columnIndexOfOptions: Int = getColumnIndexOrThrow(_stmt, "options")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<Reminder> = mutableListOf()
        while (_stmt.step()) {
          val _item: Reminder
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentTitle: String
          _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
          val _tmpOptions: String
          _tmpOptions = _stmt.getText(_columnIndexOfOptions)
          val _tmp: ReminderOptions
          _tmp = Converters.to(_tmpOptions)!!
          val _tmpEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp_1 != 0
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          _item = Reminder(_tmpId,_tmpContentId,_tmpContentType,_tmpContentTitle,_tmp,_tmpEnabled,_tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findByIdentifier(id: Long): Reminder? {
    // Only the first stepped row is read, and null is returned when no row has this id.
    val _sql: String = "SELECT * FROM dwell_reminders where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfContentTitle: Int = getColumnIndexOrThrow(_stmt, "contentTitle")
        val _columnIndexOfOptions: Int = getColumnIndexOrThrow(_stmt, "options")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: Reminder?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentTitle: String
          _tmpContentTitle = _stmt.getText(_columnIndexOfContentTitle)
          val _tmpOptions: String
          _tmpOptions = _stmt.getText(_columnIndexOfOptions)
          val _tmp: ReminderOptions
          _tmp = Converters.to(_tmpOptions)!!
          val _tmpEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp_1 != 0
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          _result = Reminder(_tmpId,_tmpContentId,_tmpContentType,_tmpContentTitle,_tmp,_tmpEnabled,_tmpUuid)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun remindersCount(): Int {
    // Unlike the other queries, this reads its value by position: count(*) is column 0, fetched as
    // a Long and narrowed to Int with toInt.
    val _sql: String = "SELECT count(*) FROM dwell_reminders"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because this DAO calls Converters by name and is not handed any converter
     * instances.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
