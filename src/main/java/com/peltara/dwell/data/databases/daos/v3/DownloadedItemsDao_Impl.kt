/*
 * Stores and reads downloaded_item rows, each holding a uuid, an item_id and item_type pair, a
 * list position and a list of ints kept as text. Writes use two adapters built once in init: an
 * INSERT OR REPLACE adapter shared by insert and update, and a DELETE adapter keyed on uuid. Reads
 * map each row back to DownloadedItemEntity, turning the stored text back into the int list with
 * Converters. deleteAll clears the table in one statement. Each call runs through performBlocking
 * and blocks the caller until it is done.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity

import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming")
class DownloadedItemsDao_Impl(
    db: RoomDatabase,
) : DownloadedItemsDao {
  private val db: RoomDatabase

  private val insertAdapterOfDownloadedItemEntity: EntityInsertAdapter<DownloadedItemEntity>

  private val deleteAdapterOfDownloadedItemEntity: EntityDeleteOrUpdateAdapter<DownloadedItemEntity>

  init {
    this.db = db
    this.insertAdapterOfDownloadedItemEntity = object : EntityInsertAdapter<DownloadedItemEntity>() {
      // Because of OR REPLACE, a clash with an existing key replaces the old row instead of
      // failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `downloaded_item` (`uuid`,`item_id`,`item_type`,`position`,`offline_va_ids`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedItemEntity) {
        statement.bindText(1, entity.uuid)
        statement.bindLong(2, entity.itemId)
        statement.bindText(3, entity.itemType)
        // position is an Int widened to Long for binding and narrowed back with toInt when read.
        statement.bindLong(4, entity.position.toLong())
        // The int list is stored as one text value made by Converters.fromListOfInt, and the reads
        // reverse it with toListOfInt.
        statement.bindText(5, Converters.fromListOfInt(entity.offlineVAIds))
      }
    }
    this.deleteAdapterOfDownloadedItemEntity = object : EntityDeleteOrUpdateAdapter<DownloadedItemEntity>() {
      // Only the uuid decides which row goes, so the other fields of the passed entity may differ
      // from what is stored.
      protected override fun createQuery(): String = "DELETE FROM `downloaded_item` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedItemEntity) {
        statement.bindText(1, entity.uuid)
      }
    }
  }

  public override fun insert(entity: DownloadedItemEntity) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDownloadedItemEntity.insert(_connection, entity)
    }
  }

  public override fun insert(list: List<DownloadedItemEntity>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDownloadedItemEntity.insert(_connection, list)
    }
  }

  /**
   * Uses the insert adapter, so an entity not yet stored is added and an existing one is replaced
   * whole.
   */
  public override fun update(entity: DownloadedItemEntity) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDownloadedItemEntity.insert(_connection, entity)
    }
  }

  public override fun update(list: List<DownloadedItemEntity>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDownloadedItemEntity.insert(_connection, list)
    }
  }

  public override fun delete(entity: DownloadedItemEntity) {
    performBlocking(db, false, true) { _connection ->
      deleteAdapterOfDownloadedItemEntity.handle(_connection, entity)
    }
  }

  /**
   * All entities are removed in one transaction, and uuids with no row are passed over without
   * error.
   */
  public override fun delete(list: List<DownloadedItemEntity>) {
    performBlocking(db, false, true) { _connection ->
      deleteAdapterOfDownloadedItemEntity.handleMultiple(_connection, list)
    }
  }

  /**
   * Empties the whole table inside a write transaction.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM downloaded_item"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; it returns no rows, so the result of step is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows come back sorted by position ascending, and rows with equal position have no fixed order
   * among them. An empty table gives an empty list, not null.
   */
  public override fun findAll(): List<DownloadedItemEntity> {
    val _sql: String = "SELECT * FROM downloaded_item ORDER BY position ASC"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfOfflineVAIds: Int = getColumnIndexOrThrow(_stmt, "offline_va_ids")
        val _result: MutableList<DownloadedItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadedItemEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpPosition: Int
          // The stored long is narrowed to Int, which matches the toLong widening used when
          // binding.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpOfflineVAIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOfflineVAIds)
          _tmpOfflineVAIds = Converters.toListOfInt(_tmp)
          _item = DownloadedItemEntity(_tmpUuid,_tmpItemId,_tmpItemType,_tmpPosition,_tmpOfflineVAIds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both item_id and item_type must match. If several rows match, only the first stepped is
   * returned, and no match gives null.
   */
  public override fun findBy(id: Long, type: String): DownloadedItemEntity? {
    val _sql: String = "SELECT * FROM downloaded_item WHERE  item_id = ?  AND item_type = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // type goes to the second placeholder, the item_type condition.
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfOfflineVAIds: Int = getColumnIndexOrThrow(_stmt, "offline_va_ids")
        val _result: DownloadedItemEntity?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpOfflineVAIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOfflineVAIds)
          _tmpOfflineVAIds = Converters.toListOfInt(_tmp)
          _result = DownloadedItemEntity(_tmpUuid,_tmpItemId,_tmpItemType,_tmpPosition,_tmpOfflineVAIds)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
