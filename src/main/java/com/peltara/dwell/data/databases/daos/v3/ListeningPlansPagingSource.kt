/*
 * Loads pages of ListeningPlanInfoEntity for the paging library on top of Room's
 * LimitOffsetPagingSource. The base class supplies each page's query, and convertRows runs that
 * query and attaches relations. It repeats the DAO's two-pass read. First it gathers the page's
 * plan ids and resets the statement. It then fills the completed-track and subscription maps
 * through the DAO's internal helpers and builds one info entity per row. The DAO reference is kept
 * only to reach those helpers and its database field.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters.Companion.fromTimestamp
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity

import java.util.Date

/**
 * The vararg tables go to the base class, which watches them for changes. The DAO passes all four
 * tables touched by the query and its relations.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class ListeningPlansPagingSource(
  query: RoomRawQuery,
  db: ListeningPlansDao_Impl,
  database: RoomDatabase,
  vararg tables: String) : LimitOffsetPagingSource<ListeningPlanInfoEntity>(query, database, *tables)
    {
  /**
   * Held to reach the DAO's internal relation helpers and __db.
   */
  private val dao: ListeningPlansDao_Impl

  init {
    this.dao = db
  }

  /**
   * Runs read-only without a transaction, in a suspending call. The page rows and the two relation
   * queries are separate statements on one connection rather than one transaction.
   */
  protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int):
      List<ListeningPlanInfoEntity> = performSuspending(this@ListeningPlansPagingSource.dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(query.sql)
    // The page query's binding function fills its placeholders before the first step.
    query.getBindingFunction().invoke(_stmt)
    try {
      // A missing column throws here, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfPrimaryColor: Int = getColumnIndexOrThrow(_stmt, "artwork_primary_color")
      val _columnIndexOfAvailableForSamplePlanUsers: Int =
          getColumnIndexOrThrow(_stmt, "available_for_sample_plan_users")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "last_synced_at")
      val _columnIndexOfMlisteningMode: Int = getColumnIndexOrThrow(_stmt, "listening_mode")
      val _collectionCompletedListeningPlanTrackEntity: LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?> =
          LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>()
      val _collectionListeningPlanSubscription: LongSparseArray<ListeningPlanSubscriptionEntity?> =
          LongSparseArray<ListeningPlanSubscriptionEntity?>()
      // The first pass collects each page id once, so a page with ids 4 and 8 leaves both maps
      // keyed 4 and 8.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
          _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
              ArrayList<CompletedListeningPlanTrackEntity>())
        }
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
        _collectionListeningPlanSubscription.put(_tmpKey_1, null)
      }
      // Rewinds so the second loop reads the same page rows after the helpers have filled the
      // maps.
      _stmt.reset()
      dao.__fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
          _collectionCompletedListeningPlanTrackEntity)
      dao.__fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
          _collectionListeningPlanSubscription)
      val _result: MutableList<ListeningPlanInfoEntity> = mutableListOf()
      // Second pass: rows are read in the page query's order, so the page keeps the SQL ordering.
      while (_stmt.step()) {
        val _tmpTracks: MutableList<CompletedListeningPlanTrackEntity>
        val _tmpListeningPlan: ListeningPlanEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDesc: String
        _tmpDesc = _stmt.getText(_columnIndexOfDesc)
        val _tmpPrimaryColor: String?
        if (_stmt.isNull(_columnIndexOfPrimaryColor)) {
          _tmpPrimaryColor = null
        } else {
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
        }
        val _tmpAvailableForSamplePlanUsers: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
        }
        // Integer flag: 0 becomes false, other values become true, and NULL stays null.
        _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
        val _tmpGroupId: Long?
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
        }
        val _tmpUpdatedAt: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = fromTimestamp(_tmp_1)
        val _tmpSyncedAt: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
        }
        _tmpSyncedAt = fromTimestamp(_tmp_2)
        val _tmpMlisteningMode: String?
        if (_stmt.isNull(_columnIndexOfMlisteningMode)) {
          _tmpMlisteningMode = null
        } else {
          _tmpMlisteningMode = _stmt.getText(_columnIndexOfMlisteningMode)
        }
        _tmpListeningPlan =
            ListeningPlanEntity(_tmpId,_tmpName,_tmpDesc,_tmpPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt,_tmpSyncedAt,_tmpMlisteningMode)
        val _tmp_3: MutableList<CompletedListeningPlanTrackEntity>? =
            _collectionCompletedListeningPlanTrackEntity.get(_stmt.getLong(_columnIndexOfId))
        // The first pass seeded a list for each id it read, so this lookup finds one for each row
        // read again here.
        if (_tmp_3 == null) {
          error("Required value was null.")
        } else {
          _tmpTracks = _tmp_3
        }
        // Null when the plan has no subscription row, or when the helper found no
        // listening_plan_id column.
        val _tmpSubscription: ListeningPlanSubscriptionEntity? =
            _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
        val _item: ListeningPlanInfoEntity = ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
        _result.add(_item)
      }
      _result
    } finally {
      // Closed in finally, including when a lookup throws.
      _stmt.close()
    }
  }
}
