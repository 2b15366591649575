/*
 * Loads pages of the completed-recents list for Room paging. The DAO's
 * allCompletedUserRecentsPaginated builds the SQL: rows with deleted_at 0 and both positions 0,
 * newest updated_at first. The LimitOffsetPagingSource base class narrows that SQL to one page and
 * hands it to convertRows. convertRows runs the page on a read-only connection, turns each row
 * into a RecentListenToEntity, and closes the statement whether mapping succeeds or throws.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity

@Suppress(
    "SpellCheckingInspection",
    "OBJECT_PROPERTY_NAME_ON_COMPANION",
    "ClassName",
    "RedundantVisibilityModifier",
    "UNUSED_PARAMETER",
    "FunctionName",
    "LocalVariableName",
    "NestedLambdaShadowedImplicitParameter",
    "RedundantNullableReturnType",
    "USELESS_CAST",
)
/**
 * Keeps the DAO so convertRows can reach its database. The query, db and tables go straight to the
 * base class, which invalidates loaded pages after writes to the listed tables.
 */
internal class AllCompletedUserRecentsPagingSource(
    query: RoomRawQuery,
    private val impl: RecentListenTosDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<RecentListenToEntity>(
        query,
        db,
        *tables,
    ) {
    /**
     * The flags mean read-only (true) and no transaction (false). impl.__db is the same database
     * the DAO passes in as db, so paging and row mapping use one database.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<RecentListenToEntity> = performSuspending(impl.__db, true, false) { connection ->
        val stmt: SQLiteStatement = connection.prepare(query.sql)
        // The completed query declares no placeholders of its own, so this binds only what the
        // page query itself carries.
        query.getBindingFunction().invoke(stmt)
        try {
            // Columns are found by name, so the order of SELECT * does not matter. A missing
            // column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfItemID: Int = getColumnIndexOrThrow(stmt, "item_id")
            val _columnIndexOfItemType: Int = getColumnIndexOrThrow(stmt, "item_type")
            val _columnIndexOfItemTrackPosition: Int = getColumnIndexOrThrow(stmt, "item_track_position")
            val _columnIndexOfItemVersePosition: Int = getColumnIndexOrThrow(stmt, "item_verse_position")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(stmt, "updated_at")
            val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(stmt, "deleted_at")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(stmt, "synced_at")
            val _result: MutableList<RecentListenToEntity> = mutableListOf()
            // Each step yields one row. An empty page leaves the loop at once and returns an empty
            // list.
            while (stmt.step()) {
                val _item: RecentListenToEntity
                val _tmpId: Long?
                if (stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = stmt.getLong(_columnIndexOfId)
                }
                val _tmpItemID: Long
                // item_id and item_type are read without a null check because the entity takes
                // them as non-null values.
                _tmpItemID = stmt.getLong(_columnIndexOfItemID)
                val _tmpItemType: String
                _tmpItemType = stmt.getText(_columnIndexOfItemType)
                val _tmpItemTrackPosition: Int?
                if (stmt.isNull(_columnIndexOfItemTrackPosition)) {
                    _tmpItemTrackPosition = null
                } else {
                    // Positions are narrowed from 64-bit to Int, keeping the low 32 bits: a stored
                    // 4294967301 comes back as 5.
                    _tmpItemTrackPosition = stmt.getLong(_columnIndexOfItemTrackPosition).toInt()
                }
                val _tmpItemVersePosition: Int?
                if (stmt.isNull(_columnIndexOfItemVersePosition)) {
                    _tmpItemVersePosition = null
                } else {
                    _tmpItemVersePosition = stmt.getLong(_columnIndexOfItemVersePosition).toInt()
                }
                val _tmp: Long?
                if (stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp = null
                } else {
                    _tmp = stmt.getLong(_columnIndexOfUpdatedAt)
                }
                // All three timestamps go through Converters.fromTimestamp, with SQL NULL passed
                // in as null.
                val _tmpUpdatedAt: java.util.Date? = Converters.fromTimestamp(_tmp)
                val _tmp_1: Long?
                if (stmt.isNull(_columnIndexOfDeletedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = stmt.getLong(_columnIndexOfDeletedAt)
                }
                val _tmpDeletedAt: java.util.Date? = Converters.fromTimestamp(_tmp_1)
                val _tmp_2: Long?
                if (stmt.isNull(_columnIndexOfSyncedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = stmt.getLong(_columnIndexOfSyncedAt)
                }
                val _tmpSyncedAt: java.util.Date? = Converters.fromTimestamp(_tmp_2)
                // Arguments follow the constructor order: id, item id, type, track and verse
                // positions, then the updated, deleted and synced Dates.
                _item = RecentListenToEntity(_tmpId,_tmpItemID,_tmpItemType,_tmpItemTrackPosition,_tmpItemVersePosition,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
                _result.add(_item)
            }
            _result
        } finally {
            // Runs after success and after a throw alike, so the prepared statement is released
            // either way.
            stmt.close()
        }
    }
}
