/*
 * Declares Room queries over the recent_listen_to table, with the SQL built from private constants
 * for the table and column names. The queries split rows by progress_duration_ratio: in progress
 * means non-null, above 0 and below 0.97, and completed means null or at least 0.97. Every query
 * that returns many rows is ordered newest updated_at first. The same filters are offered as
 * PagingSource, as plain lists with an optional LIMIT and as LiveData counts. findWith ties the
 * BaseDao contract to a lookup by item type and id.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity

// Names used by the @Query texts below; RecentListenTosDao_Impl holds the SQL that runs.
private const val RECENT_LISTEN_TABLE = "recent_listen_to"
/**
 * In the query strings, $timestamp expands to this column name, while :timestamp is the method's
 * bound argument. The same holds for $itemType and :itemType.
 */
private const val timestamp = "updated_at"
private const val itemType = "item_type"
private const val itemID = "item_id"
private const val progressDurationRatio = "progress_duration_ratio"

@Dao
interface RecentListenTosDao : BaseDao<RecentListenToEntity> {
    @Query("SELECT * FROM $RECENT_LISTEN_TABLE ORDER BY $timestamp DESC")
    fun allUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity>

    /**
     * Room returns the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM $RECENT_LISTEN_TABLE WHERE $itemType = :itemType AND $itemID = :itemId ")
    fun findByIdentifier(
        itemType: String,
        itemId: Long,
    ): RecentListenToEntity?

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE $timestamp >= :timestamp ORDER BY $timestamp DESC",
    )
    /**
     * Filters only on updated_at at or after the given value, with no ratio condition.
     */
    fun allInProgressUserRecentsPaginatedSince(timestamp: Long): PagingSource<Int, RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE " +
            "WHERE  $progressDurationRatio IS NOT NULL AND $progressDurationRatio > 0 AND $progressDurationRatio < 0.97 ORDER BY $timestamp DESC",
    )
    /**
     * For example, a ratio of 0.5 is in progress and 0.97 counts as completed. A ratio of 0 or a
     * negative value falls in neither this set nor the completed one.
     */
    fun allInProgressUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE " +
            "WHERE ( $progressDurationRatio IS NULL OR $progressDurationRatio >= 0.97) ORDER BY $timestamp DESC",
    )
    /**
     * A NULL ratio counts as completed here.
     */
    fun allCompletedUserRecentsPaginated(): PagingSource<Int, RecentListenToEntity>

    /**
     * The default limit of Int.MAX_VALUE leaves the row count effectively uncapped.
     */
    @Query("SELECT * FROM $RECENT_LISTEN_TABLE ORDER BY $timestamp DESC LIMIT :limit")
    fun allRecents(limit: Int = Int.MAX_VALUE): List<RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE $progressDurationRatio IS NOT NULL AND $progressDurationRatio > 0 AND $progressDurationRatio < 0.97 ORDER BY $timestamp DESC LIMIT :limit",
    )
    fun inProgressRecents(limit: Int = Int.MAX_VALUE): List<RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE $timestamp >= :timestamp AND $progressDurationRatio IS NOT NULL AND $progressDurationRatio > 0 AND $progressDurationRatio < 0.97 ORDER BY $timestamp DESC LIMIT :limit",
    )
    fun inProgressRecentsSince(
        timestamp: Long,
        limit: Int = Int.MAX_VALUE,
    ): List<RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE $timestamp >= :timestamp ORDER BY $timestamp DESC",
    )
    fun since(timestamp: Long): List<RecentListenToEntity>

    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE ( $progressDurationRatio IS NULL OR $progressDurationRatio >= 0.97) ORDER BY $timestamp DESC LIMIT :limit",
    )
    fun completedRecents(limit: Int = Int.MAX_VALUE): List<RecentListenToEntity>

    /**
     * Room runs these count queries again and emits new values when the table changes.
     */
    @Query("SELECT COUNT(*) FROM $RECENT_LISTEN_TABLE ")
    fun recentsCount(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM $RECENT_LISTEN_TABLE WHERE $progressDurationRatio IS NOT NULL AND $progressDurationRatio > 0 AND $progressDurationRatio < 0.97")
    fun inProgressUserRecentsCount(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM $RECENT_LISTEN_TABLE WHERE ( $progressDurationRatio IS NULL OR $progressDurationRatio >= 0.97)")
    fun completedUserRecentsCount(): LiveData<Int>

    /**
     * Unlike the in-progress filter, the lower bound here is 0.1 and there is no upper bound.
     * Finished items above 0.97 are therefore included, while null ratios are not.
     */
    @Transaction
    @Query(
        "SELECT * FROM $RECENT_LISTEN_TABLE WHERE ($itemType = :itemType AND $progressDurationRatio IS NOT NULL AND $progressDurationRatio >0.1) ORDER BY $timestamp DESC",
    )
    fun recentsLiveDataForType(itemType: String): LiveData<List<RecentListenToEntity>>

    /**
     * Matches on item_type and item_id only, so an entity with a different updated_at or ratio
     * still finds the stored row.
     */
    override fun findWith(entity: RecentListenToEntity): RecentListenToEntity? = this.findByIdentifier(entity.itemType, entity.itemID)

    @Query("DELETE FROM $RECENT_LISTEN_TABLE")
    fun deleteAll()
}
