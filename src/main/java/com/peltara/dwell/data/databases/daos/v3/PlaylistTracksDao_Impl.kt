/*
 * Reads and writes rows of the playlist_track table over Room's SQLite connection API, and joins
 * rows to their audio_track and playlist rows when a caller asks for PlaylistTrackWithPlaylist.
 * Writes go through two adapters built once in init: an INSERT OR REPLACE adapter shared by insert
 * and update, and a delete-by-id adapter. Joined reads make two passes over one statement. The
 * first pass gathers the distinct foreign keys, the two private fetch methods fill those keys with
 * entities through batched IN queries, and after a reset the second pass builds results from the
 * same rows. Every query and write runs through performBlocking, so it blocks the calling thread.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistTrackWithPlaylist
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements PlaylistTracksDao; an instance holds the database and its two write adapters and
 * keeps no other state between calls.
 */
@Suppress("ktlint")
internal class PlaylistTracksDao_Impl(
    __db: RoomDatabase,
) : PlaylistTracksDao {
    /**
     * Database whose connections every public method here borrows through performBlocking.
     */
    private val __db: RoomDatabase

    /**
     * Builds and binds the upsert statement; both insert overloads and both update overloads use
     * it.
     */
    private val __insertAdapterOfPlayListTrackEntity: EntityInsertAdapter<PlayListTrackEntity>

    /**
     * Deletes by primary key only; no other field of the passed entity is read.
     */
    private val __deleteAdapterOfPlayListTrackEntity: EntityDeleteOrUpdateAdapter<PlayListTrackEntity>

    init {
        this.__db = __db
        // Column order in the SQL fixes the bind indexes below: 1 id, 2 audio_track_id, 3
        // playlist_id, 4 position, 5 deleted_at.
        this.__insertAdapterOfPlayListTrackEntity = object : EntityInsertAdapter<PlayListTrackEntity>() {
            // OR REPLACE means a conflicting row is deleted and rewritten rather than failing with
            // a constraint error, so inserting the same entity twice leaves one row holding the
            // latest values.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `playlist_track` (`id`,`audio_track_id`,`playlist_id`,`position`,`deleted_at`) VALUES (?,?,?,?,?)"

            public override fun bind(statement: SQLiteStatement, entity: PlayListTrackEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.audioTrackId)
                statement.bindLong(3, entity.playlistId)
                // position is an Int on the entity but is bound as a 64-bit integer.
                statement.bindLong(4, entity.position.toLong())
                val _tmpDeletedAt: Date? = entity.deletedAt
                // deletedAt may be null; Converters.dateToTimestamp turns it into the value bound
                // to deleted_at.
                statement.bindLong(5, Converters.dateToTimestamp(_tmpDeletedAt))
            }
        }
        this.__deleteAdapterOfPlayListTrackEntity = object : EntityDeleteOrUpdateAdapter<PlayListTrackEntity>() {
            // Only the id column is matched, so an entity whose id has no row deletes nothing and
            // raises no error.
            public override fun createQuery(): String = "DELETE FROM `playlist_track` WHERE `id` = ?"

            public override fun bind(statement: SQLiteStatement, entity: PlayListTrackEntity) {
                statement.bindLong(1, entity.id)
            }
        }
    }

    /**
     * Delegates to the body declared in PlaylistTracksDao itself; no query is run here.
     */
    public override fun findWith(playListTrackEntity: PlayListTrackEntity): PlayListTrackEntity = super.findWith(playListTrackEntity)

    /**
     * The flag false asks for a writable connection and true wraps the insert in a transaction, so
     * a failure is rolled back.
     */
    public override fun insert(track: PlayListTrackEntity) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPlayListTrackEntity.insert(_connection, track)
        }
    }

    /**
     * Runs the same upsert as insert: there is no separate UPDATE statement, so updating an entity
     * whose id has no row creates that row.
     */
    public override fun update(track: PlayListTrackEntity) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPlayListTrackEntity.insert(_connection, track)
        }
    }

    /**
     * All rows are written in one transaction, so a failure partway through keeps none of them; an
     * empty list writes nothing.
     */
    public override fun insert(tracks: List<PlayListTrackEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPlayListTrackEntity.insert(_connection, tracks)
        }
    }

    /**
     * List form of update; same upsert and same single transaction as the list insert.
     */
    public override fun update(tracks: List<PlayListTrackEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPlayListTrackEntity.insert(_connection, tracks)
        }
    }

    /**
     * Removes the row matching track.id inside a write transaction.
     */
    public override fun delete(track: PlayListTrackEntity) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfPlayListTrackEntity.handle(_connection, track)
        }
    }

    /**
     * handleMultiple runs the delete once per entity on the same connection and transaction; ids
     * with no row are passed over without error.
     */
    public override fun delete(tracks: List<PlayListTrackEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfPlayListTrackEntity.handleMultiple(_connection, tracks)
        }
    }

    /**
     * Returns every row of the playlist sorted by position ascending, each paired with its audio
     * track and playlist. Rows whose deleted_at is set are not filtered out.
     */
    public override fun findByPlaylistId(playlistId: Long): List<PlaylistTrackWithPlaylist> {
        val _sql: String = "SELECT * FROM playlist_track where  playlist_id = ? ORDER BY position"
        // Read-only, but inside a transaction, so the main query and the two relation queries see
        // the same data.
        return performBlocking(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameter indexes start at 1, so the single placeholder is index 1.
                _stmt.bindLong(_argIndex, playlistId)
                // Indexes are looked up by name because SELECT * leaves column order to the table
                // definition; a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
                val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlist_id")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                // Keys will be the distinct foreign ids seen in the result; values start as null
                // and are filled by the fetch methods.
                val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
                    LongSparseArray<AudioTrackEntity?>()
                val _collectionPlaylist: LongSparseArray<PlaylistEntity?> =
                    LongSparseArray<PlaylistEntity?>()
                // The first pass only collects keys, and duplicates collapse: five rows all in
                // playlist 7 leave the single key 7 in _collectionPlaylist.
                while (_stmt.step()) {
                    _collectionAudioTrack.put(_stmt.getLong(_columnIndexOfAudioTrackId), null)
                    _collectionPlaylist.put(_stmt.getLong(_columnIndexOfPlaylistId), null)
                }
                // Rewinds the statement so the second loop runs the query again from the first
                // row; the bound playlistId stays in place.
                _stmt.reset()
                // Both maps must be filled before the second pass, because each result looks its
                // related entities up in them.
                fetchRelationshipAudioTrack(_connection, _collectionAudioTrack)
                fetchRelationshipPlaylist(_connection, _collectionPlaylist)
                val _result: MutableList<PlaylistTrackWithPlaylist> =
                    mutableListOf<PlaylistTrackWithPlaylist>()
                // The second pass builds one result per row, in the order the query returns them.
                while (_stmt.step()) {
                    val _item: PlaylistTrackWithPlaylist
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioTrackId: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
                    val _tmpPlaylistId: Long = _stmt.getLong(_columnIndexOfPlaylistId)
                    // position is read as a 64-bit value and narrowed to Int to match the entity.
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpDeletedAt: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
                    val _tmpTrack: PlayListTrackEntity =
                        PlayListTrackEntity(_tmpId, _tmpAudioTrackId, _tmpPlaylistId, _tmpPosition, _tmpDeletedAt)
                    // The audio track stays null when no audio_track row has that id; the result
                    // type accepts a null track.
                    val _tmpAudioTrack: AudioTrackEntity? =
                        _collectionAudioTrack.get(_stmt.getLong(_columnIndexOfAudioTrackId))
                    val _tmpPlaylist: PlaylistEntity? =
                        _collectionPlaylist.get(_stmt.getLong(_columnIndexOfPlaylistId))
                    // A row pointing at a missing playlist stops the whole read with
                    // IllegalStateException instead of returning a partial list.
                    if (_tmpPlaylist == null) {
                        error(
                                "Relationship item 'playlist' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playlist_id' and entityColumn named 'id'.",
                            )
                    }
                    _item = PlaylistTrackWithPlaylist(_tmpTrack, _tmpAudioTrack, _tmpPlaylist)
                    _result.add(_item)
                }
                // The list is empty when the playlist has no rows; in that case both fetch methods
                // return early on their empty maps.
                _result
            } finally {
                // Closes the statement on every path, including the error thrown above.
                _stmt.close()
            }
        }
    }

    /**
     * Returns the first row with that audio_track_id, or null if none exists. The query has no
     * ORDER BY or LIMIT, so when several rows share the audio track, SQLite decides which one
     * comes first. It is a single statement that loads no relations, so it runs read-only without
     * a transaction.
     */
    public override fun findByAudioTrackId(audioTrackId: Long): PlayListTrackEntity? {
        val _sql: String = "SELECT * FROM playlist_track where  audio_track_id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, audioTrackId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
                val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlist_id")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _result: PlayListTrackEntity?
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioTrackId: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
                    val _tmpPlaylistId: Long = _stmt.getLong(_columnIndexOfPlaylistId)
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpDeletedAt: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp)
                    _result =
                        PlayListTrackEntity(_tmpId, _tmpAudioTrackId, _tmpPlaylistId, _tmpPosition, _tmpDeletedAt)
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
     * Looks up a row by its id column and returns null when no row matches. It runs as a single
     * read without relations or a transaction.
     */
    public override fun findByIdentifier(id: Long): PlayListTrackEntity? {
        val _sql: String = "SELECT * FROM playlist_track where  id = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
                val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlist_id")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _result: PlayListTrackEntity?
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioTrackId: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
                    val _tmpPlaylistId: Long = _stmt.getLong(_columnIndexOfPlaylistId)
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpDeletedAt: Date?
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp)
                    _result =
                        PlayListTrackEntity(_tmpId, _tmpAudioTrackId, _tmpPlaylistId, _tmpPosition, _tmpDeletedAt)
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
     * Runs the same id lookup as findByIdentifier, but returns the row joined to its audio track
     * and playlist, or null when no row has that id.
     */
    public override fun findTrackWithPlanByTrackId(trackId: Long): PlaylistTrackWithPlaylist? {
        val _sql: String = "SELECT * FROM playlist_track where  id = ?"
        // Runs in a transaction for the same reason as findByPlaylistId: three statements read
        // related rows.
        return performBlocking(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, trackId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
                val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlist_id")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
                    LongSparseArray<AudioTrackEntity?>()
                val _collectionPlaylist: LongSparseArray<PlaylistEntity?> =
                    LongSparseArray<PlaylistEntity?>()
                // With no matching row both maps stay empty, the fetches return at once, and the
                // step after the reset returns false.
                while (_stmt.step()) {
                    _collectionAudioTrack.put(_stmt.getLong(_columnIndexOfAudioTrackId), null)
                    _collectionPlaylist.put(_stmt.getLong(_columnIndexOfPlaylistId), null)
                }
                _stmt.reset()
                fetchRelationshipAudioTrack(_connection, _collectionAudioTrack)
                fetchRelationshipPlaylist(_connection, _collectionPlaylist)
                val _result: PlaylistTrackWithPlaylist?
                if (_stmt.step()) {
                    val _tmpTrack: PlayListTrackEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioTrackId: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
                    val _tmpPlaylistId: Long = _stmt.getLong(_columnIndexOfPlaylistId)
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpDeletedAt: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
                    _tmpTrack =
                        PlayListTrackEntity(_tmpId, _tmpAudioTrackId, _tmpPlaylistId, _tmpPosition, _tmpDeletedAt)
                    val _tmpAudioTrack: AudioTrackEntity? =
                        _collectionAudioTrack.get(_stmt.getLong(_columnIndexOfAudioTrackId))
                    val _tmpPlaylist: PlaylistEntity? =
                        _collectionPlaylist.get(_stmt.getLong(_columnIndexOfPlaylistId))
                    // Same rule as the list read: a missing playlist row throws instead of
                    // yielding null.
                    if (_tmpPlaylist == null) {
                        error(
                                "Relationship item 'playlist' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playlist_id' and entityColumn named 'id'.",
                            )
                    }
                    _result = PlaylistTrackWithPlaylist(_tmpTrack, _tmpAudioTrack, _tmpPlaylist)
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
     * Finds the entry for one audio track inside one playlist, joined to both related rows, or
     * null when that pair is absent.
     */
    public override fun findTrackWithPlaylistByAudioTrackIdAndPlaylistId(
        audioTrackId: Long,
        playlistId: Long,
    ): PlaylistTrackWithPlaylist? {
        // LIMIT 1 keeps at most one row even if the pair appears more than once, so each relation
        // map receives at most one key.
        val _sql: String =
            "SELECT * FROM playlist_track where  audio_track_id = ? and playlist_id = ? LIMIT 1"
        return performBlocking(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, audioTrackId)
                // Values are bound in placeholder order: audio_track_id at 1, playlist_id at 2.
                _argIndex = 2
                _stmt.bindLong(_argIndex, playlistId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioTrackId: Int = getColumnIndexOrThrow(_stmt, "audio_track_id")
                val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlist_id")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _collectionAudioTrack: LongSparseArray<AudioTrackEntity?> =
                    LongSparseArray<AudioTrackEntity?>()
                val _collectionPlaylist: LongSparseArray<PlaylistEntity?> =
                    LongSparseArray<PlaylistEntity?>()
                while (_stmt.step()) {
                    _collectionAudioTrack.put(_stmt.getLong(_columnIndexOfAudioTrackId), null)
                    _collectionPlaylist.put(_stmt.getLong(_columnIndexOfPlaylistId), null)
                }
                _stmt.reset()
                fetchRelationshipAudioTrack(_connection, _collectionAudioTrack)
                fetchRelationshipPlaylist(_connection, _collectionPlaylist)
                val _result: PlaylistTrackWithPlaylist?
                if (_stmt.step()) {
                    val _tmpTrack: PlayListTrackEntity
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioTrackId: Long = _stmt.getLong(_columnIndexOfAudioTrackId)
                    val _tmpPlaylistId: Long = _stmt.getLong(_columnIndexOfPlaylistId)
                    val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpDeletedAt: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    _tmpDeletedAt = Converters.fromTimestamp(_tmp_1)
                    _tmpTrack =
                        PlayListTrackEntity(_tmpId, _tmpAudioTrackId, _tmpPlaylistId, _tmpPosition, _tmpDeletedAt)
                    val _tmpAudioTrack: AudioTrackEntity? =
                        _collectionAudioTrack.get(_stmt.getLong(_columnIndexOfAudioTrackId))
                    val _tmpPlaylist: PlaylistEntity? =
                        _collectionPlaylist.get(_stmt.getLong(_columnIndexOfPlaylistId))
                    // Same rule as the other joined reads: a missing playlist row throws rather
                    // than returning null.
                    if (_tmpPlaylist == null) {
                        error(
                                "Relationship item 'playlist' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playlist_id' and entityColumn named 'id'.",
                            )
                    }
                    _result = PlaylistTrackWithPlaylist(_tmpTrack, _tmpAudioTrack, _tmpPlaylist)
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
     * Fills each key of _map with the audio_track row that has that id; keys with no row keep
     * their null value. The caller passes its connection in, so these queries run inside the
     * caller's transaction.
     */
    private fun fetchRelationshipAudioTrack(
        _connection: SQLiteConnection,
        _map: LongSparseArray<AudioTrackEntity?>,
    ) {
        // No keys means no query; this covers reads that matched no rows.
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
        if (_map.size() > 999) {
            // recursiveFetchLongSparseArray splits the keys into pieces of at most 999, calls back
            // here for each piece and copies what it found into _map; 2500 keys give three calls
            // with 999, 999 and 502 keys.
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                    fetchRelationshipAudioTrack(_connection, _tmpMap)
                }
            return
        }
        // For three keys this builds a SELECT ending in WHERE `id` IN (?,?,?), with one
        // placeholder per key from appendPlaceholders.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append(
            "SELECT `id`,`name`,`scripture_references`,`duration`,`artwork_primary_color`,`available_voiceover_artist_ids`,`available_for_sample_plan_users`,`user_id`,`track_type`,`last_synced_at` FROM `audio_track` WHERE `id` IN (",
        )
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in the array's index order, which for LongSparseArray is ascending key
        // order; _argIndex runs from 1 up to the key count.
        for (_item in 0..<_map.size()) {
            val _item_1: Long = _map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            // The key column is found by name. If it is absent, the method returns and every value
            // stays null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indexes hold because the SELECT above names the columns explicitly in this
            // order; reordering one requires reordering the other.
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
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Entities are stored only under keys already in the map, so the map never gains
                // new keys here.
                if (_map.containsKey(_tmpKey)) {
                    val _item_2: AudioTrackEntity?
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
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
                    // duration is read as a double and narrowed to Float.
                    val _tmpDuration: Float = _stmt.getDouble(_columnIndexOfDuration).toFloat()
                    val _tmpArtworkPrimaryColor: String? = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
                    val _tmpAvailableVoiceoverArtistIds: List<Int>
                    // available_voiceover_artist_ids is stored as text and turned into List<Int>
                    // by Converters.toListOfInt.
                    val _tmp: String = _stmt.getText(_columnIndexOfAvailableVoiceoverArtistIds)
                    _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp)
                    val _tmpAvailableForSamplePlanUsers: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfAvailableForSamplePlanUsers)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
                    }
                    // Any nonzero integer becomes true: 1 or 2 gives true, 0 gives false, and NULL
                    // stays null.
                    _tmpAvailableForSamplePlanUsers = _tmp_1?.let { it != 0 }
                    val _tmpUserId: Long?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    }
                    val _tmpTrackType: String? = _stmt.getText(_columnIndexOfTrackType)
                    val _tmpLastSyncedAt: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastSyncedAt)
                    }
                    _tmpLastSyncedAt = Converters.fromTimestamp(_tmp_2)
                    _item_2 = AudioTrackEntity(_tmpId, _tmpName, _tmpScriptureReferences, _tmpDuration, _tmpArtworkPrimaryColor, _tmpAvailableVoiceoverArtistIds, _tmpAvailableForSamplePlanUsers, _tmpUserId, _tmpTrackType, _tmpLastSyncedAt)
                    // Replaces the null placeholder for this key with the loaded entity.
                    _map.put(_tmpKey, _item_2)
                }
            }
        } finally {
            // Also runs on the early return above, since that return is inside the try.
            _stmt.close()
        }
    }

    /**
     * Uses the same batching and key filling as fetchRelationshipAudioTrack, but for the playlist
     * table. A key with no playlist row stays null, and the callers turn that into an error.
     */
    private fun fetchRelationshipPlaylist(
        _connection: SQLiteConnection,
        _map: LongSparseArray<PlaylistEntity?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Same 999-key chunking as for audio tracks, recursing into this method for each piece.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                    fetchRelationshipPlaylist(_connection, _tmpMap)
                }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The column order in this SELECT fixes the hardcoded indexes 0 to 7 below.
        _stringBuilder.append(
            "SELECT `id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`group_id`,`updated_at`,`last_synced_at` FROM `playlist` WHERE `id` IN (",
        )
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item in 0..<_map.size()) {
            val _item_1: Long = _map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            // Without an id column every value stays null, so each caller throws on its first row.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfDesc: Int = 2
            val _columnIndexOfArtworkPrimaryColor: Int = 3
            val _columnIndexOfAvailableForSamplePlanUsers: Int = 4
            val _columnIndexOfGroupId: Int = 5
            val _columnIndexOfUpdatedAt: Int = 6
            val _columnIndexOfLastSyncedAt: Int = 7
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_2: PlaylistEntity?
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    // name and desc are read without a NULL check and held as non-null String.
                    val _tmpName: String = _stmt.getText(_columnIndexOfName)
                    val _tmpDesc: String = _stmt.getText(_columnIndexOfDesc)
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
                    // Same integer-to-Boolean rule as for audio tracks: nonzero is true, 0 is
                    // false, and NULL stays null.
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
                    // updated_at and last_synced_at both go through Converters.fromTimestamp, and
                    // a NULL column is passed on as null.
                    _tmpUpdatedAt = Converters.fromTimestamp(_tmp_1)
                    val _tmpLastSyncedAt: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastSyncedAt)
                    }
                    _tmpLastSyncedAt = Converters.fromTimestamp(_tmp_2)
                    _item_2 = PlaylistEntity(_tmpId, _tmpName, _tmpDesc, _tmpArtworkPrimaryColor, _tmpAvailableForSamplePlanUsers, _tmpGroupId, _tmpUpdatedAt, _tmpLastSyncedAt)
                    _map.put(_tmpKey, _item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list, so no converter classes are requested; this class calls
         * Converters directly instead.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
