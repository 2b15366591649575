package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import java.util.Date
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
        "REMOVAL"])
public class UserPlayListItemsDao_Impl(
    __db: RoomDatabase,
) : UserPlayListItemsDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfUserPlaylistItemLegacy:
            EntityInsertAdapter<UserPlaylistItemLegacy>

    private val __deleteAdapterOfUserPlaylistItemLegacy:
            EntityDeleteOrUpdateAdapter<UserPlaylistItemLegacy>
    init {
        this.__db = __db
        this.__insertAdapterOfUserPlaylistItemLegacy = object :
                EntityInsertAdapter<UserPlaylistItemLegacy>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `user_playlist_item` (`id`,`user_playlist_id`,`itemable_id`,`itemable_type`,`position`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: UserPlaylistItemLegacy) {
                statement.bindText(1, entity.playlistItemId)
                statement.bindText(2, entity.userPlayListId)
                statement.bindLong(3, entity.itemId)
                statement.bindText(4, entity.itemType)
                statement.bindLong(5, entity.position.toLong())
                val _tmpUpdatedAt = entity.updatedAt
                statement.bindLong(6, Converters.dateToTimestamp(_tmpUpdatedAt))
                statement.bindLong(7, Converters.dateToTimestamp(entity.deletedAt))
                statement.bindLong(8, Converters.dateToTimestamp(entity.syncedAt))
            }
        }
        this.__deleteAdapterOfUserPlaylistItemLegacy = object :
                EntityDeleteOrUpdateAdapter<UserPlaylistItemLegacy>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `user_playlist_item` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: UserPlaylistItemLegacy) {
                statement.bindText(1, entity.playlistItemId)
            }
        }
    }

    public override fun insert(legacy: UserPlaylistItemLegacy): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistItemLegacy.insert(_connection, legacy)
    }

    public override fun insert(list: List<UserPlaylistItemLegacy>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistItemLegacy.insert(_connection, list)
    }

    // Updates go through the insert-or-replace adapter.
    public override fun update(legacy: UserPlaylistItemLegacy): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistItemLegacy.insert(_connection, legacy)
    }

    public override fun update(list: List<UserPlaylistItemLegacy>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistItemLegacy.insert(_connection, list)
    }

    public override fun delete(legacy: UserPlaylistItemLegacy): Unit = performBlocking(__db,
            false, true) { _connection ->
        __deleteAdapterOfUserPlaylistItemLegacy.handle(_connection, legacy)
    }

    public override fun delete(list: List<UserPlaylistItemLegacy>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __deleteAdapterOfUserPlaylistItemLegacy.handleMultiple(_connection, list)
    }

    public override fun findById(id: String): UserPlaylistItemLegacy? {
        val _sql: String = "SELECT * FROM user_playlist_item where  id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfPlaylistItemId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserPlayListId: Int = getColumnIndexOrThrow(_stmt,
                        "user_playlist_id")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemable_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemable_type")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: UserPlaylistItemLegacy?
                if (_stmt.step()) {
                    val _tmpPlaylistItemId: String
                    _tmpPlaylistItemId = _stmt.getText(_columnIndexOfPlaylistItemId)
                    val _tmpUserPlayListId: String
                    _tmpUserPlayListId = _stmt.getText(_columnIndexOfUserPlayListId)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUpdatedAt: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
                    val _tmpDeletedAt: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
                    val _tmpSyncedAt: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
                    _result =
                            UserPlaylistItemLegacy(_tmpPlaylistItemId,_tmpUserPlayListId,_tmpItemId,_tmpItemType,_tmpPosition,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun since(updated_at: Long): List<UserPlaylistItemLegacy> {
        val _sql: String = "SELECT * FROM user_playlist_item WHERE  updated_at > ? ORDER BY updated_at ASC"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, updated_at)
                val _columnIndexOfPlaylistItemId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserPlayListId: Int = getColumnIndexOrThrow(_stmt,
                        "user_playlist_id")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemable_id")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemable_type")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<UserPlaylistItemLegacy> = mutableListOf()
                while (_stmt.step()) {
                    val _item: UserPlaylistItemLegacy
                    val _tmpPlaylistItemId: String
                    _tmpPlaylistItemId = _stmt.getText(_columnIndexOfPlaylistItemId)
                    val _tmpUserPlayListId: String
                    _tmpUserPlayListId = _stmt.getText(_columnIndexOfUserPlayListId)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUpdatedAt: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    _tmpUpdatedAt = Converters.fromTimestamp(_tmp)
                    val _tmpDeletedAt: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
                    val _tmpSyncedAt: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
                    }
                    _tmpSyncedAt = Converters.fromTimestamp(_tmp_2)
                    _item =
                            UserPlaylistItemLegacy(_tmpPlaylistItemId,_tmpUserPlayListId,_tmpItemId,_tmpItemType,_tmpPosition,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun deleteAll() {
        val _sql: String = "DELETE FROM user_playlist_item"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
