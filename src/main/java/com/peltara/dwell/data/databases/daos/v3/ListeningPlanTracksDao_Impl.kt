/*
 * Reads and writes listening_plan_track rows on a RoomDatabase and joins them with their
 * audio_track and listening_plan rows. Every write runs through performBlocking in a non-read-only
 * transaction and uses one of the two adapters, and updates also go through the insert adapter.
 * Queries that return related rows make two passes over one statement: the first collects distinct
 * foreign keys into LongSparseArray maps, and after a reset fetchAudioTracks and
 * fetchListeningPlans fill those maps with one IN query per batch. The second pass then builds
 * each result by looking up the row's keys in those maps.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithAudioTrack
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithPlan

import java.util.Date

import kotlin.reflect.KClass

/**
 * Keeps one database and one instance of each adapter for all write calls, while each query
 * prepares its own statement and closes it in a finally block.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ListeningPlanTracksDao_Impl(
  __db: RoomDatabase,
) : ListeningPlanTracksDao {
  /**
   * Assigned once in init from the constructor argument, and every performBlocking call in this
   * class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update, so both replace any existing row with the same id and overwrite
   * all seven columns.
   */
  private val __insertAdapterOfListeningPlanTrackEntity: EntityInsertAdapter<ListeningPlanTrackEntity> =
      ListeningPlanTrackInsertAdapter()

  /**
   * Deletes match on id only, so an entity needs just a correct id to remove its row.
   */
  private val __deleteAdapterOfListeningPlanTrackEntity:
      EntityDeleteOrUpdateAdapter<ListeningPlanTrackEntity> = ListeningPlanTrackDeleteAdapter()
  init {
    this.__db = __db
  }

  /**
   * The whole list is written inside the one transaction that performBlocking opens (not
   * read-only, in a transaction), so an exception on any row leaves none of the list written.
   */
  public override fun insert(listeningPlanTracks: List<ListeningPlanTrackEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanTrackEntity.insert(_connection, listeningPlanTracks)
  }

  /**
   * A single entity is written through the same INSERT OR REPLACE as the list form.
   */
  public override fun insert(listeningPlanTrack: ListeningPlanTrackEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanTrackEntity.insert(_connection, listeningPlanTrack)
  }

  /**
   * Goes through the insert adapter rather than an UPDATE statement, so an entity whose id matches
   * no row is added instead of being skipped.
   */
  public override fun update(listeningPlanTracks: List<ListeningPlanTrackEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanTrackEntity.insert(_connection, listeningPlanTracks)
  }

  /**
   * The single-entity update has the same replace-or-add behaviour as the list form.
   */
  public override fun update(listeningPlanTrack: ListeningPlanTrackEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfListeningPlanTrackEntity.insert(_connection, listeningPlanTrack)
  }

  /**
   * handleMultiple runs the id-matched DELETE for each entity inside this transaction, and an id
   * that matches no row deletes nothing.
   */
  public override fun delete(listeningPlanTracks: List<ListeningPlanTrackEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanTrackEntity.handleMultiple(_connection, listeningPlanTracks)
  }

  /**
   * Deletes at most the rows carrying this entity's id, and does nothing if none exist.
   */
  public override fun delete(listeningPlanTrack: ListeningPlanTrackEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfListeningPlanTrackEntity.handle(_connection, listeningPlanTrack)
  }

  /**
   * Returns every track of one plan sorted by position, each paired with its audio track. The
   * audio track is null when no audio_track row has the stored id, and no plan row is loaded by
   * this query.
   */
  public override
      fun findListeningPlanTrackWithAudioTrackByPlanId(listeningPlanId: Long):
      List<ListeningPlanTrackWithAudioTrack> {
    val _sql: String = "SELECT * FROM listening_plan_track where  listening_plan_id = ? ORDER BY position"
    // The arguments (true, true) mean read-only and inside a transaction, so the audio track
    // lookup below reads the same data as this query.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        // Indices are looked up by name because SELECT * fixes no column positions in this code,
        // and a column missing from the result makes the lookup throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        // Each key first maps to null, and fetchAudioTracks replaces the value for every key it
        // finds a row for.
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
            LongSparseArray<AudioTrackEntity?>()
        // The first pass only gathers audio_track_id values, and duplicate values collapse into
        // one key. For example, rows with ids 7, 7 and 9 give the keys {7, 9} and an IN list with
        // two placeholders.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
          _collectionAudioTrack.put(_tmpKey, null)
        }
        // Rewinds the same statement, and SQLite keeps the bound plan id across a reset, so the
        // second loop reads the same rows again.
        _stmt.reset()
        // This fetch must run before the second pass, because otherwise every looked-up audio
        // track would still be the null placeholder.
        fetchAudioTracks(_connection, _collectionAudioTrack)
        val _result: MutableList<ListeningPlanTrackWithAudioTrack> =
            mutableListOf<ListeningPlanTrackWithAudioTrack>()
        // The second pass builds one result per row, in position order.
        while (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          // The position column is read as a Long and narrowed to Int for the entity.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          // A NULL deleted_at becomes a null Long, which is then handed to
          // Converters.fromTimestamp to produce the Date? field.
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          // listen_on_value is read as text only when the column is not NULL.
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          // The argument order follows the entity constructor: id, audio track id, plan id,
          // position, deleted-at date, listen-on date, listen-on value.
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpKey_1: Long
          // The key is read again from the current row, and it holds the same value as
          // _tmpAudioTrackId.
          _tmpKey_1 = _stmt.getLong(_columnIndexOfAudioTrackId)
          // The lookup gives null both for an id with no audio_track row and for any key the fetch
          // left unfilled.
          _tmpAudioTrack = _collectionAudioTrack.get(_tmpKey_1)
          _result.add(ListeningPlanTrackWithAudioTrack(_item,_tmpAudioTrack))
        }
        // A plan with no tracks yields an empty list, and in that case fetchAudioTracks returns at
        // once on the empty map.
        return@performBlocking _result
      } finally {
        // Closes the statement whether both passes finish or one of them throws.
        _stmt.close()
      }
    }
  }

  /**
   * Loads one track by its id together with its audio track and its plan. It returns null when no
   * row has that id and throws when the row exists but its plan row does not.
   */
  public override
      fun findTrackWithPlanByListeningPlanTrackId(lptId: Long): ListeningPlanTrackWithPlan? {
    val _sql: String = "SELECT * FROM listening_plan_track where  id = ?"
    // The call is read-only and transactional, so the two relation fetches and the main row read
    // see one consistent state.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lptId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
            LongSparseArray<AudioTrackEntity?>()
        // A second map collects plan ids in the same loop, so one scan feeds both lookups.
        val _collectionPlan: LongSparseArray<ListeningPlanEntity?> =
            LongSparseArray<ListeningPlanEntity?>()
        // The first pass walks every matching row, but only the first row after the reset becomes
        // the result.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
          _collectionAudioTrack.put(_tmpKey, null)
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfListeningPlanId)
          _collectionPlan.put(_tmpKey_1, null)
        }
        // Rewinds the statement so the row can be read again after the relation fetches have run
        // on the same connection.
        _stmt.reset()
        fetchAudioTracks(_connection, _collectionAudioTrack)
        // Both maps must be filled before the row is read, because the result is assembled from
        // their values.
        fetchListeningPlans(_connection, _collectionPlan)
        // A single step is used: if it finds no row, the result is null and the filled maps go
        // unused.
        val _result: ListeningPlanTrackWithPlan?
        if (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfAudioTrackId)
          // The audio track may be null here, and no check is made for it.
          _tmpAudioTrack = _collectionAudioTrack.get(_tmpKey_2)
          val _tmpPlan: ListeningPlanEntity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfListeningPlanId)
          // The plan, unlike the audio track, must be present.
          val _tmp: ListeningPlanEntity? = _collectionPlan.get(_tmpKey_3)
          // A listening_plan_id with no listening_plan row makes error() throw
          // IllegalStateException, so the caller gets an exception rather than a null plan.
          if (_tmp == null) {
            error("Relationship item 'plan' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'listening_plan_id' and entityColumn named 'id'.")
          }
          _tmpPlan = _tmp
          // Bundles the track, its optional audio track and its required plan.
          _result = ListeningPlanTrackWithPlan(_item,_tmpAudioTrack,_tmpPlan)
        } else {
          _result = null
        }
        // The value is null only when no listening_plan_track row had the id.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same result shape as findTrackWithPlanByListeningPlanTrackId, but matched on an
   * audio track and plan pair. It is null when no row matches and throws when the matched row's
   * plan is missing.
   */
  public override fun findTrackWithPlanByAudioTrackIdAndPlanId(atId: Long, lpId: Long):
      ListeningPlanTrackWithPlan? {
    // LIMIT 1 keeps the key-gathering pass to at most one row, so each map holds at most one key.
    val _sql: String = "SELECT * FROM listening_plan_track where  audio_track_id = ? and listening_plan_id = ? LIMIT 1"
    // The call is read-only and in a transaction, like the other queries that load related rows.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // atId fills the first placeholder (audio_track_id) and lpId the second
        // (listening_plan_id), matching the order of the WHERE clause.
        _stmt.bindLong(_argIndex, atId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, lpId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
            LongSparseArray<AudioTrackEntity?>()
        val _collectionPlan: LongSparseArray<ListeningPlanEntity?> =
            LongSparseArray<ListeningPlanEntity?>()
        // With LIMIT 1, this loop runs once or not at all.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
          _collectionAudioTrack.put(_tmpKey, null)
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfListeningPlanId)
          _collectionPlan.put(_tmpKey_1, null)
        }
        _stmt.reset()
        fetchAudioTracks(_connection, _collectionAudioTrack)
        fetchListeningPlans(_connection, _collectionPlan)
        // No row means a null result, and both fetches then returned at once on empty maps.
        val _result: ListeningPlanTrackWithPlan?
        if (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfAudioTrackId)
          _tmpAudioTrack = _collectionAudioTrack.get(_tmpKey_2)
          val _tmpPlan: ListeningPlanEntity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfListeningPlanId)
          // The row's plan id is looked up in the map that fetchListeningPlans filled.
          val _tmp: ListeningPlanEntity? = _collectionPlan.get(_tmpKey_3)
          // A missing plan row stops the call with IllegalStateException instead of returning a
          // partial result.
          if (_tmp == null) {
            error("Relationship item 'plan' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'listening_plan_id' and entityColumn named 'id'.")
          }
          _tmpPlan = _tmp
          _result = ListeningPlanTrackWithPlan(_item,_tmpAudioTrack,_tmpPlan)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the bare entity for a plan and audio track pair without loading related rows, so it
   * runs read-only outside a transaction (true, false). Its parameters come plan id first, the
   * reverse of findTrackWithPlanByAudioTrackIdAndPlanId.
   */
  public override fun findByPlanAndAudioTrackId(lpId: Long, atId: Long):
      ListeningPlanTrackEntity? {
    // The query has no LIMIT, so if several rows share the pair, only the first row stepped is
    // returned and the rest are never read.
    val _sql: String = "SELECT * FROM listening_plan_track where  listening_plan_id = ? and audio_track_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // lpId fills the first placeholder and atId the second, matching the WHERE clause order.
        _stmt.bindLong(_argIndex, lpId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, atId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        // One step is taken, and the result is null when no row matches.
        val _result: ListeningPlanTrackEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _result =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a bare entity by audio_track_id alone and returns null when none matches.
   */
  public override fun findByAudioTrackId(aId: Long): ListeningPlanTrackEntity? {
    // If the same audio track belongs to several plans, several rows match, and with no ORDER BY
    // the query does not fix which one is stepped first.
    val _sql: String = "SELECT * FROM listening_plan_track where  audio_track_id = ?"
    // The call is read-only and not transactional, since only one statement runs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, aId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        // Only the first row is turned into an entity.
        val _result: ListeningPlanTrackEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _result =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the bare entity whose id matches, or null, without touching the audio_track or
   * listening_plan tables.
   */
  public override fun findByIdentifier(id: Long): ListeningPlanTrackEntity? {
    val _sql: String = "SELECT * FROM listening_plan_track where  id = ?"
    // Uses the same read-only, non-transactional mode as the other lookups that load no relations.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        // If nothing matches, step() is false and the result is null.
        val _result: ListeningPlanTrackEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _result =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the tracks of one plan whose listen_on_value equals stringDate, each with its audio
   * track and required plan. The match is exact text equality, so stringDate must be written
   * exactly as the stored value. A NULL listen_on_value never satisfies = ?, so those rows are
   * left out.
   */
  public override
      fun findByListeningPlanForDate(listeningPlanId: Long, stringDate: String):
      List<ListeningPlanTrackWithPlan> {
    // This filters on the listen_on_value text column, not on the listen_on timestamp column.
    val _sql: String = "SELECT * FROM listening_plan_track where  listening_plan_id = ? and listen_on_value = ?"
    // The call is read-only and in a transaction, so the relation fetches see the same rows as the
    // filter.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        _argIndex = 2
        // stringDate is bound as text to match the text column, and no conversion is applied to
        // it.
        _stmt.bindText(_argIndex, stringDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
            LongSparseArray<AudioTrackEntity?>()
        val _collectionPlan: LongSparseArray<ListeningPlanEntity?> =
            LongSparseArray<ListeningPlanEntity?>()
        // Every row here shares one listening_plan_id, so the plan map ends with at most one key.
        // For example, three tracks of plan 4 with audio ids 10, 11 and 10 give audio keys {10,
        // 11} and plan keys {4}.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
          _collectionAudioTrack.put(_tmpKey, null)
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfListeningPlanId)
          _collectionPlan.put(_tmpKey_1, null)
        }
        // The reset keeps both bound values, so the second pass sees the same filtered rows.
        _stmt.reset()
        fetchAudioTracks(_connection, _collectionAudioTrack)
        fetchListeningPlans(_connection, _collectionPlan)
        // The list stays empty when no track of the plan has that listen_on_value.
        val _result: MutableList<ListeningPlanTrackWithPlan> =
            mutableListOf<ListeningPlanTrackWithPlan>()
        while (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfAudioTrackId)
          _tmpAudioTrack = _collectionAudioTrack.get(_tmpKey_2)
          val _tmpPlan: ListeningPlanEntity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfListeningPlanId)
          // All rows share one plan id, so they all resolve to the same plan entity.
          val _tmp: ListeningPlanEntity? = _collectionPlan.get(_tmpKey_3)
          // One missing plan row fails the whole call, not only that row, because error() throws
          // out of the loop.
          if (_tmp == null) {
            error("Relationship item 'plan' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'listening_plan_id' and entityColumn named 'id'.")
          }
          _tmpPlan = _tmp
          _result.add(ListeningPlanTrackWithPlan(_item,_tmpAudioTrack,_tmpPlan))
        }
        // The list comes back in the order SQLite steps the rows, since the query has no ORDER BY.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all tracks of one plan, each with its audio track and required plan. Unlike
   * findListeningPlanTrackWithAudioTrackByPlanId, the query has no ORDER BY, and it also loads the
   * plan.
   */
  public override fun findByListeningPlanId(listeningPlanId: Long): List<ListeningPlanTrackWithPlan> {
    val _sql: String = "SELECT * FROM listening_plan_track where  listening_plan_id = ?"
    // The call is read-only and in a transaction, for the same reason as the other queries that
    // load related rows.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
            LongSparseArray<AudioTrackEntity?>()
        val _collectionPlan: LongSparseArray<ListeningPlanEntity?> =
            LongSparseArray<ListeningPlanEntity?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
          _collectionAudioTrack.put(_tmpKey, null)
          val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfListeningPlanId)
          _collectionPlan.put(_tmpKey_1, null)
        }
        _stmt.reset()
        fetchAudioTracks(_connection, _collectionAudioTrack)
        fetchListeningPlans(_connection, _collectionPlan)
        // The list is empty for a plan with no tracks, and then no error can arise from a missing
        // plan.
        val _result: MutableList<ListeningPlanTrackWithPlan> =
            mutableListOf<ListeningPlanTrackWithPlan>()
        while (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfAudioTrackId)
          _tmpAudioTrack = _collectionAudioTrack.get(_tmpKey_2)
          val _tmpPlan: ListeningPlanEntity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfListeningPlanId)
          // A plan id with no listening_plan row leaves null here, which the next check turns into
          // an exception.
          val _tmp: ListeningPlanEntity? = _collectionPlan.get(_tmpKey_3)
          if (_tmp == null) {
            error("Relationship item 'plan' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'listening_plan_id' and entityColumn named 'id'.")
          }
          _tmpPlan = _tmp
          _result.add(ListeningPlanTrackWithPlan(_item,_tmpAudioTrack,_tmpPlan))
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same rows as findByListeningPlanId but as bare entities. There is no key pass,
   * reset or relation fetch, so a missing plan or audio track row cannot make this call fail.
   */
  public override fun findLpTracksByListeningPlanId(listeningPlanId: Long):
      List<ListeningPlanTrackEntity> {
    val _sql: String = "SELECT * FROM listening_plan_track where  listening_plan_id = ?"
    // The call is read-only outside a transaction, because only one statement runs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listeningPlanId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListeningPlanId: Int = getColumnIndexOrThrow(_stmt, "listening_plan_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
        val _columnIndexOfListenOnDate: Int = getColumnIndexOrThrow(_stmt, "listen_on")
        val _columnIndexOfListenOnValue: Int = getColumnIndexOrThrow(_stmt, "listen_on_value")
        val _result: MutableList<ListeningPlanTrackEntity> = mutableListOf()
        // A single pass converts each row directly, in the order SQLite returns it.
        while (_stmt.step()) {
          val _item: ListeningPlanTrackEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAudioTrackId: Long
          _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          val _tmpListeningPlanId: Long
          _tmpListeningPlanId = _stmt.getLong(_columnIndexOfListeningPlanId)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpDeletedAt: Long?
          _tmpDeletedAt = if (_stmt.isNull(_columnIndexOfDeletedAt)) null else
              _stmt.getLong(_columnIndexOfDeletedAt)
          val _tmpDeletedAt_1: Date? = Converters.fromTimestamp(_tmpDeletedAt)
          val _tmpListenOnDate: Long?
          _tmpListenOnDate = if (_stmt.isNull(_columnIndexOfListenOnDate)) null else
              _stmt.getLong(_columnIndexOfListenOnDate)
          val _tmpListenOnDate_1: Date? = Converters.fromTimestamp(_tmpListenOnDate)
          val _tmpListenOnValue: String?
          if (_stmt.isNull(_columnIndexOfListenOnValue)) {
            _tmpListenOnValue = null
          } else {
            _tmpListenOnValue = _stmt.getText(_columnIndexOfListenOnValue)
          }
          _item =
              ListeningPlanTrackEntity(_tmpId,_tmpAudioTrackId,_tmpListeningPlanId,_tmpPosition,_tmpDeletedAt_1,_tmpListenOnDate_1,_tmpListenOnValue)
          _result.add(_item)
        }
        // An unknown plan id gives an empty list, not null.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map in place. Every key whose audio_track row exists gets an AudioTrackEntity, and keys
   * with no row keep the null the caller put there. No keys are added or removed, and the
   * statement is closed in finally.
   */
  private fun fetchAudioTracks(_connection: SQLiteConnection,
      _map: LongSparseArray<AudioTrackEntity?>) {
    // An empty map needs no lookup, so no statement is prepared.
    if (_map.isEmpty()) {
      return
    }
    // With more than 999 keys, recursiveFetchLongSparseArray passes smaller maps back to this
    // method and merges their results into _map, so each IN query binds at most 999 values. For
    // example, 2000 keys are loaded over several recursive calls.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fetchAudioTracks(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is written out in a fixed order, and the positions 0 to 9 assigned below
    // depend on it.
    _stringBuilder.append("SELECT `id`,`name`,`scripture_references`,`duration`,`artwork_primary_color`,`available_voiceover_artist_ids`,`available_for_sample_plan_users`,`user_id`,`track_type`,`last_synced_at` FROM `audio_track` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one ? per key, separated by commas, so 3 keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is built fresh for this key count, so each batch size gets its own SQL text.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapSize: Int = _map.size()
    // Keys are bound in the map's index order, starting at placeholder 1.
    for (_i in 0 until _mapSize) {
      val _item: Long = _map.keyAt(_i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no id column, and then nothing is filled.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions work here because the SELECT names its columns in this order, unlike the
      // SELECT * used by the callers.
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
      // Rows arrive in no set order and are matched back to keys by their id value, not by
      // placeholder position.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Only keys already in the map are written, so the method never grows the map.
        if (_map.containsKey(_tmpKey)) {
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
          // artwork_primary_color and track_type are read as non-null text, with no NULL check
          // first.
          _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          val _tmpAvailableVoiceoverArtistIds: List<Int>
          val _tmp: String
          // The voiceover artist id column is read as text and turned into a List<Int> by
          // Converters.toListOfInt.
          _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
          _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          // A NULL flag stays null, 0 becomes false, and any other value becomes true, so 1 or 2
          // both give true.
          _tmpAvailableForSamplePlanUsers = _tmp_1?.let { it != 0 }
          // user_id is nullable and read as a Long only when the column is present.
          val _tmpUserId: Long?
          _tmpUserId = if (_stmt.isNull(_columnIndexOfUserId)) null else
              _stmt.getLong(_columnIndexOfUserId)
          val _tmpTrackType: String
          _tmpTrackType = _stmt.getText(_columnIndexOfTrackType)
          val _tmpLastSyncedAt: Long?
          _tmpLastSyncedAt = if (_stmt.isNull(_columnIndexOfLastSyncedAt)) null else
              _stmt.getLong(_columnIndexOfLastSyncedAt)
          // A NULL last_synced_at is passed on as null to Converters.fromTimestamp.
          val _tmpLastSyncedAt_1: Date? = Converters.fromTimestamp(_tmpLastSyncedAt)
          _item_1 =
              AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpAvailableForSamplePlanUsers,_tmpUserId,_tmpTrackType,_tmpLastSyncedAt_1)
          // Replaces the null placeholder for this key, so the caller's later get() returns the
          // entity.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Follows the same batching and fill-in-place steps as fetchAudioTracks, but over
       * listening_plan rows. Keys with no row stay null, and every caller turns such a key into an
       * IllegalStateException.
       */
      fun fetchListeningPlans(_connection: SQLiteConnection,
      _map: LongSparseArray<ListeningPlanEntity?>) {
    // An empty map returns without preparing a statement.
    if (_map.isEmpty()) {
      return
    }
    // Maps over 999 keys are split through recursiveFetchLongSparseArray, so each IN query stays
    // at or below 999 bound values.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fetchListeningPlans(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The nine columns are listed in a fixed order, and the positions 0 to 8 below depend on that
    // order.
    _stringBuilder.append("SELECT `id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`group_id`,`updated_at`,`last_synced_at`,`listening_mode` FROM `listening_plan` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapSize: Int = _map.size()
    for (_i in 0 until _mapSize) {
      val _item: Long = _map.keyAt(_i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Without an id column, no row can be matched back to a key, so the method returns with the
      // map unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions mirror the SELECT list above and must change with it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDesc: Int = 2
      val _columnIndexOfArtworkPrimaryColor: Int = 3
      val _columnIndexOfAvailableForSamplePlanUsers: Int = 4
      val _columnIndexOfGroupId: Int = 5
      val _columnIndexOfUpdatedAt: Int = 6
      val _columnIndexOfLastSyncedAt: Int = 7
      val _columnIndexOfListeningMode: Int = 8
      // Each returned row is paired to its key through the id column value.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Rows are written only for keys the caller asked for.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ListeningPlanEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          // name and desc are read as non-null text, while artwork_primary_color, group_id and
          // listening_mode are checked for NULL first.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDesc: String
          _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          val _tmpArtworkPrimaryColor: String?
          if (_stmt.isNull(_columnIndexOfArtworkPrimaryColor)) {
            _tmpArtworkPrimaryColor = null
          } else {
            _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          }
          val _tmpAvailableForSamplePlanUsers: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          }
          // NULL stays null, 0 is false and any other value is true, the same rule as the audio
          // track flag.
          _tmpAvailableForSamplePlanUsers = _tmp?.let { it != 0 }
          val _tmpGroupId: Long?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
          }
          val _tmpUpdatedAt: Long?
          _tmpUpdatedAt = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else
              _stmt.getLong(_columnIndexOfUpdatedAt)
          // A NULL updated_at reaches Converters.fromTimestamp as null.
          val _tmpUpdatedAt_1: Date? = Converters.fromTimestamp(_tmpUpdatedAt)
          val _tmpLastSyncedAt: Long?
          _tmpLastSyncedAt = if (_stmt.isNull(_columnIndexOfLastSyncedAt)) null else
              _stmt.getLong(_columnIndexOfLastSyncedAt)
          val _tmpLastSyncedAt_1: Date? = Converters.fromTimestamp(_tmpLastSyncedAt)
          val _tmpListeningMode: String?
          if (_stmt.isNull(_columnIndexOfListeningMode)) {
            _tmpListeningMode = null
          } else {
            _tmpListeningMode = _stmt.getText(_columnIndexOfListeningMode)
          }
          _item_1 =
              ListeningPlanEntity(_tmpId,_tmpName,_tmpDesc,_tmpArtworkPrimaryColor,_tmpAvailableForSamplePlanUsers,_tmpGroupId,_tmpUpdatedAt_1,_tmpLastSyncedAt_1,_tmpListeningMode)
          // Replaces the placeholder null so the plan lookup in the callers finds this entity.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Closes the statement even when a row conversion throws.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because the conversions in this class call Converters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
