/*
 * Maps AppPageSectionEntity rows of the app_page_section table to and from SQLite statements for
 * the AppPageSectionsDao interface. The two adapters built in init hold the write and delete SQL.
 * Every public method hands its work to performBlocking on the shared database: writes run in a
 * transaction, and reads are marked read-only. Reads prepare a statement, bind arguments, resolve
 * column indexes by name, step through rows to build entities, and close the statement in finally.
 * Dates pass through Converters in both directions, so timestamps are stored as longs.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class AppPageSectionsDao_Impl(
  __db: RoomDatabase,
) : AppPageSectionsDao {
  /**
   * The database every method passes to performBlocking; it is set once in init from the
   * constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update, so both overloads of each run the same INSERT OR REPLACE
   * statement.
   */
  private val __insertAdapterOfAppPageSectionEntity: EntityInsertAdapter<AppPageSectionEntity>

  /**
   * Deletes match on the id column only, so the other fields of the passed entity play no part.
   */
  private val __deleteAdapterOfAppPageSectionEntity: EntityDeleteOrUpdateAdapter<AppPageSectionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAppPageSectionEntity = object : EntityInsertAdapter<AppPageSectionEntity>() {
      // A row whose id already exists is replaced rather than rejected. The column order here
      // fixes bind indexes 1 to 9 below, so adding a column means changing both.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `app_page_section` (`id`,`app_page_id`,`position`,`layout`,`title`,`subtitle`,`secondaryActionTitle`,`updated_at`,`cached_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageSectionEntity) {
        statement.bindLong(1, entity.sectionId)
        val _tmpAppPageId: Long? = entity.appPageId
        // Nullable fields bind SQL NULL when absent, while non-null fields are bound directly.
        if (_tmpAppPageId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpAppPageId)
        }
        // Position is an Int widened to a long for SQLite; both read methods narrow it back with
        // toInt.
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.layout)
        statement.bindText(5, entity.title)
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSubTitle)
        }
        val _tmpSecondaryActionTitle: String? = entity.secondaryActionTitle
        if (_tmpSecondaryActionTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSecondaryActionTitle)
        }
        val _tmp: java.util.Date? = entity.updatedAt
        // Both dates go through Converters.dateToTimestamp before binding. updatedAt may be null,
        // and whatever long the converter returns for it is what gets stored.
        statement.bindLong(8, Converters.dateToTimestamp(_tmp))
        statement.bindLong(9, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfAppPageSectionEntity = object : EntityDeleteOrUpdateAdapter<AppPageSectionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `app_page_section` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageSectionEntity) {
        // Binds the DELETE's single placeholder; a section that is not in the table deletes
        // nothing.
        statement.bindLong(1, entity.sectionId)
      }
    }
  }

  /**
   * Runs with isReadOnly false and inTransaction true, so the write commits or rolls back as a
   * unit.
   */
  public override fun insert(entity: AppPageSectionEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageSectionEntity.insert(_connection, entity)
  }

  /**
   * The whole list is written inside one transaction, so if one row throws, none of the list is
   * kept.
   */
  public override fun insert(entities: List<AppPageSectionEntity>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfAppPageSectionEntity.insert(_connection, entities)
  }

  /**
   * Writes through the insert adapter, so updating a section whose id is not yet stored inserts
   * it.
   */
  public override fun update(entity: AppPageSectionEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageSectionEntity.insert(_connection, entity)
  }

  public override fun update(entities: List<AppPageSectionEntity>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfAppPageSectionEntity.insert(_connection, entities)
  }

  public override fun delete(entity: AppPageSectionEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfAppPageSectionEntity.handle(_connection, entity)
  }

  /**
   * handleMultiple applies the DELETE to each entity in the list within the same transaction.
   */
  public override fun delete(entities: List<AppPageSectionEntity>): Unit = performBlocking(__db, false, true) {
      _connection ->
    __deleteAdapterOfAppPageSectionEntity.handleMultiple(_connection, entities)
  }

  /**
   * Returns the section with this id, or null when no row matches.
   */
  public override fun findBy(id: Long): AppPageSectionEntity? {
    val _sql: String = "SELECT * FROM app_page_section where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Indexes are looked up by name because SELECT * fixes no column order; a missing column
        // throws before any row is read.
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfSecondaryActionTitle: Int = getColumnIndexOrThrow(_stmt, "secondaryActionTitle")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "cached_at")
        val _result: AppPageSectionEntity?
        if (_stmt.step()) {
          val _tmpSectionId: Long
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId)
          val _tmpAppPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _tmpAppPageId = null
          } else {
            _tmpAppPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpLayout: String
          _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpSecondaryActionTitle: String?
          if (_stmt.isNull(_columnIndexOfSecondaryActionTitle)) {
            _tmpSecondaryActionTitle = null
          } else {
            _tmpSecondaryActionTitle = _stmt.getText(_columnIndexOfSecondaryActionTitle)
          }
          // A SQL NULL timestamp becomes a null Long before conversion, so
          // Converters.fromTimestamp receives null rather than 0.
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
          _result =
              AppPageSectionEntity(_tmpSectionId,_tmpAppPageId,_tmpPosition,_tmpLayout,_tmpTitle,_tmpSubTitle,_tmpSecondaryActionTitle,_tmpUpdatedAt,_tmpSyncedAt)
        } else {
          _result = null
        }
        // The finally block still closes the statement after this return or after any throw above.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every section of one page, sorted by position ascending; an unknown page id gives an
   * empty list.
   */
  public override fun findAppPageSections(appPageId: Long): List<AppPageSectionEntity> {
    val _sql: String = "SELECT * FROM app_page_section where  app_page_id = ? ORDER BY position ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, appPageId)
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppPageId: Int = getColumnIndexOrThrow(_stmt, "app_page_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfSecondaryActionTitle: Int = getColumnIndexOrThrow(_stmt, "secondaryActionTitle")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "cached_at")
        val _result: MutableList<AppPageSectionEntity> = mutableListOf()
        // Each step maps one row with the same null handling as findBy and appends it, keeping the
        // SQL order.
        while (_stmt.step()) {
          val _item: AppPageSectionEntity
          val _tmpSectionId: Long
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId)
          val _tmpAppPageId: Long?
          if (_stmt.isNull(_columnIndexOfAppPageId)) {
            _tmpAppPageId = null
          } else {
            _tmpAppPageId = _stmt.getLong(_columnIndexOfAppPageId)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpLayout: String
          _tmpLayout = _stmt.getText(_columnIndexOfLayout)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpSecondaryActionTitle: String?
          if (_stmt.isNull(_columnIndexOfSecondaryActionTitle)) {
            _tmpSecondaryActionTitle = null
          } else {
            _tmpSecondaryActionTitle = _stmt.getText(_columnIndexOfSecondaryActionTitle)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
          _item =
              AppPageSectionEntity(_tmpSectionId,_tmpAppPageId,_tmpPosition,_tmpLayout,_tmpTitle,_tmpSubTitle,_tmpSecondaryActionTitle,_tmpUpdatedAt,_tmpSyncedAt)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects the ids of sections that belong to any of the given pages.
   */
  public override fun sectionIdsForPageIds(ids: List<Long>): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id  FROM app_page_section WHERE app_page_id IN(")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so three ids give "IN(?,?,?)". The placeholder count and the
    // bind loop below must stay equal.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes start at 1 and follow list order, so the id at list position k goes to
        // placeholder k+1.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          // Only id is selected, so column 0 is read directly without a name lookup.
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes, in one transaction, every section whose app_page_id is in the list; ids that have no
   * sections match nothing.
   */
  public override fun deleteByPageIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE  FROM app_page_section WHERE app_page_id IN(")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE, which returns no rows, so the result is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter instances are required, because the date conversions above call Converters
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
