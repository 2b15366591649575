/*
 * Reads and writes rows of the listening_time table. Each row holds the seconds listened for one
 * voiceover artist on one year, month and day, plus updated, deleted and synced timestamps. Every
 * public method runs inside Room's performBlocking: reads use a read-only connection without a
 * transaction, and writes use a writable connection inside a transaction, so each call blocks the
 * calling thread until SQLite finishes. Writes go through two adapters built once in init, an
 * INSERT OR REPLACE adapter shared by insert and update and a delete adapter keyed on the date and
 * artist columns. Reads bind their arguments, map each row to ListeningTimeEntity with Converters,
 * and close the statement in a finally block.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity
import com.peltara.dwell.managers.voice_artists_listening_time.YMDRequest
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements ListeningTimesDao over one RoomDatabase; the fields are set once in init and never
 * reassigned, and each call gets its own connection from performBlocking, so no per-call state is
 * kept on the instance.
 */
@Suppress("ktlint:standard:redundant-modifier")
public class ListeningTimesDao_Impl(
    db: RoomDatabase,
) : ListeningTimesDao {
    /**
     * Database handed to every performBlocking call; it is assigned first in init, although
     * neither adapter reads it.
     */
    private val db: RoomDatabase

    /**
     * Shared by insert and both update overloads; it prepares its statement on whatever connection
     * the surrounding performBlocking block supplies.
     */
    private val insertAdapter: EntityInsertAdapter<ListeningTimeEntity>

    /**
     * Used by both delete overloads, while deleteAll skips it and prepares its own unconditional
     * DELETE.
     */
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<ListeningTimeEntity>

    /**
     * The fields are declared without initializers, so each one has to be assigned here, exactly
     * once, before any method can use it.
     */
    init {
        this.db = db
        // With INSERT OR REPLACE, a new row that collides with an existing row on a unique key
        // makes SQLite remove the old row and insert the new one. Every column, synced_at and
        // deleted_at included, then takes the entity's value rather than being merged with what
        // was stored.
        this.insertAdapter =
            object : EntityInsertAdapter<ListeningTimeEntity>() {
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `listening_time` (`year`,`month`,`day`,`voiceover_artist_id`,`seconds_listened`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?)"

                // Placeholders are positional, so each bind index must match the column order in
                // createQuery; updated_at is the sixth listed column and therefore binds at index
                // 6. Int fields are widened with toLong because SQLiteStatement binds integers
                // only as Long.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: ListeningTimeEntity,
                ) {
                    statement.bindLong(1, entity.year.toLong())
                    statement.bindLong(2, entity.month.toLong())
                    statement.bindLong(3, entity.day.toLong())
                    statement.bindLong(4, entity.voiceoverArtistId.toLong())
                    statement.bindLong(5, entity.secondsListened.toLong())
                    // The three Date fields go through Converters.dateToTimestamp here, and the
                    // read paths reverse them with Converters.fromTimestamp, so both directions
                    // must agree on the stored unit.
                    statement.bindLong(6, Converters.dateToTimestamp(entity.updatedAt))
                    statement.bindLong(7, Converters.dateToTimestamp(entity.deletedAt))
                    statement.bindLong(8, Converters.dateToTimestamp(entity.syncedAt))
                }
            }
        // Assigned last; a private nested class works here because the delete statement needs
        // nothing from the enclosing DAO instance.
        this.deleteAdapter = ListeningTimesDao_Impl.ListeningTimeDeleteAdapter()
    }

    /**
     * Deletes the row whose year, month, day and voiceover_artist_id all equal the entity's,
     * ignoring its seconds and timestamps. An entity with no matching row changes nothing and
     * raises no error.
     */
    public override fun delete(entity: ListeningTimeEntity) {
        // The arguments false and true mean a writable connection inside a transaction, which Room
        // rolls back if the block throws.
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            deleteAdapter.handle(_connection, entity)
        }
    }

    /**
     * Runs one DELETE per entity inside a single transaction, so if any statement throws, none of
     * the list's deletions are kept; an empty list deletes nothing.
     */
    public override fun delete(lists: List<ListeningTimeEntity>) {
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            deleteAdapter.handleMultiple(_connection, lists)
        }
    }

    /**
     * Removes every row unconditionally, including rows that carry a deleted_at value or have no
     * synced_at value.
     */
    public override fun deleteAll() {
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM listening_time")
            // step() is called once because a DELETE returns no rows; the finally closes the
            // statement even when step throws.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row with the newest updated_at first. SQLite sorts NULL as the lowest value,
     * so under DESC rows with a NULL updated_at come last, and rows with equal updated_at have no
     * defined order among themselves.
     */
    public override fun findAll(): List<ListeningTimeEntity> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM listening_time  ORDER by updated_at DESC"
            // Because the query is SELECT *, the result columns come from the table itself; the
            // getColumnIndexOrThrow calls below throw before any row is read if one of the eight
            // expected columns is missing.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<ListeningTimeEntity> = mutableListOf()
                // step() returns false once the rows run out, so an empty table yields an empty
                // list, never null.
                while (_stmt.step()) {
                    val _item: ListeningTimeEntity
                    val _tmpYear: Int
                    // Integer columns are read as Long and narrowed with toInt(), which keeps only
                    // the low 32 bits; a stored 2147483648 would come back as -2147483648.
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
                    // Each nullable timestamp is checked with isNull first, because getLong on a
                    // NULL column returns 0 rather than null. Only after that check does the
                    // nullable Long go to Converters.fromTimestamp.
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
                    // The arguments are positional and follow the constructor order: year, month,
                    // day, artist id, seconds, then the updated, deleted and synced dates.
                    _item =
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                    _result.add(_item)
                }
                // The list is returned from inside try, so the finally still closes the statement
                // before performBlocking hands the result back.
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Groups rows by year and month and counts how many different days each month has data for,
     * across all artists. For rows (2024,3,1,artist 7), (2024,3,1,artist 9) and (2024,3,5,artist
     * 7) it returns one result (2024, 3, 2), because day 1 counts once. There is no ORDER BY, so
     * SQL does not fix the order of the groups.
     */
    public override fun findDistictYearsMonthDays(): List<YearlyDataResult> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String =
                "SELECT  year,  month, count(Distinct day)  as count   FROM listening_time group by year, month"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // No condition is placed on deleted_at or seconds_listened, so rows with a
                // deleted_at value or zero seconds still add their day to the count.
                val _result: MutableList<YearlyDataResult> = mutableListOf()
                while (_stmt.step()) {
                    val _item: YearlyDataResult
                    val _tmpYear: Int
                    // The columns are read by position 0, 1 and 2 rather than by name, so the
                    // SELECT list must keep year, month and the count in that order.
                    _tmpYear = _stmt.getLong(0).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(1).toInt()
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(2).toInt()
                    _item = YearlyDataResult(_tmpYear, _tmpMonth, _tmpCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Looks up a row that matches all four of year, month, day and artist, and returns null when
     * nothing matches. Only the first row SQLite returns is mapped.
     */
    public override fun findFor(
        year: Int,
        month: Int,
        day: Int,
        voiceoverId: Int,
    ): ListeningTimeEntity? =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String =
                "SELECT * FROM listening_time where  year = ? and month = ? and day = ? and voiceover_artist_id = ?"
            // The statement is prepared before any binding; the finally below closes it even if a
            // bind, an index lookup or a read throws.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Parameters are bound in the order the ? marks appear in the SQL: year at 1,
                // month at 2, day at 3 and artist id at 4.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, year.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, month.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, day.toLong())
                _argIndex = 4
                _stmt.bindLong(_argIndex, voiceoverId.toLong())
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: ListeningTimeEntity?
                if (_stmt.step()) {
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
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
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Forwards to the body declared on ListeningTimesDao; this class runs no SQL of its own for
     * this overload.
     */
    public override fun findFor(
        voiceoverId: Int,
        request: YMDRequest,
    ): ListeningTimeEntity? = super.findFor(voiceoverId, request)

    /**
     * Returns every artist's row for one calendar day. The list is empty when nothing matches, and
     * its order is not fixed because the query has no ORDER BY.
     */
    public override fun findFor(
        year: Int,
        month: Int,
        day: Int,
    ): List<ListeningTimeEntity> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM listening_time where  year = ? and month = ? and day = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // This query has three placeholders, so only indexes 1 to 3 are bound and
                // voiceover_artist_id is left unfiltered.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, year.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, month.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, day.toLong())
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<ListeningTimeEntity> = mutableListOf()
                // Each matching row is mapped the same way as in findAll, including the isNull
                // checks before the Date conversions.
                while (_stmt.step()) {
                    val _item: ListeningTimeEntity
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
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
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns all rows for the year, highest month first; rows inside the same month, across days
     * and artists, have no defined order.
     */
    public override fun findForYear(year: Int): List<ListeningTimeEntity> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM listening_time where  year = ? ORDER BY month DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, year.toLong())
                // Column indexes depend only on the prepared SELECT *, not on the bound year, so
                // resolving them after binding and before the first step is enough.
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<ListeningTimeEntity> = mutableListOf()
                // A year with no stored rows returns an empty list, not null.
                while (_stmt.step()) {
                    val _item: ListeningTimeEntity
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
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
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns every row for one month of one year, across all days and artists, in no specified
     * order. month is compared exactly as stored, so callers must use the same numbering the
     * writers used.
     */
    public override fun findForYearMonth(
        year: Int,
        month: Int,
    ): List<ListeningTimeEntity> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM listening_time where  year = ? and month = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Only two placeholders exist here: year binds at 1 and month at 2.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, year.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, month.toLong())
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                val _result: MutableList<ListeningTimeEntity> = mutableListOf()
                // The per-row mapping repeats findAll's sequence of column-index reads and isNull
                // checks.
                while (_stmt.step()) {
                    val _item: ListeningTimeEntity
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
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
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Like the YMDRequest overload of findFor, this forwards to the body declared on
     * ListeningTimesDao and runs no SQL here.
     */
    public override fun findWith(entity: ListeningTimeEntity): ListeningTimeEntity? = super.findWith(entity)

    /**
     * Writes one row through INSERT OR REPLACE in its own transaction, so a row colliding on a
     * unique key is replaced instead of raising a constraint error.
     */
    public override fun insert(entity: ListeningTimeEntity) {
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insert(_connection, entity)
        }
    }

    /**
     * All entities are written in one transaction, so either the whole list is stored or, if any
     * statement throws, none of it is. A later entity that collides with an earlier one in the
     * same list replaces it.
     */
    public override fun insert(entity: List<ListeningTimeEntity>) {
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insert(_connection, entity)
        }
    }

    /**
     * Returns rows whose updated_at is strictly greater than timestamp, so a row stamped exactly
     * at timestamp is left out. Rows with NULL updated_at never match, because a comparison with
     * NULL is never true.
     */
    public override fun since(timestamp: Long): List<ListeningTimeEntity> =
        performBlocking(db, true, false) { _connection: SQLiteConnection ->
            val _sql: String = "SELECT * FROM listening_time WHERE  updated_at > ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // timestamp is bound as a raw long, so it must be in the same unit
                // Converters.dateToTimestamp writes into updated_at.
                _stmt.bindLong(_argIndex, timestamp)
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceover_artist_id")
                val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "seconds_listened")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
                // The query has no ORDER BY, so callers that need the rows in update order must
                // sort them themselves.
                val _result: MutableList<ListeningTimeEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ListeningTimeEntity
                    val _tmpYear: Int
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                    val _tmpMonth: Int
                    _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                    val _tmpDay: Int
                    _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
                    val _tmpVoiceoverArtistId: Int
                    _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId).toInt()
                    val _tmpSecondsListened: Int
                    _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened).toInt()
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
                        ListeningTimeEntity(
                            _tmpYear,
                            _tmpMonth,
                            _tmpDay,
                            _tmpVoiceoverArtistId,
                            _tmpSecondsListened,
                            _tmpUpdatedAt,
                            _tmpDeletedAt,
                            _tmpSyncedAt,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    // Updates go through the INSERT OR REPLACE adapter.
    public override fun update(entity: ListeningTimeEntity) {
        // Because the statement is an insert, calling update for a row that does not yet exist
        // creates it rather than doing nothing.
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insert(_connection, entity)
        }
    }

    /**
     * Shares the single-transaction behaviour of insert(List): every row in the list is inserted
     * or replaced together, or none are.
     */
    public override fun update(entity: List<ListeningTimeEntity>) {
        performBlocking(db, false, true) { _connection: SQLiteConnection ->
            insertAdapter.insert(_connection, entity)
        }
    }

    /**
     * Matches rows on year, month, day and voiceover_artist_id only, so two entities that agree on
     * those four values delete the same row, whatever their seconds or timestamps.
     */
    private class ListeningTimeDeleteAdapter : EntityDeleteOrUpdateAdapter<ListeningTimeEntity>() {
        public override fun createQuery(): String =
            "DELETE FROM `listening_time` WHERE `year` = ? AND `month` = ? AND `day` = ? AND `voiceover_artist_id` = ?"

        public override fun bind(
            statement: SQLiteStatement,
            entity: ListeningTimeEntity,
        ) {
            // Bind indexes 1 to 4 follow the WHERE clause order: year, month, day, then
            // voiceover_artist_id.
            statement.bindLong(1, entity.year.toLong())
            statement.bindLong(2, entity.month.toLong())
            statement.bindLong(3, entity.day.toLong())
            statement.bindLong(4, entity.voiceoverArtistId.toLong())
        }
    }

    public companion object {
        /**
         * Returns an empty list because Converters is called directly from the DAO's code, so the
         * database does not have to supply any converter instance.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
