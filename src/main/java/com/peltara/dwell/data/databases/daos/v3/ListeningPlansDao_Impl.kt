/*
 * Reads and writes listening plans through Room, turning listening_plan rows into plain entities
 * or into wrappers that also carry related rows. Most readers follow one pattern. A first pass
 * over the result collects every plan id into LongSparseArray maps, and the statement is reset.
 * Batch helpers then fill those maps with completed tracks, subscriptions or audio tracks, using
 * one IN query each. A second pass builds the results from each row and the filled maps. Writes go
 * through the insert and delete adapters, and two relation helpers are internal so
 * ListeningPlansPagingSource can reuse them on its own connection.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.Converters.Companion.fromTimestamp
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanWithTracks

import java.util.Date

import kotlin.reflect.KClass

/**
 * Implements ListeningPlansDao on the given RoomDatabase. Each method gets its connection through
 * performBlocking or a LiveData, so the class holds nothing besides the database and the two
 * adapters.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ListeningPlansDao_Impl(
  __db: RoomDatabase,
) : ListeningPlansDao {
  /**
   * Internal rather than private so ListeningPlansPagingSource can run its page queries against
   * the same database.
   */
  internal val __db: RoomDatabase

  /**
   * Used by all four insert and update methods; its statement is INSERT OR REPLACE keyed on id.
   */
  private val __insertAdapterOfListeningPlanEntity: EntityInsertAdapter<ListeningPlanEntity>
                = ListeningPlanInsertAdapter()

  /**
   * Matches rows on id alone, so both delete methods ignore every other field of the entities they
   * are given.
   */
  private val __deleteAdapterOfListeningPlanEntity: EntityDeleteOrUpdateAdapter<ListeningPlanEntity>
                = ListeningPlanDeleteAdapter()
  init {
    this.__db = __db
  }

  /**
   * Returns a paging source over subscribed plans, with the most recently updated subscription
   * first. The raw query has no placeholders, so its binding lambda is empty. The four table names
   * are the tables whose changes the source watches: the plan, its subscription, and the two
   * tables the completed-track relation reads.
   */
  public override fun subscribedPlansPaginated(): PagingSource<Int, ListeningPlanInfoEntity> {
    val _sql: String =
        "SELECT listening_plan.* FROM listening_plan INNER JOIN listening_plan_subscription ON listening_plan.id = listening_plan_subscription.listening_plan_id where listening_plan_subscription.deleted_at = 0 ORDER by  listening_plan_subscription.updated_at DESC"
    return ListeningPlansPagingSource(RoomRawQuery(_sql, onBindStatement = {
      }), this, __db, "listening_plan_track", "completed_listening_plan_track", "listening_plan_subscription", "listening_plan")
  }

  /**
   * Lists every plan joined to a subscription row whose deleted_at is 0, each with its completed
   * tracks and subscription, in no stated order. It runs read-only inside a transaction, so the
   * plan rows and the related rows come from one state of the database. The join yields one row
   * per matching subscription, so a plan with two such rows appears twice, and both copies carry
   * the same subscription entity from the map.
   */
  public override fun getAllSubscribedPlans(): List<ListeningPlanInfoEntity> {
    val _sql: String =
        "SELECT listening_plan.* FROM listening_plan INNER JOIN listening_plan_subscription ON listening_plan.id = listening_plan_subscription.listening_plan_id where listening_plan_subscription.deleted_at = 0"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, and a missing column throws before any row is
        // read.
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
        // Keyed by plan id. Each value starts as an empty list that the completed-track helper
        // appends to, so a plan with no completions still ends up with an empty list.
        val _collectionCompletedListeningPlanTrackEntity: LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?> =
            LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>()
        // Keyed by plan id. Each value starts as null and is replaced only when the subscription
        // helper finds a row for that id.
        val _collectionListeningPlanSubscription: LongSparseArray<ListeningPlanSubscriptionEntity?> =
            LongSparseArray<ListeningPlanSubscriptionEntity?>()
        // The first pass only gathers keys. For result rows with plan ids 7, 7 and 9, the
        // containsKey check and the overwriting put leave both maps with exactly the keys 7 and 9.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
            _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
                ArrayList<CompletedListeningPlanTrackEntity>())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionListeningPlanSubscription.put(_tmpKey_1, null)
        }
        // Rewinds the statement so the second loop reads the same rows again from the start, after
        // the helpers below have filled the maps.
        _stmt.reset()
        // Both helpers must run before the second pass, because that pass only reads the maps they
        // fill.
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            _collectionCompletedListeningPlanTrackEntity)
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            _collectionListeningPlanSubscription)
        val _result: MutableList<ListeningPlanInfoEntity> = mutableListOf()
        // Second pass: rebuilds each plan from its row and attaches the related rows gathered for
        // its id.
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
          // A stored 0 gives false, any other integer gives true (2 gives true), and NULL gives
          // null.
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
          // fromTimestamp receives null for a NULL column, which is why the Date is nullable on
          // read.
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
          // The first pass seeded a list for every id it read, so this lookup finds a list for
          // each row of the same result. The error branch only guards a key with no entry.
          val _tmp_3: MutableList<CompletedListeningPlanTrackEntity>? =
              _collectionCompletedListeningPlanTrackEntity.get(_stmt.getLong(_columnIndexOfId))
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTracks = _tmp_3
          }
          // Null when the plan has no row in listening_plan_subscription. The helper reads every
          // subscription row for the id, whatever its deleted_at.
          val _tmpSubscription: ListeningPlanSubscriptionEntity? =
              _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
          val _item: ListeningPlanInfoEntity =
              ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or the error call
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Observes one plan by id together with its completed tracks and subscription. The query runs
   * again whenever any of the four listed tables changes, and the true argument runs each
   * evaluation in a transaction.
   */
  public override fun listeningPlanInfoLiveData(id: Long): LiveData<ListeningPlanInfoEntity?> {
    val _sql: String = "SELECT * FROM listening_plan where  id = ?"
    return __db.invalidationTracker.createLiveData(arrayOf("listening_plan_track",
        "completed_listening_plan_track", "listening_plan_subscription", "listening_plan"), true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only placeholder, at index 1.
        _stmt.bindLong(_argIndex, id)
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
        val _collectionCompletedListeningPlanTrackEntity:
                LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?> =
            LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>()
        val _collectionListeningPlanSubscription: LongSparseArray<ListeningPlanSubscriptionEntity?>
                = LongSparseArray<ListeningPlanSubscriptionEntity?>()
        // The first pass covers every row the query returns, although only the first row is turned
        // into a result below.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
            _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
                ArrayList<CompletedListeningPlanTrackEntity>())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionListeningPlanSubscription.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            _collectionCompletedListeningPlanTrackEntity)
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            _collectionListeningPlanSubscription)
        val _result: ListeningPlanInfoEntity?
        if (_stmt.step()) {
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
          // Same lookup as in the list readers: the first pass seeded a list for this id.
          val _tmp_3: MutableList<CompletedListeningPlanTrackEntity>? =
              _collectionCompletedListeningPlanTrackEntity.get(_stmt.getLong(_columnIndexOfId))
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTracks = _tmp_3
          }
          val _tmpSubscription: ListeningPlanSubscriptionEntity? =
              _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
          // The completed tracks and subscription are attached to the single plan built from the
          // row.
          _result =
              ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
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
   * Same join and ordering as the paging query, but delivered as LiveData holding the full list.
   * The list is rebuilt whenever any of the four tables changes.
   */
  public override fun subscribedPlans(): LiveData<List<ListeningPlanInfoEntity>> {
    val _sql: String =
        "SELECT listening_plan.* FROM listening_plan INNER JOIN listening_plan_subscription ON listening_plan.id = listening_plan_subscription.listening_plan_id where listening_plan_subscription.deleted_at = 0 ORDER by  listening_plan_subscription.updated_at DESC"
    return __db.invalidationTracker.createLiveData(arrayOf("listening_plan_track",
        "completed_listening_plan_track", "listening_plan_subscription", "listening_plan"), true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        val _collectionCompletedListeningPlanTrackEntity:
                LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?> =
            LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>()
        val _collectionListeningPlanSubscription: LongSparseArray<ListeningPlanSubscriptionEntity?>
                = LongSparseArray<ListeningPlanSubscriptionEntity?>()
        // Collects the ids of all subscribed plans so each relation helper can fetch rows for all
        // of them in one batch.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
            _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
                ArrayList<CompletedListeningPlanTrackEntity>())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionListeningPlanSubscription.put(_tmpKey_1, null)
        }
        // Rewinds so the building loop starts again from the first row of the ordered result.
        _stmt.reset()
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            _collectionCompletedListeningPlanTrackEntity)
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            _collectionListeningPlanSubscription)
        val _result: MutableList<ListeningPlanInfoEntity> = mutableListOf()
        // Rows are read in updated_at DESC order, so the list keeps the ordering from the SQL.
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
          // Same flag conversion: 0 gives false, any other value gives true, and NULL gives null.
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
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTracks = _tmp_3
          }
          val _tmpSubscription: ListeningPlanSubscriptionEntity? =
              _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
          val _item: ListeningPlanInfoEntity =
              ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages the subscribed plans by hand. limit and offset fill the two placeholders in that order,
   * so limit 20 with offset 40 returns the 41st to 60th rows of the updated_at DESC ordering.
   * Relations are fetched only for the ids on that page.
   */
  public override fun subscribedPlansList(limit: Int, offset: Int): List<ListeningPlanInfoEntity> {
    val _sql: String =
        "SELECT listening_plan.* FROM listening_plan INNER JOIN listening_plan_subscription ON listening_plan.id = listening_plan_subscription.listening_plan_id where listening_plan_subscription.deleted_at = 0 ORDER by  listening_plan_subscription.updated_at DESC  LIMIT ? OFFSET ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int arguments are widened to Long because the placeholders are bound with bindLong.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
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
        // Only the page's ids are collected, so the IN lists in the helpers stay as small as the
        // page.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
            _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
                ArrayList<CompletedListeningPlanTrackEntity>())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionListeningPlanSubscription.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            _collectionCompletedListeningPlanTrackEntity)
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            _collectionListeningPlanSubscription)
        val _result: MutableList<ListeningPlanInfoEntity> = mutableListOf()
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
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTracks = _tmp_3
          }
          val _tmpSubscription: ListeningPlanSubscriptionEntity? =
              _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
          val _item: ListeningPlanInfoEntity =
              ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts joined rows rather than distinct plans, so a plan with two subscription rows whose
   * deleted_at is 0 counts twice. Only listening_plan and listening_plan_subscription are
   * observed, and false runs the count outside a transaction.
   */
  public override fun subscribedPlansCount(): LiveData<Int?> {
    val _sql: String =
        "SELECT COUNT(*) FROM listening_plan INNER JOIN listening_plan_subscription ON listening_plan.id = listening_plan_subscription.listening_plan_id where listening_plan_subscription.deleted_at = 0"
    return __db.invalidationTracker.createLiveData(arrayOf("listening_plan",
        "listening_plan_subscription"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The Long count is narrowed to Int with toInt.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
   * Runs the insert adapter on a writable connection inside a transaction; an existing row with
   * the same id is replaced.
   */
  public override final fun insert(listeningPlan: ListeningPlanEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanEntity.insert(_connection, listeningPlan)
    }
  }

  // Updates go through the insert-or-replace adapter.
  public override fun update(listeningPlan: ListeningPlanEntity) {
    // Because the statement is INSERT OR REPLACE, updating a plan whose id is not stored yet
    // inserts it rather than doing nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanEntity.insert(_connection, listeningPlan)
    }
  }

  /**
   * The whole list is written inside one transaction, so an exception partway through rolls back
   * the rows already written.
   */
  public override fun insert(list: List<ListeningPlanEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanEntity.insert(_connection, list)
    }
  }

  /**
   * Works like the list insert: each entity is inserted, or replaces the stored row that has the
   * same id.
   */
  public override fun update(list: List<ListeningPlanEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfListeningPlanEntity.insert(_connection, list)
    }
  }

  /**
   * Deletes by id alone. An id with no stored row deletes nothing.
   */
  public override fun delete(listeningPlan: ListeningPlanEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlanEntity.handle(_connection, listeningPlan)
    }
  }

  /**
   * handleMultiple applies the same delete-by-id statement to each entity in the list, all within
   * this one transaction.
   */
  public override fun delete(list: List<ListeningPlanEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfListeningPlanEntity.handleMultiple(_connection, list)
    }
  }

  /**
   * Same lookup as listeningPlanInfoLiveData, but it runs once and returns its result directly; it
   * returns null when no plan has this id.
   */
  public override fun findListeningPlanInfo(lpId: Long): ListeningPlanInfoEntity? {
    val _sql: String = "SELECT * FROM listening_plan where  id = ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // lpId is the only argument and fills placeholder 1.
        _stmt.bindLong(_argIndex, lpId)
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
        val _collectionCompletedListeningPlanTrackEntity:
                LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?> =
            LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>()
        val _collectionListeningPlanSubscription: LongSparseArray<ListeningPlanSubscriptionEntity?>
                = LongSparseArray<ListeningPlanSubscriptionEntity?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionCompletedListeningPlanTrackEntity.containsKey(_tmpKey)) {
            _collectionCompletedListeningPlanTrackEntity.put(_tmpKey,
                ArrayList<CompletedListeningPlanTrackEntity>())
          }
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfId)
          _collectionListeningPlanSubscription.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            _collectionCompletedListeningPlanTrackEntity)
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            _collectionListeningPlanSubscription)
        // Only the first row is used; an empty result returns null instead of throwing.
        val _result: ListeningPlanInfoEntity?
        if (_stmt.step()) {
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
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTracks = _tmp_3
          }
          val _tmpSubscription: ListeningPlanSubscriptionEntity? =
              _collectionListeningPlanSubscription.get(_stmt.getLong(_columnIndexOfId))
          _result =
              ListeningPlanInfoEntity(_tmpListeningPlan,_tmpTracks,_tmpSubscription)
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
   * Loads a plan with its audio tracks instead of its completed tracks. The tracks come through
   * the ActiveListeningPlanTrack junction, and no subscription is fetched.
   */
  public override fun findListeningPlan(lpId: Long): ListeningPlanWithTracks? {
    val _sql: String = "SELECT * FROM listening_plan where  id = ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lpId)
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
        val _collectionTracks: LongSparseArray<MutableList<AudioTrackEntity>?> =
            LongSparseArray<MutableList<AudioTrackEntity>?>()
        // Only the audio-track map is seeded, with one empty list per id, so a plan with no linked
        // tracks gets an empty list.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionTracks.containsKey(_tmpKey)) {
            _collectionTracks.put(_tmpKey, ArrayList<AudioTrackEntity>())
          }
        }
        // Rewinds before the audio-track helper runs, so the row is read again once the lists are
        // filled.
        _stmt.reset()
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            _collectionTracks)
        val _result: ListeningPlanWithTracks?
        if (_stmt.step()) {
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
          // The null check smart-casts the list to non-null for the constructor; an id without an
          // entry stops with an error.
          val _tmpTracksCollection: MutableList<AudioTrackEntity>? =
              _collectionTracks.get(_stmt.getLong(_columnIndexOfId))
          if (_tmpTracksCollection == null) {
            error("Required value was null.")
          }
          _result = ListeningPlanWithTracks(_tmpListeningPlan,_tmpTracksCollection)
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
   * Reads only the id column, at index 0. Rows whose flag is NULL, 0 or any value other than 1 are
   * left out. It runs read-only without a transaction because it is a single query with no
   * relations.
   */
  public override fun fetchSampleLPIds(): List<Long> {
    val _sql: String =
        "SELECT id FROM listening_plan where  available_for_sample_plan_users = 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every plan whose group_id is above 0. Rows with a group_id of 0, a negative value or
   * NULL remain, since comparing NULL with 0 is never true.
   */
  public override fun deleteUserGroupPlans() {
    val _sql: String = "DELETE  FROM listening_plan where  group_id > 0"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE, which returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Plain entity lookup by id, with no relations, so no transaction is opened. It returns null
   * when no row matches.
   */
  public override fun findByIdentifier(lpId: Long): ListeningPlanEntity? {
    val _sql: String = "SELECT * FROM listening_plan where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lpId)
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
        // With no relation maps, a single step reads the row and builds the entity at once, with
        // no reset or second pass.
        val _result: ListeningPlanEntity?
        if (_stmt.step()) {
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
          _result =
              ListeningPlanEntity(_tmpId,_tmpName,_tmpDesc,_tmpPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt,_tmpSyncedAt,_tmpMlisteningMode)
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
   * Delegates to the default body declared in ListeningPlansDao.
   */
  public override fun findWith(listeningPlanEntity: ListeningPlanEntity): ListeningPlanEntity {
    return super.findWith(listeningPlanEntity)
  }

  /**
   * Fills each list in _map with the audio tracks that ActiveListeningPlanTrack links to that plan
   * id. Each run issues one IN query for up to 999 ids. Larger maps go to
   * recursiveFetchLongSparseArray, which calls this helper again on smaller batches.
   */
  private
      fun __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<MutableList<AudioTrackEntity>?>) {
    // An empty map has no ids to bind, so no query runs and the lists stay as they are.
    if (_map.isEmpty()) {
      return
    }
    // 999 is the most ids bound in one statement, one placeholder per id. true is passed here,
    // where each value is a list.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { map ->
        __fetchRelationshipaudioTrackAscomPeltaraDwellDataDatabasesModelsV3AudioTrackEntity(_connection,
            map)
      }
      return
    }
    val _sql: String = buildString {
      // The junction's listening_plan_id is selected last, so each track row can be routed back to
      // the plan that asked for it.
      append("SELECT `audio_track`.`id` AS `id`,`audio_track`.`name` AS `name`,`audio_track`.`scripture_references` AS `scripture_references`,`audio_track`.`duration` AS `duration`,`audio_track`.`artwork_primary_color` AS `artwork_primary_color`,`audio_track`.`available_voiceover_artist_ids` AS `available_voiceover_artist_ids`,`audio_track`.`available_for_sample_plan_users` AS `available_for_sample_plan_users`,`audio_track`.`user_id` AS `user_id`,`audio_track`.`track_type` AS `track_type`,`audio_track`.`last_synced_at` AS `last_synced_at`,_junction.`listening_plan_id` FROM `ActiveListeningPlanTrack` AS _junction INNER JOIN `audio_track` ON (_junction.`audio_track_id` = `audio_track`.`id`) WHERE _junction.`listening_plan_id` IN (")
      val _inputSize: Int = _map.size()
      // Adds one placeholder per key, so three keys give IN (?,?,?).
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's key order starting at index 1, matching the placeholders one to
    // one.
    for (_tmpKey in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_tmpKey)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index 10 is the eleventh selected column: the junction's listening_plan_id, after the ten
      // audio_track columns.
      val _itemKeyIndex: Int = 10
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfScriptureReferences: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfArtworkPrimaryColor: Int = 4
      val _columnIndexOfAvailableVoiceoverArtistIds: Int = 5
      val _columnIndexOfAvailableForSamplePlanUsers: Int = 6
      val _columnIndexOfUserId: Int = 7
      val _columnIndexOfTrackType: Int = 8
      val _columnIndexOfLastSyncedAt: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<AudioTrackEntity>? = _map.get(_tmpKey)
        // Rows whose plan id is not in the map are skipped. A track linked to two requested plans
        // arrives once per link and is added to both lists.
        if (_tmpRelation != null) {
          val _item_1: AudioTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpScriptureReferences: String?
          if (_stmt.isNull(_columnIndexOfScriptureReferences)) {
            _tmpScriptureReferences = null
          } else {
            _tmpScriptureReferences = _stmt.getText(_columnIndexOfScriptureReferences)
          }
          val _tmpDuration: Float
          // duration is read as a double and narrowed to Float.
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpArtworkPrimaryColor: String
          _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          // The stored text is turned into a list of ints by Converters.toListOfInt.
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          _tmpAvailableForSamplePlanUsers = _tmp_1?.let { it != 0 }
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          val _tmpTrackType: String
          _tmpTrackType = _stmt.getText(_columnIndexOfTrackType)
          val _tmpLastSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastSyncedAt)
          }
          _tmpLastSyncedAt = fromTimestamp(_tmp_2)
          _item_1 =
              AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpAvailableForSamplePlanUsers,_tmpUserId,_tmpTrackType,_tmpLastSyncedAt)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list with completed_listening_plan_track rows whose audio_track_id matches a track
   * linked to that plan in listening_plan_track; no deleted_at filter is applied. Since the join
   * goes through audio_track_id, one completion for a track shared by plans 3 and 5 is added to
   * both plans' lists.
   */
  internal fun
      __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<MutableList<CompletedListeningPlanTrackEntity>?>) {
    if (_map.isEmpty()) {
      return
    }
    // Maps over 999 ids are split into batches, and true again marks list values.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { map ->
        __fetchRelationshipcompletedListeningPlanTrackAscomPeltaraDwellDataDatabasesModelsV3CompletedListeningPlanTrackEntity(_connection,
            map)
      }
      return
    }
    val _sql: String = buildString {
      // This relation goes through listening_plan_track, while the audio-track helper uses
      // ActiveListeningPlanTrack.
      append("SELECT `completed_listening_plan_track`.`uuid` AS `uuid`,`completed_listening_plan_track`.`audio_track_id` AS `audio_track_id`,`completed_listening_plan_track`.`completed_at` AS `completed_at`,`completed_listening_plan_track`.`updated_at` AS `updated_at`,`completed_listening_plan_track`.`deleted_at` AS `deleted_at`,`completed_listening_plan_track`.`synced_at` AS `synced_at`,_junction.`listening_plan_id` FROM `listening_plan_track` AS _junction INNER JOIN `completed_listening_plan_track` ON (_junction.`audio_track_id` = `completed_listening_plan_track`.`audio_track_id`) WHERE _junction.`listening_plan_id` IN (")
      val _inputSize: Int = _map.size()
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_tmpKey in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_tmpKey)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index 6 is the junction's listening_plan_id, after the six completion columns.
      val _itemKeyIndex: Int = 6
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfAudioTrackId: Int = 1
      val _columnIndexOfCompletedAt: Int = 2
      val _columnIndexOfUpdatedAt: Int = 3
      val _columnIndexOfDeletedAt: Int = 4
      val _columnIndexOfSyncedAt: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<CompletedListeningPlanTrackEntity>? = _map.get(_tmpKey)
        // Only ids present in _map receive rows; each matching row appends one entity to that
        // plan's list.
        if (_tmpRelation != null) {
          val _item_1: CompletedListeningPlanTrackEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpCompletedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          // Each of the four timestamps may be NULL and then becomes a null Date through
          // fromTimestamp.
          _tmpCompletedAt = fromTimestamp(_tmp)
          val _tmpUpdatedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = fromTimestamp(_tmp_1)
          val _tmpDeletedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = fromTimestamp(_tmp_2)
          val _tmpSyncedAt: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = fromTimestamp(_tmp_3)
          _item_1 =
              CompletedListeningPlanTrackEntity(_tmpUuid,_tmpAudioTrackId,_tmpCompletedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the null value held for each plan id in _map with that plan's subscription row; ids
   * without a row keep null. If several rows share a plan id, each one overwrites the last, so the
   * last row stepped is kept.
   */
  internal
      fun __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection:
      SQLiteConnection, _map: LongSparseArray<ListeningPlanSubscriptionEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // false is passed here, where each value is a single entity, instead of the true used by the
      // two list helpers.
      recursiveFetchLongSparseArray(_map, false) { map ->
        __fetchRelationshiplisteningPlanSubscriptionAscomPeltaraDwellDataDatabasesModelsV3ListeningPlanListeningPlanSubscriptionEntity(_connection,
            map)
      }
      return
    }
    val _sql: String = buildString {
      // Selects the table's columns directly, with no junction, so listening_plan_id is found by
      // name below rather than by a fixed index.
      append("SELECT `uuid`,`listening_plan_id`,`updated_at`,`deleted_at`,`synced_at` FROM `listening_plan_subscription` WHERE `listening_plan_id` IN (")
      val _inputSize: Int = _map.size()
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_tmpKey in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_tmpKey)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 for a missing column. The early return still closes the
      // statement through finally and leaves every value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "listening_plan_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfListeningPlanId: Int = 1
      val _columnIndexOfUpdatedAt: Int = 2
      val _columnIndexOfDeletedAt: Int = 3
      val _columnIndexOfSyncedAt: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // The helper uses containsKey rather than a null check, because every value starts out as
        // null.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ListeningPlanSubscriptionEntity
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpUpdatedAt: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = fromTimestamp(_tmp)
          val _tmpDeletedAt: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          _tmpDeletedAt = fromTimestamp(_tmp_1)
          val _tmpSyncedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          _tmpSyncedAt = fromTimestamp(_tmp_2)
          _item_1 =
              ListeningPlanSubscriptionEntity(_tmpUuid,_tmpListeningPlanId,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt)
          // put overwrites the null placeholder in place, keeping the key set unchanged.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list: this DAO declares no converter classes for the database to supply,
   * because it calls Converters through its companion directly.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
