/*
 * Stores and reads daily listen rows in the daily_listen table and, for lookups by date, attaches
 * the audio track each row refers to. Writes go through two adapters built once in init: an INSERT
 * OR REPLACE statement used by both insert and update, and a DELETE keyed on id. findByDate first
 * runs the daily_listen query and hands the referenced track ids to fetchAudioTracks.
 * fetchAudioTracks loads the matching audio_track rows into a shared LongSparseArray. findByDate
 * then reads the row again and pairs it with its track from that array. Every call gets its
 * connection through performBlocking, which blocks the calling thread until the work finishes.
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
import com.peltara.dwell.data.databases.models.v3.DailyListenEntity
import com.peltara.dwell.data.databases.models.v3.DailyListenWithTrack

import java.util.Date

import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming")
class DailyListensDao_Impl(
    db: RoomDatabase,
) : DailyListensDao {
  private val db: RoomDatabase

  private val insertAdapterOfDailyListenEntity: EntityInsertAdapter<DailyListenEntity>

  /**
   * Matches rows only by id, so the other fields of the passed entity play no part in which row is
   * removed.
   */
  private val deleteAdapterOfDailyListenEntity: EntityDeleteOrUpdateAdapter<DailyListenEntity>

  init {
    this.db = db
    // Built once and reused by both insert and update; a clash with an existing key replaces the
    // old row rather than failing.
    this.insertAdapterOfDailyListenEntity = object : EntityInsertAdapter<DailyListenEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `daily_listen` (`id`,`name`,`date`,`audio_track_id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DailyListenEntity) {
        // The id is always bound as a long, while each nullable field after it is bound as SQL
        // NULL when absent.
        statement.bindLong(1, entity.dailyListenId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        val _tmpAudioTrackId: Long? = entity.audioTrackId
        if (_tmpAudioTrackId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAudioTrackId)
        }
      }
    }
    this.deleteAdapterOfDailyListenEntity = object : EntityDeleteOrUpdateAdapter<DailyListenEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `daily_listen` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DailyListenEntity) {
        statement.bindLong(1, entity.dailyListenId)
      }
    }
  }

  public override fun insert(entity: DailyListenEntity) {
    // The flags ask for a writable connection inside a transaction, so a failing insert leaves the
    // table as it was.
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDailyListenEntity.insert(_connection, entity)
    }
  }

  public override fun insert(list: List<DailyListenEntity>) {
    // All rows in the list are written in one transaction, so if one fails none of them remain.
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDailyListenEntity.insert(_connection, list)
    }
  }

  /**
   * Goes through the INSERT OR REPLACE adapter, so an entity whose id is not yet stored is added
   * rather than skipped, and an existing row is replaced whole.
   */
  public override fun update(entity: DailyListenEntity) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDailyListenEntity.insert(_connection, entity)
    }
  }

  public override fun update(list: List<DailyListenEntity>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfDailyListenEntity.insert(_connection, list)
    }
  }

  public override fun delete(entity: DailyListenEntity) {
    // An entity whose id has no row deletes nothing and raises no error.
    performBlocking(db, false, true) { _connection ->
      deleteAdapterOfDailyListenEntity.handle(_connection, entity)
    }
  }

  public override fun delete(list: List<DailyListenEntity>) {
    performBlocking(db, false, true) { _connection ->
      deleteAdapterOfDailyListenEntity.handleMultiple(_connection, list)
    }
  }

  /**
   * Read-only but inside a transaction, so this query and the audio_track query in
   * fetchAudioTracks see the same data. The date must match the stored text exactly. With several
   * rows on that date, track ids from all of them are loaded, but only the first row stepped is
   * returned, and no ORDER BY fixes which one that is. No match gives null.
   */
  public override fun findByDate(date: String): DailyListenWithTrack? {
    val _sql: String = "SELECT * FROM daily_listen where  date = ? "
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        val _columnIndexOfDailyListenId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> = LongSparseArray<AudioTrackEntity?>()
        // First pass collects the related track ids, then the statement is rewound to read the row
        while (_stmt.step()) {
          val _tmpKey: Long? = if (_stmt.isNull(_columnIndexOfAudioTrackId)) null else _stmt.getLong(_columnIndexOfAudioTrackId)
          if (_tmpKey != null) {
            // The value is a placeholder that fetchAudioTracks replaces when a track row with that
            // id exists; otherwise it stays null. Repeated ids collapse into one key.
            _collectionAudioTrack.put(_tmpKey, null)
          }
        }
        // Rewinds the statement with its bound date kept, so the next step starts again at the
        // first matching row.
        _stmt.reset()
        // Must run before the row is read again, since the track lookup below only reads from the
        // filled array.
        fetchAudioTracks(_connection, _collectionAudioTrack)
        val _result: DailyListenWithTrack?
        if (_stmt.step()) {
          val _tmpDailyListen: DailyListenEntity
          val _tmpDailyListen_1: Long
          _tmpDailyListen_1 = _stmt.getLong(_columnIndexOfDailyListenId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpAudioTrackId: Long?
          if (_stmt.isNull(_columnIndexOfAudioTrackId)) {
            _tmpAudioTrackId = null
          } else {
            _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          }
          _tmpDailyListen = DailyListenEntity(_tmpDailyListen_1,_tmpName,_tmpDate,_tmpAudioTrackId)
          val _tmpAudioTrack: AudioTrackEntity?
          val _tmpCursorKey: Long? = if (_stmt.isNull(_columnIndexOfAudioTrackId)) null else _stmt.getLong(_columnIndexOfAudioTrackId)
          _tmpAudioTrack = if (_tmpCursorKey != null) _collectionAudioTrack.get(_tmpCursorKey) else null
          _result = DailyListenWithTrack(_tmpDailyListen,_tmpAudioTrack)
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
   * A single query, so it runs without a transaction; returns the row with this id or null, with
   * no track attached.
   */
  public override fun findByIdentifier(id: Long): DailyListenEntity? {
    val _sql: String = "SELECT * FROM daily_listen where  id = ? "
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfDailyListenId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _result: DailyListenEntity?
        if (_stmt.step()) {
          val _tmpDailyListenId: Long
          _tmpDailyListenId = _stmt.getLong(_columnIndexOfDailyListenId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpAudioTrackId: Long?
          if (_stmt.isNull(_columnIndexOfAudioTrackId)) {
            _tmpAudioTrackId = null
          } else {
            _tmpAudioTrackId = _stmt.getLong(_columnIndexOfAudioTrackId)
          }
          _result = DailyListenEntity(_tmpDailyListenId,_tmpName,_tmpDate,_tmpAudioTrackId)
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
   * Fills the values of _map in place, where each key is a track id. Each key whose audio_track
   * row is found gets its entity, and keys with no row keep their current value.
   */
  private fun fetchAudioTracks(_connection: SQLiteConnection, _map: LongSparseArray<AudioTrackEntity?>) {
    // Nothing to look up, so no statement is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within the bind argument limit
    if (_map.size() > 999) {
      // The helper calls back into this method with smaller maps, so each nested call reaches the
      // single IN query below, and their results are copied back into _map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fetchAudioTracks(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`scripture_references`,`duration`,`artwork_primary_color`,`available_voiceover_artist_ids`,`available_for_sample_plan_users`,`user_id`,`track_type`,`last_synced_at` FROM `audio_track` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // For 3 keys this produces IN (?,?,?); one placeholder per key keeps the count equal to the
    // bind loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys bind in array order starting at index 1, one per placeholder.
    for (i in 0.._map.size() - 1) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
        // Without an id column no row can be matched, so the map is left as it is; this return
        // still passes through finally, which closes the statement.
        if (_itemKeyIndex == -1) {
          return
        }
        // These fixed positions follow the order of the explicit column list in the SELECT above,
        // so the two must change together.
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
          val _key: Long = _stmt.getLong(_itemKeyIndex)
          // Only keys that were asked for receive a value.
          if (_map.containsKey(_key)) {
            val _item_1: AudioTrackEntity?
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
            // The column is read as a double and narrowed to Float for the entity, which can lose
            // precision.
            _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
            val _tmpArtworkPrimaryColor: String
            // Read with no null check, as the entity takes this, the voiceover id text and
            // track_type as non-null String.
            _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
            val _tmpAvailableVoiceoverArtistIds: List<Int?>?
            _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
            val _tmpAvailableForSamplePlanUsers: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
            }
            // The flag is stored as an integer: 0 gives false, any other value such as 1 or 2
            // gives true, and NULL stays null.
            _tmpAvailableForSamplePlanUsers = if (_tmp_1 == null) null else _tmp_1 != 0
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
            // The column holds a Long that Converters turns into the entity's Date.
            _tmpLastSyncedAt = Converters.fromTimestamp(_tmp_2)
            _item_1 = AudioTrackEntity(_tmpId,_tmpName,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpAvailableForSamplePlanUsers,_tmpUserId,_tmpTrackType,_tmpLastSyncedAt)
            // Overwrites the placeholder for this key, which findByDate then reads.
            _map.put(_key, _item_1)
          }
        }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no converter classes for this DAO; Converters is called directly where a column
     * needs conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
