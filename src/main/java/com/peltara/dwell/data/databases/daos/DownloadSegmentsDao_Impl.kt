/*
 * Stores DownloadedSegment rows in the downloaded_segment table through Room, keyed by
 * segment_key. The refereces list is packed into one text column, reference_count, by
 * Converters.fromListOfString and unpacked by toListOfString. Writes use an INSERT OR REPLACE
 * adapter shared by insert and update, plus a delete adapter that matches on the key alone.
 * findByKey is a blocking single-row lookup.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.DownloadedSegment
import kotlin.reflect.KClass

/**
 * Holds the database and two adapters built in init; every write runs on a writable connection
 * inside a transaction.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DownloadSegmentsDao_Impl(
  __db: RoomDatabase,
) : DownloadSegmentsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDownloadedSegment: EntityInsertAdapter<DownloadedSegment>

  private val __deleteAdapterOfDownloadedSegment: EntityDeleteOrUpdateAdapter<DownloadedSegment>
  init {
    this.__db = __db
    // A segment whose key is already stored replaces the old row, so update on a missing key
    // inserts it.
    this.__insertAdapterOfDownloadedSegment = object : EntityInsertAdapter<DownloadedSegment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `downloaded_segment` (`segment_key`,`reference_count`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedSegment) {
        statement.bindText(1, entity.segmentKey)
        // The whole list goes into the column named reference_count as one text value, not as a
        // number.
        val _tmp: String = Converters.fromListOfString(entity.refereces)
        statement.bindText(2, _tmp)
      }
    }
    this.__deleteAdapterOfDownloadedSegment = object :
        EntityDeleteOrUpdateAdapter<DownloadedSegment>() {
      // Only segment_key decides which row is removed; the stored list is ignored.
      protected override fun createQuery(): String = "DELETE FROM `downloaded_segment` WHERE `segment_key` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedSegment) {
        statement.bindText(1, entity.segmentKey)
      }
    }
  }

  public override fun insert(segment: DownloadedSegment): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfDownloadedSegment.insert(_connection, segment)
  }

  public override fun insert(list: List<DownloadedSegment>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfDownloadedSegment.insert(_connection, list)
  }

  public override fun update(segment: DownloadedSegment): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfDownloadedSegment.insert(_connection, segment)
  }

  /**
   * Same insert-or-replace path as insert, with the whole list written in one transaction.
   */
  public override fun update(segment: List<DownloadedSegment>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfDownloadedSegment.insert(_connection, segment)
  }

  public override fun delete(segment: DownloadedSegment): Unit = performBlocking(__db, false, true)
      { _connection ->
    __deleteAdapterOfDownloadedSegment.handle(_connection, segment)
  }

  public override fun delete(list: List<DownloadedSegment>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfDownloadedSegment.handleMultiple(_connection, list)
  }

  /**
   * Blocking, read-only lookup; it returns null when no row has this key.
   */
  public override fun findByKey(segmentKey: String): DownloadedSegment? {
    val _sql: String = "SELECT * FROM downloaded_segment where  segment_key = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, segmentKey)
        val _columnIndexOfSegmentKey: Int = getColumnIndexOrThrow(_stmt, "segment_key")
        val _columnIndexOfRefereces: Int = getColumnIndexOrThrow(_stmt, "reference_count")
        val _result: DownloadedSegment?
        if (_stmt.step()) {
          val _tmpSegmentKey: String
          _tmpSegmentKey = _stmt.getText(_columnIndexOfSegmentKey)
          val _tmpRefereces: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRefereces)
          // orEmpty turns a null result from the converter into an empty list, so refereces is
          // never null.
          _tmpRefereces = Converters.toListOfString(_tmp).orEmpty()
          _result = DownloadedSegment(
            segmentKey = _tmpSegmentKey,
            refereces = _tmpRefereces,
          )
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
   * No converter instances need supplying for this DAO, since Converters is called directly.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
