/*
 * Reads and writes ContentSubscription rows in the content_subscription table through Room. Writes
 * go through two adapters built once in init. The insert adapter runs INSERT OR REPLACE, and the
 * delete adapter matches rows on contentId plus contentType. Each read prepares its SQL, binds
 * arguments, finds column positions by name, steps through the rows to build ContentSubscription
 * objects, and closes the statement in a finally block. Status is written as text by
 * Converters.from and read back by Converters.toContentSubscriptionStatus. The two
 * active-subscription reads run the same query: one returns LiveData that re-runs when the table
 * changes, the other a one-time list.
 */
package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import kotlin.reflect.KClass

/**
 * Holds a database and two statement adapters, and every DAO call borrows a connection from that
 * database through Room's performBlocking or performSuspending helpers.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ContentSubscriptionDao_Impl(
  __db: RoomDatabase,
) : ContentSubscriptionDao {
  /**
   * Source of connections for every call, and of the invalidationTracker behind
   * getActiveSubscriptions.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both insert and both update overloads, so the two paths behave the same way.
   */
  private val __insertAdapterOfContentSubscription: EntityInsertAdapter<ContentSubscription>

  /**
   * Used by both delete overloads; the entity only supplies its contentId and contentType.
   */
  private val __deleteAdapterOfContentSubscription: EntityDeleteOrUpdateAdapter<ContentSubscription>
  /**
   * Adapters are created once per DAO instance and reused by each write.
   */
  init {
    this.__db = __db
    // OR REPLACE makes a row that clashes on a unique key overwrite the stored row instead of
    // failing the insert.
    this.__insertAdapterOfContentSubscription = object : EntityInsertAdapter<ContentSubscription>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `content_subscription` (`contentId`,`contentType`,`status`,`contentCompletedCount`,`contentCount`,`contentSubscriptionCompletionCount`,`upNextContentId`,`upNextContentType`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 9 follow the column order in the query above; the Int counts are widened
      // with toLong because the statement binds only 64-bit integers.
      protected override fun bind(statement: SQLiteStatement, entity: ContentSubscription) {
        statement.bindLong(1, entity.contentId)
        statement.bindText(2, entity.contentType)
        statement.bindText(3, Converters.from(entity.status))
        statement.bindLong(4, entity.contentCompletedCount.toLong())
        statement.bindLong(5, entity.contentCount.toLong())
        statement.bindLong(6, entity.contentSubscriptionCompletionCount.toLong())
        // A missing up-next id is stored as SQL NULL, and getSubscription and the list reads turn
        // it back into null.
        val _tmpUpNextContentId: Long? = entity.upNextContentId
        if (_tmpUpNextContentId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpUpNextContentId)
        }
        val _tmpUpNextContentType: String? = entity.upNextContentType
        if (_tmpUpNextContentType == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUpNextContentType)
        }
        statement.bindLong(9, entity.createdAt)
      }
    }
    // Fields other than contentId and contentType have no effect on which row is removed.
    this.__deleteAdapterOfContentSubscription = object :
        EntityDeleteOrUpdateAdapter<ContentSubscription>() {
      protected override fun createQuery(): String =
          "DELETE FROM `content_subscription` WHERE `contentId` = ? AND `contentType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContentSubscription) {
        statement.bindLong(1, entity.contentId)
        statement.bindText(2, entity.contentType)
      }
    }
  }

  /**
   * Passes false then true, so the call opens a writable connection and runs inside a transaction.
   */
  public override fun insert(subscription: ContentSubscription): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfContentSubscription.insert(_connection, subscription)
  }

  /**
   * The whole list is written inside a single transaction instead of one transaction per element.
   */
  public override fun insert(obj: List<ContentSubscription>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfContentSubscription.insert(_connection, obj)
  }

  /**
   * Goes through the insert adapter, so updating a subscription that has no stored row inserts it
   * rather than doing nothing.
   */
  public override fun update(subscription: ContentSubscription): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfContentSubscription.insert(_connection, subscription)
  }

  public override fun update(obj: List<ContentSubscription>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfContentSubscription.insert(_connection, obj)
  }

  /**
   * If no row has this contentId and contentType, nothing is deleted and no error is raised.
   */
  public override fun delete(subscription: ContentSubscription): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfContentSubscription.handle(_connection, subscription)
  }

  /**
   * handleMultiple binds and runs the delete statement once for each element of the list.
   */
  public override fun delete(list: List<ContentSubscription>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfContentSubscription.handleMultiple(_connection, list)
  }

  /**
   * Suspending, read-only lookup by the contentId and contentType pair; it returns null when no
   * row matches.
   */
  public override suspend fun getSubscription(
    contentId: Long,
    contentType: String,
  ): ContentSubscription? {
    val _sql: String = "SELECT * FROM content_subscription where contentId = ? and contentType = ? "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, contentId)
        _argIndex = 2
        _stmt.bindText(_argIndex, contentType)
        // Columns are found by name rather than by position, and getColumnIndexOrThrow throws if
        // the result lacks one of them.
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentCompletedCount: Int = getColumnIndexOrThrow(_stmt,
            "contentCompletedCount")
        val _columnIndexOfContentCount: Int = getColumnIndexOrThrow(_stmt, "contentCount")
        val _columnIndexOfContentSubscriptionCompletionCount: Int = getColumnIndexOrThrow(_stmt,
            "contentSubscriptionCompletionCount")
        val _columnIndexOfUpNextContentId: Int = getColumnIndexOrThrow(_stmt, "upNextContentId")
        val _columnIndexOfUpNextContentType: Int = getColumnIndexOrThrow(_stmt, "upNextContentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ContentSubscription?
        if (_stmt.step()) {
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpStatus: ContentSubscription.Status
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          // A status string that the converter maps to null makes error() throw
          // IllegalStateException, so the whole read fails instead of returning a partial object.
          val _tmp_1: ContentSubscription.Status? = Converters.toContentSubscriptionStatus(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.peltara.dwell.`data`.databases.models.v4.content_subscription.ContentSubscription.Status', but it was NULL.")
          } else {
            _tmpStatus = _tmp_1
          }
          val _tmpContentCompletedCount: Int
          // Counts come back as Long and are narrowed with toInt, which keeps only the low 32
          // bits; for example, a stored 4294967297 reads as 1.
          _tmpContentCompletedCount = _stmt.getLong(_columnIndexOfContentCompletedCount).toInt()
          val _tmpContentCount: Int
          _tmpContentCount = _stmt.getLong(_columnIndexOfContentCount).toInt()
          val _tmpContentSubscriptionCompletionCount: Int
          _tmpContentSubscriptionCompletionCount =
              _stmt.getLong(_columnIndexOfContentSubscriptionCompletionCount).toInt()
          val _tmpUpNextContentId: Long?
          if (_stmt.isNull(_columnIndexOfUpNextContentId)) {
            _tmpUpNextContentId = null
          } else {
            _tmpUpNextContentId = _stmt.getLong(_columnIndexOfUpNextContentId)
          }
          val _tmpUpNextContentType: String?
          if (_stmt.isNull(_columnIndexOfUpNextContentType)) {
            _tmpUpNextContentType = null
          } else {
            _tmpUpNextContentType = _stmt.getText(_columnIndexOfUpNextContentType)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ContentSubscription(
            contentId = _tmpContentId,
            contentType = _tmpContentType,
            status = _tmpStatus,
            contentCompletedCount = _tmpContentCompletedCount,
            contentCount = _tmpContentCount,
            contentSubscriptionCompletionCount = _tmpContentSubscriptionCompletionCount,
            upNextContentId = _tmpUpNextContentId,
            upNextContentType = _tmpUpNextContentType,
            createdAt = _tmpCreatedAt,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs even when error() throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * The LiveData re-runs computeFunction whenever Room's invalidation tracker reports a change to
   * content_subscription, so observers get a fresh list after each insert, update or delete.
   */
  public override fun getActiveSubscriptions(): LiveData<List<ContentSubscription>> {
    // Keeps every row whose status text differs from 'canceled'; under SQL comparison rules a NULL
    // status would also be left out.
    val _sql: String = "SELECT * FROM content_subscription where status <> 'canceled'"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("content_subscription"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
          val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfContentCompletedCount: Int = getColumnIndexOrThrow(_stmt,
              "contentCompletedCount")
          val _columnIndexOfContentCount: Int = getColumnIndexOrThrow(_stmt, "contentCount")
          val _columnIndexOfContentSubscriptionCompletionCount: Int = getColumnIndexOrThrow(_stmt,
              "contentSubscriptionCompletionCount")
          val _columnIndexOfUpNextContentId: Int = getColumnIndexOrThrow(_stmt, "upNextContentId")
          val _columnIndexOfUpNextContentType: Int = getColumnIndexOrThrow(_stmt,
              "upNextContentType")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _result: MutableList<ContentSubscription> = mutableListOf()
          // Reads every matching row in order; an empty table yields an empty list rather than
          // null.
          while (_stmt.step()) {
            val _item: ContentSubscription
            val _tmpContentId: Long
            _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
            val _tmpContentType: String
            _tmpContentType = _stmt.getText(_columnIndexOfContentType)
            val _tmpStatus: ContentSubscription.Status
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfStatus)
            val _tmp_1: ContentSubscription.Status? = Converters.toContentSubscriptionStatus(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'com.peltara.dwell.`data`.databases.models.v4.content_subscription.ContentSubscription.Status', but it was NULL.")
            } else {
              _tmpStatus = _tmp_1
            }
            val _tmpContentCompletedCount: Int
            _tmpContentCompletedCount = _stmt.getLong(_columnIndexOfContentCompletedCount).toInt()
            val _tmpContentCount: Int
            _tmpContentCount = _stmt.getLong(_columnIndexOfContentCount).toInt()
            val _tmpContentSubscriptionCompletionCount: Int
            _tmpContentSubscriptionCompletionCount =
                _stmt.getLong(_columnIndexOfContentSubscriptionCompletionCount).toInt()
            val _tmpUpNextContentId: Long?
            if (_stmt.isNull(_columnIndexOfUpNextContentId)) {
              _tmpUpNextContentId = null
            } else {
              _tmpUpNextContentId = _stmt.getLong(_columnIndexOfUpNextContentId)
            }
            val _tmpUpNextContentType: String?
            if (_stmt.isNull(_columnIndexOfUpNextContentType)) {
              _tmpUpNextContentType = null
            } else {
              _tmpUpNextContentType = _stmt.getText(_columnIndexOfUpNextContentType)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _item = ContentSubscription(
              contentId = _tmpContentId,
              contentType = _tmpContentType,
              status = _tmpStatus,
              contentCompletedCount = _tmpContentCompletedCount,
              contentCount = _tmpContentCount,
              contentSubscriptionCompletionCount = _tmpContentSubscriptionCompletionCount,
              upNextContentId = _tmpUpNextContentId,
              upNextContentType = _tmpUpNextContentType,
              createdAt = _tmpCreatedAt,
            )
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
   * Blocking, one-time version of getActiveSubscriptions with the same filter and row mapping, run
   * on a read-only connection outside a transaction.
   */
  public override fun getActiveSubscriptionsList(): List<ContentSubscription> {
    val _sql: String = "SELECT * FROM content_subscription where status <> 'canceled'"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentCompletedCount: Int = getColumnIndexOrThrow(_stmt,
            "contentCompletedCount")
        val _columnIndexOfContentCount: Int = getColumnIndexOrThrow(_stmt, "contentCount")
        val _columnIndexOfContentSubscriptionCompletionCount: Int = getColumnIndexOrThrow(_stmt,
            "contentSubscriptionCompletionCount")
        val _columnIndexOfUpNextContentId: Int = getColumnIndexOrThrow(_stmt, "upNextContentId")
        val _columnIndexOfUpNextContentType: Int = getColumnIndexOrThrow(_stmt, "upNextContentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ContentSubscription> = mutableListOf()
        // Each row is mapped exactly as in getActiveSubscriptions, including the
        // IllegalStateException on an unconvertible status.
        while (_stmt.step()) {
          val _item: ContentSubscription
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpStatus: ContentSubscription.Status
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          val _tmp_1: ContentSubscription.Status? = Converters.toContentSubscriptionStatus(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.peltara.dwell.`data`.databases.models.v4.content_subscription.ContentSubscription.Status', but it was NULL.")
          } else {
            _tmpStatus = _tmp_1
          }
          val _tmpContentCompletedCount: Int
          _tmpContentCompletedCount = _stmt.getLong(_columnIndexOfContentCompletedCount).toInt()
          val _tmpContentCount: Int
          _tmpContentCount = _stmt.getLong(_columnIndexOfContentCount).toInt()
          val _tmpContentSubscriptionCompletionCount: Int
          _tmpContentSubscriptionCompletionCount =
              _stmt.getLong(_columnIndexOfContentSubscriptionCompletionCount).toInt()
          val _tmpUpNextContentId: Long?
          if (_stmt.isNull(_columnIndexOfUpNextContentId)) {
            _tmpUpNextContentId = null
          } else {
            _tmpUpNextContentId = _stmt.getLong(_columnIndexOfUpNextContentId)
          }
          val _tmpUpNextContentType: String?
          if (_stmt.isNull(_columnIndexOfUpNextContentType)) {
            _tmpUpNextContentType = null
          } else {
            _tmpUpNextContentType = _stmt.getText(_columnIndexOfUpNextContentType)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ContentSubscription(
            contentId = _tmpContentId,
            contentType = _tmpContentType,
            status = _tmpStatus,
            contentCompletedCount = _tmpContentCompletedCount,
            contentCount = _tmpContentCount,
            contentSubscriptionCompletionCount = _tmpContentSubscriptionCompletionCount,
            upNextContentId = _tmpUpNextContentId,
            upNextContentType = _tmpUpNextContentType,
            createdAt = _tmpCreatedAt,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has no WHERE clause, so every subscription row is removed inside a single write transaction.
   */
  public override suspend fun deleteAllRecords() {
    val _sql: String = "DELETE FROM content_subscription"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE; the statement returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The empty list means no converter instances have to be supplied to Room for this DAO, because
   * Converters is called directly.
   */
  public companion object {
    /**
     * Returns a fresh empty list on each call.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
