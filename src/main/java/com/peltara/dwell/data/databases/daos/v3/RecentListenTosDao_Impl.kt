/*
 * Implements RecentListenTosDao over the recent_listen_to table. Writes go through an
 * insert-or-replace adapter and a delete adapter, each run in a blocking write transaction.
 * One-shot reads run blocking read-only queries. Counts and per-type lists come back as LiveData
 * that re-queries when the table changes. Paged lists are served by four LimitOffsetPagingSource
 * subclasses that reach the database through this class's __db. Every entity read maps rows the
 * same way: columns are located by name, SQL NULL becomes Kotlin null for nullable fields, and the
 * three timestamp columns pass through Converters.fromTimestamp.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import kotlin.reflect.KClass

/**
 * Built around the RoomDatabase it queries. Each method gets its connection through that database
 * for the length of one call instead of holding one open.
 */
public class RecentListenTosDao_Impl(
    __db: RoomDatabase,
) : RecentListenTosDao {
    /**
     * Internal rather than private so the paging sources in this package can read it as impl.__db.
     */
    internal val __db: RoomDatabase

    /**
     * One adapter backs both insert and update. Its statement comes from createQuery, and bind
     * fills in one entity's values before each execution.
     */
    private val __insertAdapterOfRecentListenToEntity: EntityInsertAdapter<RecentListenToEntity> =
        object : EntityInsertAdapter<RecentListenToEntity>() {
            // OR REPLACE makes a row that clashes on a unique key replace the stored row instead
            // of failing, which is what lets update reuse this adapter.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recent_listen_to` (`id`,`item_id`,`item_type`,`item_track_position`,`item_verse_position`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list in createQuery. Changing one
            // without the other would shift values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: RecentListenToEntity) {
                val _tmpId: Long? = entity.id
                // A null id is bound as SQL NULL rather than left out, so the statement always
                // binds eight values.
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                // Bound without null checks because the entity holds these as non-null. They are
                // also the pair the delete adapter matches on.
                statement.bindLong(2, entity.itemID)
                statement.bindText(3, entity.itemType)
                val _tmpItemTrackPosition: Int? = entity.itemTrackPosition
                if (_tmpItemTrackPosition == null) {
                    statement.bindNull(4)
                } else {
                    // Int positions widen to Long for binding. Null positions stay NULL, which the
                    // in-progress and completed filters treat differently from 0.
                    statement.bindLong(4, _tmpItemTrackPosition.toLong())
                }
                val _tmpItemVersePosition: Int? = entity.itemVersePosition
                if (_tmpItemVersePosition == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpItemVersePosition.toLong())
                }
                // Converters.dateToTimestamp returns a non-null Long here, so none of the three
                // timestamp columns is ever written as NULL by this adapter.
                val _tmp: Long = Converters.dateToTimestamp(entity.updatedAt)
                statement.bindLong(6, _tmp)
                val _tmp_1: Long = Converters.dateToTimestamp(entity.deletedAt)
                statement.bindLong(7, _tmp_1)
                val _tmp_2: Long = Converters.dateToTimestamp(entity.syncedAt)
                statement.bindLong(8, _tmp_2)
            }
        }

    /**
     * Deletes match on item_id and item_type, not id, so an entity with a null id still removes
     * the stored row for the same item.
     */
    private val __deleteAdapterOfRecentListenToEntity: EntityDeleteOrUpdateAdapter<RecentListenToEntity> = object : EntityDeleteOrUpdateAdapter<RecentListenToEntity>() {
            // Every row sharing the pair is removed: if two rows hold item 7 of one type, both go.
            protected override fun createQuery(): String = "DELETE FROM `recent_listen_to` WHERE `item_id` = ? AND `item_type` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: RecentListenToEntity) {
                statement.bindLong(1, entity.itemID)
                statement.bindText(2, entity.itemType)
            }
        }

    /**
     * Assigns the constructor parameter to the field. The adapters need the database only at call
     * time, when performBlocking supplies the connection.
     */
    init {
        this.__db = __db
    }

    /**
     * Runs as a write (isReadOnly false) inside a transaction (true), blocking the caller until
     * the statement finishes.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun insert(entity: RecentListenToEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfRecentListenToEntity.insert(_connection, entity)
    }

    /**
     * The whole list is written in one transaction, so a failure partway rolls back the rows
     * already written by this call.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun insert(list: List<RecentListenToEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfRecentListenToEntity.insert(_connection, list)
    }

    /**
     * Update reuses the insert adapter. The row is written with INSERT OR REPLACE, so an entity
     * with no stored match is inserted rather than skipped.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun update(entity: RecentListenToEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfRecentListenToEntity.insert(_connection, entity)
    }

    /**
     * The same replace-or-insert path runs for each element, all inside one transaction.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun update(list: List<RecentListenToEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfRecentListenToEntity.insert(_connection, list)
    }

    /**
     * handle binds the entity's item_id and item_type and executes the delete. The affected-row
     * count it reports is not returned.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun delete(entity: RecentListenToEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfRecentListenToEntity.handle(_connection, entity)
    }

    /**
     * Each element runs its own delete with its own item pair, all within a single transaction.
     */
    @Suppress("NON_OVERRIDING_OPERATOR")
    public override fun delete(list: List<RecentListenToEntity>): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfRecentListenToEntity.handleMultiple(_connection, list)
    }

    /**
     * One unfiltered DELETE inside a write transaction removes every row, whatever its deleted_at.
     */
    public override fun deleteAll() {
        val _sql: String = "DELETE FROM recent_listen_to"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE yields no rows, so a single step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * LiveData of the total row count, including rows whose deleted_at is nonzero.
     */
    public override fun recentsCount(): LiveData<Int> {
        val _sql: String = "SELECT COUNT(*) from recent_listen_to"
        // The block runs again after writes to recent_listen_to and the LiveData takes the new
        // count. The false keeps that re-query outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("recent_listen_to"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        // The count is narrowed to Int; it would only wrap past 2147483647 rows.
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                // COUNT(*) yields one non-null row, so this is the count itself. 0 is used only if
                // no row or a null value came back.
                _result ?: 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts exactly the rows inProgressRecents would return with no limit, since the WHERE
     * clauses are identical.
     */
    public override fun inProgressUserRecentsCount(): LiveData<Int> {
        // Comparisons with NULL are never true in SQL. A row with track NULL and verse 5 is
        // counted; one with track NULL and verse 0 is not.
        val _sql: String =
            "SELECT COUNT(*) from recent_listen_to  where deleted_at = 0 and (item_track_position > 0 or item_verse_position > 0)"
        // Any write to recent_listen_to re-runs this count, even a write that leaves the number
        // unchanged.
        return __db.invalidationTracker.createLiveData(arrayOf("recent_listen_to"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result ?: 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts the rows completedRecents would return with no limit.
     */
    public override fun completedUserRecentsCount(): LiveData<Int> {
        // Both positions must equal 0. A row with track NULL and verse 0 appears in neither this
        // count nor the in-progress one.
        val _sql: String =
            "SELECT COUNT(*) from recent_listen_to  where deleted_at = 0 and item_track_position = 0 and item_verse_position = 0 "
        // The query runs when the LiveData is observed, not on the caller's thread; this call only
        // builds the LiveData.
        return __db.invalidationTracker.createLiveData(arrayOf("recent_listen_to"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result ?: 0
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row of one item_type, whatever its deleted_at, in whatever order SQLite
     * yields, and re-queries after each write to the table.
     */
    public override fun recentsLiveDataForType(itemType: String): LiveData<List<RecentListenToEntity>> {
        val _sql: String = "SELECT * FROM recent_listen_to WHERE item_type = ?"
        return __db.invalidationTracker.createLiveData(arrayOf("recent_listen_to"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding sits inside the block, so each re-run binds the captured itemType afresh
                // to the single placeholder.
                _stmt.bindText(_argIndex, itemType)
                // Lookups run on every re-query, so the mapping still works if SELECT * returns
                // columns in another order.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                // No rows of the type gives an empty list rather than null.
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        // Narrowing keeps the low 32 bits of the stored Long: 4294967301 becomes
                        // 5.
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    // Assembled in constructor order, with the converted Dates in place of the raw
                    // timestamp numbers.
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Looks up one row by type and item id on a blocking read-only connection. Returns null when
     * nothing matches.
     */
    public override fun findByIdentifier(itemType: String, itemID: Long): RecentListenToEntity? {
        val _sql: String = "SELECT * FROM recent_listen_to WHERE item_type = ? AND item_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Type fills placeholder 1 and item id placeholder 2, the order they appear in the
                // WHERE clause.
                _stmt.bindText(_argIndex, itemType)
                _argIndex = 2
                _stmt.bindLong(_argIndex, itemID)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: RecentListenToEntity?
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _result =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Delegates to the body RecentListenTosDao itself declares for findWith; this class adds no
     * query of its own.
     */
    public override fun findWith(entity: RecentListenToEntity): RecentListenToEntity? = super.findWith(entity)

    /**
     * Newest updated_at first across all rows, including those with a nonzero deleted_at.
     */
    public override fun allRecents(limit: Int): List<RecentListenToEntity> {
        // SQLite treats a negative LIMIT as no limit: limit -1 returns every row, and limit 0
        // returns none.
        val _sql: String = "SELECT * FROM recent_listen_to ORDER BY updated_at DESC LIMIT ?"
        // Room rejects this blocking call on the main thread unless the database allows
        // main-thread queries.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                // Rows arrive already sorted newest first, and appending keeps that order in the
                // list.
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Same filter as inProgressUserRecentsCount, newest first, capped at limit.
     */
    public override fun inProgressRecents(limit: Int): List<RecentListenToEntity> {
        val _sql: String =
            "SELECT * FROM recent_listen_to where deleted_at = 0 and (item_track_position > 0 or item_verse_position > 0) ORDER BY updated_at DESC LIMIT ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The limit widens to Long for binding; a negative value still returns every
                // matching row.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                // Rows are mapped in query order, so the list holds at most limit entries when
                // limit is zero or more.
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Adds an updated_at lower bound to inProgressRecents. since is compared with the raw stored
     * number, so it must be on the same scale Converters.dateToTimestamp writes.
     */
    public override fun inProgressRecentsSince(
        since: Long,
        limit: Int,
    ): List<RecentListenToEntity> {
        // The bound is inclusive: with since 1000 a row updated at 1000 is returned, while
        // since(1000) leaves it out.
        val _sql: String =
            "SELECT * FROM recent_listen_to where deleted_at = 0 and (item_track_position > 0 or item_verse_position > 0) and updated_at >= ? ORDER BY updated_at DESC LIMIT ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // since fills placeholder 1 and limit placeholder 2, following their order in the
                // SQL.
                _stmt.bindLong(_argIndex, since)
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Rows with deleted_at 0 and both positions at 0, newest first, capped at limit.
     */
    public override fun completedRecents(limit: Int): List<RecentListenToEntity> {
        val _sql: String =
            "SELECT * FROM recent_listen_to  where deleted_at = 0 and item_track_position = 0 and item_verse_position = 0 ORDER BY updated_at DESC LIMIT ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Returns rows changed after a timestamp, with no deleted_at filter, no ordering and no limit,
     * so rows with a nonzero deleted_at are included.
     */
    public override fun since(timestamp: Long): List<RecentListenToEntity> {
        // The comparison is strictly greater: with timestamp 1000, a row updated at exactly 1000
        // is skipped.
        val _sql: String = "SELECT * FROM recent_listen_to WHERE  updated_at > ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, timestamp)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfItemID: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(_stmt, "item_track_position")
                val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(_stmt, "item_verse_position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<RecentListenToEntity> = mutableListOf()
                // The list's order is whatever SQLite yields, since the SQL sets none.
                while (_stmt.step()) {
                    val _item: RecentListenToEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpItemID: Long
                    _tmpItemID = _stmt.getLong(_columnIndexOfItemID)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpItemTrackPosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemTrackPosition)) {
                        _tmpItemTrackPosition = null
                    } else {
                        _tmpItemTrackPosition = _stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                    }
                    val _tmpItemVersePosition: Int?
                    if (_stmt.isNull(_columnIndexOfItemVersePosition)) {
                        _tmpItemVersePosition = null
                    } else {
                        _tmpItemVersePosition = _stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                    _item =
                        RecentListenToEntity(
                            _tmpId,
                            _tmpItemID,
                            _tmpItemType,
                            _tmpItemTrackPosition,
                            _tmpItemVersePosition,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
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
     * Returns a new paging source on each call. The base class wraps this SQL with each page's
     * limit and offset, so the query carries none of its own.
     */
    public override fun allCompletedUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity> {
        val _rawQuery: RoomRawQuery =
            RoomRawQuery(
                "SELECT * FROM recent_listen_to where deleted_at = 0 and item_track_position = 0 and item_verse_position = 0 ORDER by updated_at DESC",
            )
        // Passing this DAO lets the source reach __db for its reads. The table list names what it
        // watches for invalidation.
        return AllCompletedUserRecentsPagingSource(
            query = _rawQuery,
            impl = this,
            db = __db,
            tables = arrayOf("recent_listen_to"),
        )
    }

    /**
     * Same filter and order as inProgressRecents, without a limit; paging supplies the window.
     */
    public override fun allInProgressUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity> {
        val _rawQuery: RoomRawQuery =
            RoomRawQuery(
                "SELECT * FROM recent_listen_to where deleted_at = 0 and (item_track_position > 0 or item_verse_position > 0) ORDER by updated_at DESC",
            )
        return AllInProgressUserRecentsPagingSource(
            query = _rawQuery,
            impl = this,
            db = __db,
            tables = arrayOf("recent_listen_to"),
        )
    }

    /**
     * since is captured by the bind lambda, so every page this source loads uses the same lower
     * bound.
     */
    public override fun allInProgressUserRecentsPaginatedSince(since: Long): PagingSource<Int, RecentListenToEntity> {
        // onBindStatement puts since into the single placeholder each time the statement is
        // prepared. The bound is inclusive, as in inProgressRecentsSince.
        val _rawQuery: RoomRawQuery =
            RoomRawQuery(
                "SELECT * FROM recent_listen_to where deleted_at = 0 and (item_track_position > 0 or item_verse_position > 0) and updated_at >= ? ORDER by updated_at DESC",
                onBindStatement = {
                    var _argIndex: Int = 1
                    it.bindLong(_argIndex, since)
                },
            )
        return AllInProgressUserRecentsSincePagingSource(
            query = _rawQuery,
            impl = this,
            db = __db,
            tables = arrayOf("recent_listen_to"),
        )
    }

    /**
     * All rows with deleted_at 0, whatever their positions, newest first.
     */
    public override fun allUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity> {
        val _rawQuery: RoomRawQuery =
            RoomRawQuery(
                "SELECT * FROM recent_listen_to where deleted_at = 0 ORDER by updated_at DESC",
            )
        // The source watches the same table this DAO writes, so insert, update and delete calls
        // invalidate its loaded pages.
        return AllUserRecentsPagingSource(
            query = _rawQuery,
            impl = this,
            db = __db,
            tables = arrayOf("recent_listen_to"),
        )
    }

    public companion object {
        /**
         * Empty, because every conversion in this class is a direct call on Converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
