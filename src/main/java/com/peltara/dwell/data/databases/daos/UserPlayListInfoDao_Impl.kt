package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.playable_data.ArtworkData
import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity
import java.util.Date
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
        "REMOVAL"])
public class UserPlayListInfoDao_Impl(
    __db: RoomDatabase,
) : UserPlayListInfoDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfUserPlaylistInfoEntity:
            EntityInsertAdapter<UserPlaylistInfoEntity>

    private val __deleteAdapterOfUserPlaylistInfoEntity:
            EntityDeleteOrUpdateAdapter<UserPlaylistInfoEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfUserPlaylistInfoEntity = object :
                EntityInsertAdapter<UserPlaylistInfoEntity>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `user_playlist_info` (`uuid`,`title`,`sub_title`,`duration`,`available_for_sample_plan_users`,`artwork_state_snapshot`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: UserPlaylistInfoEntity) {
                statement.bindText(1, entity.uuid)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.subTitle)
                statement.bindDouble(4, entity.duration.toDouble())
                val _tmp: Int = if (entity.availableForSamplePlanUsers) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindText(6, Converters.fromListOfArtworkData(entity.artworkState))
                statement.bindLong(7, Converters.dateToTimestamp(entity.updatedAt))
                statement.bindLong(8, Converters.dateToTimestamp(entity.createdAt))
            }
        }
        this.__deleteAdapterOfUserPlaylistInfoEntity = object :
                EntityDeleteOrUpdateAdapter<UserPlaylistInfoEntity>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `user_playlist_info` WHERE `uuid` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: UserPlaylistInfoEntity) {
                statement.bindText(1, entity.uuid)
            }
        }
    }

    public override fun insert(entity: UserPlaylistInfoEntity): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistInfoEntity.insert(_connection, entity)
    }

    public override fun insert(list: List<UserPlaylistInfoEntity>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistInfoEntity.insert(_connection, list)
    }

    public override fun delete(entity: UserPlaylistInfoEntity): Unit = performBlocking(__db,
            false, true) { _connection ->
        __deleteAdapterOfUserPlaylistInfoEntity.handle(_connection, entity)
    }

    public override fun delete(list: List<UserPlaylistInfoEntity>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __deleteAdapterOfUserPlaylistInfoEntity.handleMultiple(_connection, list)
    }

    // Updates go through the insert-or-replace adapter.
    public override fun update(entity: UserPlaylistInfoEntity): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistInfoEntity.insert(_connection, entity)
    }

    public override fun update(list: List<UserPlaylistInfoEntity>): Unit = performBlocking(__db,
            false, true) { _connection ->
        __insertAdapterOfUserPlaylistInfoEntity.insert(_connection, list)
    }

    public override fun findById(uuid: String): UserPlaylistInfoEntity? {
        val _sql: String = "SELECT * FROM user_playlist_info where  uuid = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfAvailableForSamplePlanUsers: Int =
                        getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
                val _columnIndexOfArtworkState: Int =
                        getColumnIndexOrThrow(_stmt, "artwork_state_snapshot")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: UserPlaylistInfoEntity?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubTitle: String
                    _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    val _tmpDuration: Float
                    _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
                    val _tmpAvailableForSamplePlanUsers: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
                    _tmpAvailableForSamplePlanUsers = _tmp != 0
                    val _tmpArtworkState: List<ArtworkData>
                    _tmpArtworkState =
                            Converters.toListOfArtworkData(_stmt.getText(_columnIndexOfArtworkState)).orEmpty()
                    val _tmpUpdatedAt: Date?
                    _tmpUpdatedAt = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt))
                    val _tmpCreatedAt: Date?
                    _tmpCreatedAt = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt))
                    _result = UserPlaylistInfoEntity(_tmpUuid,_tmpTitle,_tmpSubTitle,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpArtworkState,_tmpUpdatedAt,_tmpCreatedAt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun delete(uuid: String) {
        val _sql: String = "DELETE FROM user_playlist_info where uuid = ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun deleteAll() {
        val _sql: String = "DELETE FROM user_playlist_info"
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
