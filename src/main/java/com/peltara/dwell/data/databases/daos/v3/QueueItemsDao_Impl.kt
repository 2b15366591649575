/*
 * Room-style data access for the queue_item table. Two adapters are built once in the constructor:
 * one holds the SQL for insert-or-replace and the other for delete-by-uuid. Each write method runs
 * one of them on a connection from performBlocking inside a write transaction. The read methods
 * prepare their own SELECT, look up each column by name and build QueueItemEntity objects. The
 * resume_at text passes through Converters in both directions. Insert and update share the same
 * INSERT OR REPLACE adapter, so every call blocks the calling thread until its database work ends.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity

import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "LocalVariableName",
    "RedundantVisibilityModifier",
)
public class QueueItemsDao_Impl(
    db: RoomDatabase,
) : QueueItemsDao {
    /**
     * Database handle that each public method passes to performBlocking to get a connection.
     */
    private val __db: RoomDatabase
    /**
     * Built once in init and reused by all four insert and update calls. Its bind fills the five
     * placeholders in column order.
     */
    private val __insertAdapterOfQueueItemEntity: EntityInsertAdapter<QueueItemEntity>
    /**
     * Matches only on uuid, so the other fields of the entity passed to delete play no part in
     * which row goes.
     */
    private val __deleteAdapterOfQueueItemEntity: EntityDeleteOrUpdateAdapter<QueueItemEntity>
    init {
        this.__db = db
        this.__insertAdapterOfQueueItemEntity = object : EntityInsertAdapter<QueueItemEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `queue_item` (`uuid`,`item_id`,`item_type`,`position`,`resume_at`) VALUES (?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list: uuid, item_id, item_type,
            // position, resume_at.
            protected override fun bind(statement: SQLiteStatement, entity: QueueItemEntity) {
                statement.bindText(1, entity.uuid)
                statement.bindLong(2, entity.itemId)
                statement.bindText(3, entity.itemType)
                // position is an Int widened to Long for SQLite's integer binding, and findAll and
                // findBy narrow it back with toInt.
                statement.bindLong(4, entity.position.toLong())
                // A null from the converter is bound as SQL NULL rather than as text, which is
                // what lets the readers test isNull on resume_at.
                val _tmp: String? = Converters.fromContainerPosition(entity.resumeAt)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
            }
        }
        this.__deleteAdapterOfQueueItemEntity = object : androidx.room.EntityDeleteOrUpdateAdapter<QueueItemEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `queue_item` WHERE `uuid` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: QueueItemEntity) {
                statement.bindText(1, entity.uuid)
            }
        }
    }

    /**
     * The flags mean not read-only and inside a transaction, so the insert commits or rolls back
     * as one unit.
     */
    public override fun insert(item: QueueItemEntity): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertAdapterOfQueueItemEntity.insert(_connection, item)
    }

    /**
     * All rows of the list go in within one transaction, so if one bind or insert throws, none of
     * the batch stays written.
     */
    public override fun insert(items: List<QueueItemEntity>): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertAdapterOfQueueItemEntity.insert(_connection, items)
    }

    /**
     * Update reuses the insert adapter, so an item whose row is absent is inserted instead of
     * being skipped, and a conflict on a unique key replaces the old row.
     */
    public override fun update(item: QueueItemEntity): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertAdapterOfQueueItemEntity.insert(_connection, item)
    }

    public override fun update(items: List<QueueItemEntity>): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertAdapterOfQueueItemEntity.insert(_connection, items)
    }

    /**
     * handle reports how many rows it removed, and that count is dropped here. A uuid with no
     * stored row removes nothing and does not throw.
     */
    public override fun delete(item: QueueItemEntity): Unit = performBlocking(this.__db, false, true) { _connection ->
        __deleteAdapterOfQueueItemEntity.handle(_connection, item)
    }

    /**
     * The same uuid-bound DELETE runs once per item, all within one transaction.
     */
    public override fun delete(items: List<QueueItemEntity>): Unit = performBlocking(this.__db, false, true) { _connection ->
        __deleteAdapterOfQueueItemEntity.handleMultiple(_connection, items)
    }

    public override fun deleteAll(): Unit = performBlocking(this.__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM queue_item")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * An empty table gives an empty list, not null.
     */
    public override fun findAll(): List<QueueItemEntity> {
        // Ordering by position gives queue order, while rows that share a position come back in no
        // set order.
        val _sql: String = "SELECT * FROM queue_item ORDER BY position ASC"
        return performBlocking(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name because SELECT * fixes no order. A missing column
                // makes getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfResumeAt: Int = getColumnIndexOrThrow(_stmt, "resume_at")
                val _result: MutableList<QueueItemEntity> = mutableListOf<QueueItemEntity>()
                // step returns false after the last row, which ends the loop.
                while (_stmt.step()) {
                    val _item: QueueItemEntity
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpPosition: Int
                    // The value is read as Long and narrowed to Int, mirroring the widening in the
                    // insert bind, so a value written from an Int round-trips exactly.
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpResumeAt: String?
                    if (_stmt.isNull(_columnIndexOfResumeAt)) {
                        _tmpResumeAt = null
                    } else {
                        _tmpResumeAt = _stmt.getText(_columnIndexOfResumeAt)
                    }
                    val _tmp: ContainerPosition? = Converters.toContainerPosition(_tmpResumeAt)
                    _item = QueueItemEntity(_tmpUuid,_tmpItemId,_tmpItemType,_tmpPosition,_tmp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun findBy(
        itemId: Long,
        itemType: String,
        position: Int,
    ): QueueItemEntity? {
        // All three values must match, so a row that differs in any one of item_id, item_type or
        // position is not found.
        val _sql: String = "SELECT * FROM queue_item WHERE  item_id = ?  AND item_type = ? AND position = ?"
        return performBlocking(this.__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Arguments bind by 1-based index in the order the placeholders appear in the SQL.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, itemId)
                _argIndex = 2
                _stmt.bindText(_argIndex, itemType)
                _argIndex = 3
                _stmt.bindLong(_argIndex, position.toLong())
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfResumeAt: Int = getColumnIndexOrThrow(_stmt, "resume_at")
                val _result: QueueItemEntity?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpResumeAt: String?
                    if (_stmt.isNull(_columnIndexOfResumeAt)) {
                        _tmpResumeAt = null
                    } else {
                        _tmpResumeAt = _stmt.getText(_columnIndexOfResumeAt)
                    }
                    val _tmp: ContainerPosition? = Converters.toContainerPosition(_tmpResumeAt)
                    _result = QueueItemEntity(_tmpUuid,_tmpItemId,_tmpItemType,_tmpPosition,_tmp)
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
        /**
         * Lists no converter classes, since Converters is called by name from the adapter and the
         * readers.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
