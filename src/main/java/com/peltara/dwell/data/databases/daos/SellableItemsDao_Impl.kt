/*
 * Stores and reads SellableItem rows in the sellable_item table through Room. Two statement
 * adapters are built once in init and reused: an INSERT OR REPLACE adapter that serves both insert
 * and update, and a delete adapter keyed on platform_id. Each DAO method runs its work through
 * performBlocking on the shared RoomDatabase, with writes in a transaction and reads outside one.
 * The two queries map each result row column by column back into a SellableItem, turning stored
 * integers into Booleans and Dates.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.SellableItem
import java.util.Date
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:no-multi-spaces", "ktlint:standard:property-naming", "ktlint:standard:trailing-comma-on-call-site")
public class SellableItemsDao_Impl(
  __db: RoomDatabase,
) : SellableItemsDao {
  /**
   * Shared database handle; each DAO method passes it to performBlocking to obtain a connection.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfSellableItem: EntityInsertAdapter<SellableItem>

  private val __deleteAdapterOfSellableItem: EntityDeleteOrUpdateAdapter<SellableItem>
  init {
    this.__db = __db
    this.__insertAdapterOfSellableItem = object : EntityInsertAdapter<SellableItem>() {
      // Because of OR REPLACE, a row that conflicts on a primary or unique key is replaced rather
      // than rejected, so passing an item that already exists overwrites its stored columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sellable_item` (`name`,`description`,`price`,`platform_id`,`recurring`,`period`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column order of the query above; reordering
      // either side writes values into the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: SellableItem) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.description)
        // price is widened from Int to Long here and narrowed back with toInt() on read, so values
        // written by this adapter come back unchanged.
        statement.bindLong(3, entity.price.toLong())
        statement.bindText(4, entity.platformID)
        // SQLite has no boolean type: true is stored as 1 and false as 0, and the readers treat
        // any nonzero value as true.
        val _tmp: Int = if (entity.recurring) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // period is the only value here bound as SQL NULL when absent, and the readers turn that
        // NULL back into null.
        val _tmpPeriod: String? = entity.period
        if (_tmpPeriod == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPeriod)
        }
        // Dates go through Converters.dateToTimestamp, which returns a non-null Long, so columns 7
        // to 9 are bound as integers and never as NULL.
        val _tmp_1: Long = Converters.dateToTimestamp(entity.updatedAt)
        statement.bindLong(7, _tmp_1)
        val _tmp_2: Long = Converters.dateToTimestamp(entity.deletedAt)
        statement.bindLong(8, _tmp_2)
        val _tmp_3: Long = Converters.dateToTimestamp(entity.syncedAt)
        statement.bindLong(9, _tmp_3)
      }
    }
    this.__deleteAdapterOfSellableItem = object : EntityDeleteOrUpdateAdapter<SellableItem>() {
      // Rows are matched by platform_id only; the entity's other fields are ignored, and an item
      // whose platform_id has no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `sellable_item` WHERE `platform_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SellableItem) {
        statement.bindText(1, entity.platformID)
      }
    }
  }

  /**
   * The flags mark a writable call run inside a transaction, so a statement that throws is rolled
   * back.
   */
  public override fun insert(item: SellableItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSellableItem.insert(_connection, item)
  }

  /**
   * The whole list is written in one transaction, so if one row's statement throws, none of the
   * list is kept.
   */
  public override fun insert(items: List<SellableItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSellableItem.insert(_connection, items)
  }

  public override fun delete(item: SellableItem): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfSellableItem.handle(_connection, item)
  }

  /**
   * Each item's platform_id is bound and executed in turn within the single transaction.
   */
  public override fun delete(items: List<SellableItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfSellableItem.handleMultiple(_connection, items)
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(item: SellableItem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSellableItem.insert(_connection, item)
  }

  /**
   * This is the same upsert path as the single update, applied to the list in one transaction;
   * items with no existing row are inserted rather than skipped.
   */
  public override fun update(items: List<SellableItem>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSellableItem.insert(_connection, items)
  }

  /**
   * This read runs read-only and outside a transaction. step() is called once, so only the first
   * matching row is read, and no match yields null.
   */
  public override fun findByPlatforId(ID: String): SellableItem? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sellable_item where  platform_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, ID)
      // Column positions are resolved by name before stepping; a column missing from the result
      // throws instead of reading the wrong slot.
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPlatformID: Int = getColumnIndexOrThrow(_stmt, "platform_id")
      val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
      val _columnIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
      val _result: SellableItem?
      if (_stmt.step()) {
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpPrice: Int
        _tmpPrice = _stmt.getLong(_columnIndexOfPrice).toInt()
        val _tmpPlatformID: String
        _tmpPlatformID = _stmt.getText(_columnIndexOfPlatformID)
        val _tmpRecurring: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRecurring).toInt()
        _tmpRecurring = _tmp != 0
        val _tmpPeriod: String?
        if (_stmt.isNull(_columnIndexOfPeriod)) {
          _tmpPeriod = null
        } else {
          _tmpPeriod = _stmt.getText(_columnIndexOfPeriod)
        }
        val _tmpUpdatedAt: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        // fromTimestamp receives a nullable Long, so a NULL column is passed on as null and the
        // converter decides the resulting Date.
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
        val _tmpDeletedAt: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _tmpDeletedAt = Converters.fromTimestamp(_tmp_2)
        val _tmpSyncedAt: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_3)
        _result = SellableItem(_tmpName,_tmpDescription,_tmpPrice,_tmpPlatformID,_tmpRecurring,_tmpPeriod,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
      } else {
        _result = null
      }
      return@performBlocking _result
    } finally {
      // Closing in finally releases the prepared statement even when a column lookup or a row read
      // throws.
      _stmt.close()
    }
  }

  /**
   * This returns only rows whose deleted_at column holds 0, in ascending updated_at order. The
   * result is an empty list, not null, when nothing matches.
   */
  public override fun allItems(): List<SellableItem> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sellable_item where deleted_at = 0 ORDER by updated_at"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPlatformID: Int = getColumnIndexOrThrow(_stmt, "platform_id")
      val _columnIndexOfRecurring: Int = getColumnIndexOrThrow(_stmt, "recurring")
      val _columnIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
      val _result: MutableList<SellableItem> = mutableListOf()
      // Each step() advances to the next row, and the same per-column mapping as in
      // findByPlatforId builds one item from it.
      while (_stmt.step()) {
        val _item: SellableItem
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpPrice: Int
        _tmpPrice = _stmt.getLong(_columnIndexOfPrice).toInt()
        val _tmpPlatformID: String
        _tmpPlatformID = _stmt.getText(_columnIndexOfPlatformID)
        val _tmpRecurring: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRecurring).toInt()
        _tmpRecurring = _tmp != 0
        val _tmpPeriod: String?
        if (_stmt.isNull(_columnIndexOfPeriod)) {
          _tmpPeriod = null
        } else {
          _tmpPeriod = _stmt.getText(_columnIndexOfPeriod)
        }
        val _tmpUpdatedAt: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
        val _tmpDeletedAt: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _tmpDeletedAt = Converters.fromTimestamp(_tmp_2)
        val _tmpSyncedAt: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_3)
        _item = SellableItem(_tmpName,_tmpDescription,_tmpPrice,_tmpPlatformID,_tmpRecurring,_tmpPeriod,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
        _result.add(_item)
      }
      return@performBlocking _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because Converters is called directly here, so no converter instance has
     * to be provided to the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
