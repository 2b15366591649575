/*
 * Maps AppPageEntity rows of the app_page table to and from SQLite for AppPagesDao. Adapters built
 * in init hold the write and delete SQL, and each method runs through performBlocking, with writes
 * in a transaction and reads read-only. Each page carries two keys: int_id, bound from pageId, and
 * the text id column, bound from name. findBy and single-entity delete use the text id, while
 * deleteByIds matches int_id.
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
import com.peltara.dwell.data.databases.models.v3.AppPageEntity

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class AppPagesDao_Impl(
  __db: RoomDatabase,
) : AppPagesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAppPageEntity: EntityInsertAdapter<AppPageEntity>

  private val __deleteAdapterOfAppPageEntity: EntityDeleteOrUpdateAdapter<AppPageEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAppPageEntity = object : EntityInsertAdapter<AppPageEntity>() {
      // Binds follow this column list: pageId to int_id, name to id, title, then the two converted
      // dates.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `app_page` (`int_id`,`id`,`title`,`updated_at`,`cached_at`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageEntity) {
        statement.bindLong(1, entity.pageId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.title)
        val _tmp: java.util.Date? = entity.updatedAt
        // updatedAt may be null, and the long the converter returns for it is what is stored.
        statement.bindLong(4, Converters.dateToTimestamp(_tmp))
        statement.bindLong(5, Converters.dateToTimestamp(entity.syncedAt))
      }
    }
    this.__deleteAdapterOfAppPageEntity = object : EntityDeleteOrUpdateAdapter<AppPageEntity>() {
      // Matches on the text id column, so the entity's name selects the row, not pageId.
      protected override fun createQuery(): String = "DELETE FROM `app_page` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppPageEntity) {
        statement.bindText(1, entity.name)
      }
    }
  }

  public override fun insert(entity: AppPageEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageEntity.insert(_connection, entity)
  }

  public override fun insert(entities: List<AppPageEntity>): Unit = performBlocking(__db, false, true) { _connection
      ->
    __insertAdapterOfAppPageEntity.insert(_connection, entities)
  }

  /**
   * Runs the same INSERT OR REPLACE as insert, so updating a page that is not yet stored adds it.
   */
  public override fun update(entity: AppPageEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAppPageEntity.insert(_connection, entity)
  }

  public override fun update(entities: List<AppPageEntity>): Unit = performBlocking(__db, false, true) { _connection
      ->
    __insertAdapterOfAppPageEntity.insert(_connection, entities)
  }

  public override fun delete(entity: AppPageEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfAppPageEntity.handle(_connection, entity)
  }

  public override fun delete(entities: List<AppPageEntity>): Unit = performBlocking(__db, false, true) { _connection
      ->
    __deleteAdapterOfAppPageEntity.handleMultiple(_connection, entities)
  }

  /**
   * Looks up a page by its text id, the entity's name. It returns null when nothing matches and
   * reads only the first row.
   */
  public override fun findBy(id: String): AppPageEntity? {
    val _sql: String = "SELECT * FROM app_page where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column names differ from property names: int_id fills pageId, and id fills name.
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "int_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "cached_at")
        val _result: AppPageEntity?
        if (_stmt.step()) {
          val _tmpPageId: Long
          _tmpPageId = _stmt.getLong(_columnIndexOfPageId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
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
          // Constructor arguments follow the order pageId, name, title, updatedAt, syncedAt.
          _result = AppPageEntity(_tmpPageId,_tmpName,_tmpTitle,_tmpUpdatedAt,_tmpSyncedAt)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes pages by int_id, the numeric key, in one transaction; an empty list adds no
   * placeholders and binds nothing.
   */
  public override fun deleteByIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE  FROM app_page WHERE int_id IN(")
    val _inputSize: Int = ids.size
    // For example, two ids build "DELETE  FROM app_page WHERE int_id IN(?,?)", bound at indexes 1
    // and 2.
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
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, because dates are converted by calling Converters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
