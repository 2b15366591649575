/*
 * Stores and reads rows of listen_through_track, each keyed by the pair audio_track_id and
 * listen_through_id and carrying an integer position. The constructor builds the insert and delete
 * adapters once, and every write reuses them through performBlocking on the database passed in.
 * Reads prepare a statement, bind the key values, map the result and close the statement in
 * finally.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity
import kotlin.reflect.KClass

/**
 * Room implementation of ListenThroghTracksDao over listen_through_track, keyed by audio_track_id
 * plus listen_through_id.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ListenThroghTracksDao_Impl(
  __db: RoomDatabase,
) : ListenThroghTracksDao {
  /**
   * Database that every call runs against; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update, so both replace any row with the same key pair.
   */
  private val __insertAdapterOfListenThroughTrackEntity:
      EntityInsertAdapter<ListenThroughTrackEntity>

  /**
   * Only the key pair is bound, so a delete removes the matching row whatever its position.
   */
  private val __deleteAdapterOfListenThroughTrackEntity:
      EntityDeleteOrUpdateAdapter<ListenThroughTrackEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfListenThroughTrackEntity =
        object : EntityInsertAdapter<ListenThroughTrackEntity>() {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `listen_through_track` (`audio_track_id`,`listen_through_id`,`position`) VALUES (?,?,?)"

          protected override fun bind(statement: SQLiteStatement,
              entity: ListenThroughTrackEntity) {
            statement.bindLong(1, entity.audioTrackId)
            statement.bindLong(2, entity.listenThroughId)
            // Position is an Int on the entity, but SQLite statements bind integers as Long, so it
            // is widened here and narrowed with toInt when read.
            statement.bindLong(3, entity.position.toLong())
          }
        }
    this.__deleteAdapterOfListenThroughTrackEntity =
        object : EntityDeleteOrUpdateAdapter<ListenThroughTrackEntity>() {
          protected override fun createQuery(): String =
              "DELETE FROM `listen_through_track` WHERE `audio_track_id` = ? AND `listen_through_id` = ?"

          protected override fun bind(statement: SQLiteStatement,
              entity: ListenThroughTrackEntity) {
            statement.bindLong(1, entity.audioTrackId)
            statement.bindLong(2, entity.listenThroughId)
          }
        }
  }

  /**
   * The arguments mean not read-only and in a transaction, so each write call, including a whole
   * list, commits as one unit.
   */
  public override fun insert(entity: ListenThroughTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfListenThroughTrackEntity.insert(_connection, entity)
  }

  public override fun insert(list: List<ListenThroughTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfListenThroughTrackEntity.insert(_connection, list)
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(entity: ListenThroughTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfListenThroughTrackEntity.insert(_connection, entity)
  }

  public override fun update(list: List<ListenThroughTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfListenThroughTrackEntity.insert(_connection, list)
  }

  public override fun delete(entity: ListenThroughTrackEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfListenThroughTrackEntity.handle(_connection, entity)
  }

  /**
   * handleMultiple runs the delete once per entity inside the single transaction opened here.
   */
  public override fun delete(list: List<ListenThroughTrackEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfListenThroughTrackEntity.handleMultiple(_connection, list)
  }

  /**
   * Delegates to the default findWith declared on the interface.
   */
  public override fun findWith(entity: ListenThroughTrackEntity): ListenThroughTrackEntity? =
      super.findWith(entity)

  public override fun findByIdentifier(audioTrackId: Long, listenThroughId: Long):
      ListenThroughTrackEntity? {
    val _sql: String =
        "SELECT * FROM listen_through_track where  audio_track_id = ? and listen_through_id = ?"
    // The arguments mean read-only and no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, audioTrackId)
        _stmt.bindLong(2, listenThroughId)
        // Column indexes are resolved by name before stepping, and getColumnIndexOrThrow throws if
        // the SELECT * result lacks a column.
        val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
        val _columnIndexOfListenThroughId: Int = getColumnIndexOrThrow(_stmt, "listen_through_id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        // Only the first row is mapped, and null is returned when no row has this key pair.
        if (_stmt.step()) {
          ListenThroughTrackEntity(_stmt.getLong(_columnIndexOfAudioTrackId),
              _stmt.getLong(_columnIndexOfListenThroughId),
              _stmt.getLong(_columnIndexOfPosition).toInt())
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countForListenThrought(listenThroughId: Long): Int? {
    val _sql: String = "SELECT count(*) FROM listen_through_track where listen_through_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, listenThroughId)
        // count(*) without GROUP BY yields exactly one row, so a listen_through_id with no tracks
        // gives 0, not null.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because all three columns are plain integers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
