/*
 * Reads and writes AppPageSectionItemEntity rows in the app_page_section_item table through Room's
 * SQLite driver API. Two adapters are built once in init: one holds the insert-or-replace SQL that
 * both insert and update use, and the other holds the delete-by-id SQL. The query methods each
 * prepare their own statement, look up columns by name and build one entity per row. Each entity's
 * symbols value is assigned after its constructor runs. Every method runs its work inside
 * performBlocking on the same RoomDatabase, and each prepared statement is closed in a finally
 * block.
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
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.IconSymbols

import kotlin.reflect.KClass

/**
 * Holds no row data of its own, only the database handle and the two statement adapters that init
 * fills in.
 */
public class AppPageSectionItemsDao_Impl(
  __db: RoomDatabase,
) : AppPageSectionItemsDao {
  /**
   * This is the single database that every method passes to performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Writes all twelve columns of an entity, and serves both the insert and the update methods.
   */
  private val __insertAdapterOfAppPageSectionItemEntity:
      EntityInsertAdapter<AppPageSectionItemEntity>

  /**
   * Keys its delete on id alone, so the other fields of the entity passed in play no part.
   */
  private val __deleteAdapterOfAppPageSectionItemEntity:
      EntityDeleteOrUpdateAdapter<AppPageSectionItemEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAppPageSectionItemEntity = object : EntityInsertAdapter<AppPageSectionItemEntity>() {
      // Under INSERT OR REPLACE, SQLite deletes any existing row that clashes on a unique or
      // primary key before it inserts the new one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_page_section_item` (`id`,`app_page_section_id`,`source_object_type`,`source_object_id`,`title`,`subtitle`,`subsubtitle`,`artwork_primary_color`,`url`,`duration`,`available_for_sample_plan_users`,`symbols`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageSectionItemEntity) {
        // Bind positions start at 1 and must follow the column list in createQuery, so adding a
        // column means changing both places in step.
        statement.bindLong(1, entity.itemId)
        statement.bindLong(2, entity.appPageSectionId)
        // A null type is written as an empty string, so it reads back as "" rather than null.
        statement.bindText(3, entity.sourceObjectType.orEmpty())
        statement.bindLong(4, entity.sourceObjectId)
        // Each nullable text field binds an explicit NULL when absent, so a replaced row never
        // keeps its old value.
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSubTitle)
        }
        val _tmpSubSubTitle: String? = entity.subSubTitle
        if (_tmpSubSubTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSubSubTitle)
        }
        val _tmpPrimaryColor: String? = entity.primaryColor
        if (_tmpPrimaryColor == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPrimaryColor)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUrl)
        }
        // Widening from Float to Double is exact, so for example 2.5f is stored as 2.5 and reads
        // back as 2.5f.
        statement.bindDouble(10, entity.duration.toDouble())
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.availableForSamplePlanUsers) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmpSymbols: IconSymbols? = entity.symbols
        // Converters.from turns the symbols into text, and a null result from it is stored as SQL
        // NULL.
        val _tmp_1: String? = Converters.from(_tmpSymbols)
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfAppPageSectionItemEntity = object : EntityDeleteOrUpdateAdapter<AppPageSectionItemEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `app_page_section_item` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageSectionItemEntity) {
        // Only the id placeholder needs a value.
        statement.bindLong(1, entity.itemId)
      }
    }
  }

  /**
   * The arguments mean not read-only and inside a transaction, so the insert runs as one atomic
   * write.
   */
  public override fun insert(entity: AppPageSectionItemEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfAppPageSectionItemEntity.insert(_connection, entity)
  }

  /**
   * All entities are written inside one transaction, so an exception on any of them leaves none of
   * the list written.
   */
  public override fun insert(entities: List<AppPageSectionItemEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageSectionItemEntity.insert(_connection, entities)
  }

  public override fun delete(entity: AppPageSectionItemEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfAppPageSectionItemEntity.handle(_connection, entity)
    }
  }

  /**
   * handleMultiple runs the same id-keyed delete for each entity, and the whole list shares one
   * transaction.
   */
  public override fun delete(entities: List<AppPageSectionItemEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfAppPageSectionItemEntity.handleMultiple(_connection, entities)
    }
  }

  // Updates are written through the insert-or-replace adapter.
  public override fun update(entity: AppPageSectionItemEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfAppPageSectionItemEntity.insert(_connection, entity)
  }

  /**
   * As with the single update, an entity whose row does not exist yet is inserted rather than
   * skipped.
   */
  public override fun update(entities: List<AppPageSectionItemEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageSectionItemEntity.insert(_connection, entities)
  }

  /**
   * Runs read-only and outside a transaction, and returns null when no row has the given id.
   */
  public override fun findBy(id: Long): AppPageSectionItemEntity? {
    val _sql: String = "SELECT * FROM app_page_section_item where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are found by name in the SELECT * result, so the table's column order does not
        // matter, but a renamed or missing column makes this call throw.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppPageSectionId: Int = getColumnIndexOrThrow(_stmt,
            "app_page_section_id")
        val _columnIndexOfSourceObjectType: Int = getColumnIndexOrThrow(_stmt,
            "source_object_type")
        val _columnIndexOfSourceObjectId: Int = getColumnIndexOrThrow(_stmt, "source_object_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfSubSubTitle: Int = getColumnIndexOrThrow(_stmt, "subsubtitle")
        val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
            "available_for_sample_plan_users")
        val _columnIndexOfSymbols: Int = getColumnIndexOrThrow(_stmt, "symbols")
        val _result: AppPageSectionItemEntity?
        if (_stmt.step()) {
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfId)
          val _tmpAppPageSectionId: Long
          _tmpAppPageSectionId = _stmt.getLong(_columnIndexOfAppPageSectionId)
          val _tmpSourceObjectType: String
          // This is read as a non-null String, which matches the empty string the insert adapter
          // writes in place of null.
          _tmpSourceObjectType = _stmt.getText(_columnIndexOfSourceObjectType)
          val _tmpSourceObjectId: Long
          _tmpSourceObjectId = _stmt.getLong(_columnIndexOfSourceObjectId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpSubSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubSubTitle)) {
            _tmpSubSubTitle = null
          } else {
            _tmpSubSubTitle = _stmt.getText(_columnIndexOfSubSubTitle)
          }
          val _tmpPrimaryColor: String?
          if (_stmt.isNull(_columnIndexOfPrimaryColor)) {
            _tmpPrimaryColor = null
          } else {
            _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpDuration: Float
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpAvailableForSamplePlanUsers: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          // Any nonzero value counts as true, so for example a stored 2 reads back as true.
          _tmpAvailableForSamplePlanUsers = _tmp != 0
          // The constructor takes eleven values, and symbols is not among them, which is why it is
          // set on the next lines.
          _result =
              AppPageSectionItemEntity(_tmpItemId,_tmpAppPageSectionId,_tmpSourceObjectType,_tmpSourceObjectId,_tmpTitle,_tmpSubTitle,_tmpSubSubTitle,_tmpPrimaryColor,_tmpUrl,_tmpDuration,_tmpAvailableForSamplePlanUsers)
          val _tmpSymbols: String?
          if (_stmt.isNull(_columnIndexOfSymbols)) {
            _tmpSymbols = null
          } else {
            _tmpSymbols = _stmt.getText(_columnIndexOfSymbols)
          }
          // The possibly-null text goes through Converters.toIconSymbols before it is stored on
          // the built entity.
          _result.symbols = Converters.toIconSymbols(_tmpSymbols)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even when a getter or a column lookup throws
        // partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row of one section, in whatever order SQLite yields them, since the query has no
   * ORDER BY.
   */
  public override fun findAppPageSectionItems(appPageSectionId: Long):
      List<AppPageSectionItemEntity> {
    val _sql: String = "SELECT * FROM app_page_section_item where  app_page_section_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, appPageSectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppPageSectionId: Int = getColumnIndexOrThrow(_stmt,
            "app_page_section_id")
        val _columnIndexOfSourceObjectType: Int = getColumnIndexOrThrow(_stmt,
            "source_object_type")
        val _columnIndexOfSourceObjectId: Int = getColumnIndexOrThrow(_stmt, "source_object_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfSubSubTitle: Int = getColumnIndexOrThrow(_stmt, "subsubtitle")
        val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
            "available_for_sample_plan_users")
        val _columnIndexOfSymbols: Int = getColumnIndexOrThrow(_stmt, "symbols")
        // This list is returned as it stands, so no matching rows gives an empty list rather than
        // null.
        val _result: MutableList<AppPageSectionItemEntity> = mutableListOf()
        // Each step moves to the next row, and every row becomes its own new entity.
        while (_stmt.step()) {
          val _item: AppPageSectionItemEntity
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfId)
          val _tmpAppPageSectionId: Long
          _tmpAppPageSectionId = _stmt.getLong(_columnIndexOfAppPageSectionId)
          val _tmpSourceObjectType: String
          _tmpSourceObjectType = _stmt.getText(_columnIndexOfSourceObjectType)
          val _tmpSourceObjectId: Long
          _tmpSourceObjectId = _stmt.getLong(_columnIndexOfSourceObjectId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpSubSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubSubTitle)) {
            _tmpSubSubTitle = null
          } else {
            _tmpSubSubTitle = _stmt.getText(_columnIndexOfSubSubTitle)
          }
          val _tmpPrimaryColor: String?
          if (_stmt.isNull(_columnIndexOfPrimaryColor)) {
            _tmpPrimaryColor = null
          } else {
            _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpDuration: Float
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpAvailableForSamplePlanUsers: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          _tmpAvailableForSamplePlanUsers = _tmp != 0
          _item =
              AppPageSectionItemEntity(_tmpItemId,_tmpAppPageSectionId,_tmpSourceObjectType,_tmpSourceObjectId,_tmpTitle,_tmpSubTitle,_tmpSubSubTitle,_tmpPrimaryColor,_tmpUrl,_tmpDuration,_tmpAvailableForSamplePlanUsers)
          val _tmpSymbols: String?
          if (_stmt.isNull(_columnIndexOfSymbols)) {
            _tmpSymbols = null
          } else {
            _tmpSymbols = _stmt.getText(_columnIndexOfSymbols)
          }
          // Symbols is assigned after construction here as well, before the item is added to the
          // result.
          _item.symbols = Converters.toIconSymbols(_tmpSymbols)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL has one placeholder per id, so the ids [4, 9, 11] give "IN(?,?,?)" with bindings at
   * positions 1, 2 and 3.
   */
  public override fun deleteBySectionIds(sectionIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE  FROM app_page_section_item WHERE app_page_section_id IN(")
    val _inputSize: Int = sectionIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is built before performBlocking because it depends only on the size of the list.
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order, and a duplicate id simply fills another placeholder with
        // the same value.
        for (_item: Long in sectionIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE, which returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converter classes, because this class calls Converters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
