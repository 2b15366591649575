/*
 * Persists and reads `AudioTrackEntity` rows in the `audio_track` table through a Room database.
 * Writes go through three prepared statements created once in the constructor: an INSERT OR
 * REPLACE adapter shared by both insert and update, a delete-by-id adapter, and a shared statement
 * that deletes user-owned tracks. Each write runs inside its own database transaction, so a throw
 * rolls the whole call back. Reads bind arguments into a pooled `RoomSQLiteQuery`, map cursor
 * columns back into entities, and always close the cursor and release the query. The `findWith`
 * and `validateAndInsert` methods hand off to the interface's default methods.
 */
package com.peltara.dwell.data.databases.daos.v3;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltara.dwell.data.databases.Converters;
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioTracksDao_Impl implements AudioTracksDao {
  // Database that every statement and transaction below runs against.
  private final RoomDatabase __db;

  // Binds all ten entity fields into the INSERT OR REPLACE statement; used by both insert and
  // update.
  private final EntityInsertionAdapter<AudioTrackEntity> __insertionAdapterOfAudioTrackEntity;

  // Deletes by `id` alone, so two entities with the same track id delete the same row.
  private final EntityDeletionOrUpdateAdapter<AudioTrackEntity> __deletionAdapterOfAudioTrackEntity;

  // Compiled statement reused across calls; callers must acquire it and release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserTracks;

  public AudioTracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioTrackEntity = new EntityInsertionAdapter<AudioTrackEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order matches the bind indexes 1 to 10 below. A row that clashes with an
        // existing row on a unique constraint replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `audio_track` (`id`,`name`,`scripture_references`,`duration`,`artwork_primary_color`,`available_voiceover_artist_ids`,`available_for_sample_plan_users`,`user_id`,`track_type`,`last_synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioTrackEntity value) {
        stmt.bindLong(1, value.getTrackId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getScriptureReferences() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScriptureReferences());
        }
        stmt.bindDouble(4, value.getDuration());
        if (value.getArtworkPrimaryColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtworkPrimaryColor());
        }
        // The id list is stored as one string via `Converters`; a null result is bound as SQL
        // NULL.
        final String _tmp = Converters.fromListOfInt(value.getAvailableVoiceoverArtistIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Keeps three states: null becomes NULL, true becomes 1 and false becomes 0.
        final Integer _tmp_1 = value.getAvailableForSamplePlanUsers() == null ? null : (value.getAvailableForSamplePlanUsers() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUserId());
        }
        if (value.getTrackType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrackType());
        }
        // Unlike the other nullable fields, the sync time is bound as a long with no null branch.
        stmt.bindLong(10, Converters.dateToTimestamp(value.getSyncedAt()));
      }
    };
    this.__deletionAdapterOfAudioTrackEntity = new EntityDeletionOrUpdateAdapter<AudioTrackEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `audio_track` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioTrackEntity value) {
        stmt.bindLong(1, value.getTrackId());
      }
    };
    this.__preparedStmtOfDeleteUserTracks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only positive user ids match. Rows with a NULL user_id fail the comparison in SQL, so
        // they stay, as do rows with 0 or a negative id.
        final String _query = "DELETE  FROM audio_track where  user_id > 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AudioTrackEntity obj) {
    // Room check that stops this blocking call from running inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, `setTransactionSuccessful` is skipped and `endTransaction` in the finally
      // block rolls the write back.
      __insertionAdapterOfAudioTrackEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends  AudioTrackEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored.
      __insertionAdapterOfAudioTrackEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates go through the INSERT OR REPLACE adapter
  @Override
  public void update(final AudioTrackEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioTrackEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends  AudioTrackEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as the list insert, so an entity with no existing row is inserted rather than
      // skipped.
      __insertionAdapterOfAudioTrackEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AudioTrackEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows is ignored, so deleting an entity with no stored row does
      // nothing and does not fail.
      __deletionAdapterOfAudioTrackEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends  AudioTrackEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity's id in turn inside the one transaction.
      __deletionAdapterOfAudioTrackEntity.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserTracks() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released only after
    // `endTransaction`, so it cannot be handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserTracks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserTracks.release(_stmt);
    }
  }

  @Override
  public AudioTrackEntity findByIdentifier(final long id) {
    final String _sql = "SELECT * FROM audio_track where  id = ? ";
    // Takes a pooled query sized for one argument; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The `false` argument means the cursor is not copied into memory, and no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScriptureReferences = CursorUtil.getColumnIndexOrThrow(_cursor, "scripture_references");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfArtworkPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork_primary_color");
      final int _cursorIndexOfAvailableVoiceoverArtistIds = CursorUtil.getColumnIndexOrThrow(_cursor, "available_voiceover_artist_ids");
      final int _cursorIndexOfAvailableForSamplePlanUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "available_for_sample_plan_users");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "track_type");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
      final AudioTrackEntity _result;
      // Only the first row is read. With no matching row the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpScriptureReferences;
        if (_cursor.isNull(_cursorIndexOfScriptureReferences)) {
          _tmpScriptureReferences = null;
        } else {
          _tmpScriptureReferences = _cursor.getString(_cursorIndexOfScriptureReferences);
        }
        final float _tmpDuration;
        // Duration is read as a float, although the insert binds it with `bindDouble`.
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        final String _tmpArtworkPrimaryColor;
        if (_cursor.isNull(_cursorIndexOfArtworkPrimaryColor)) {
          _tmpArtworkPrimaryColor = null;
        } else {
          _tmpArtworkPrimaryColor = _cursor.getString(_cursorIndexOfArtworkPrimaryColor);
        }
        final List<Integer> _tmpAvailableVoiceoverArtistIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAvailableVoiceoverArtistIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAvailableVoiceoverArtistIds);
        }
        // The converter is also handed a null string when the column is NULL.
        _tmpAvailableVoiceoverArtistIds = Converters.toListOfInt(_tmp);
        final Boolean _tmpAvailableForSamplePlanUsers;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAvailableForSamplePlanUsers)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAvailableForSamplePlanUsers);
        }
        if (_tmp_1 == null) {
          _tmpAvailableForSamplePlanUsers = null;
        } else {
          // Any nonzero value counts as true, so a stored 2 reads back as true; NULL stays null.
          _tmpAvailableForSamplePlanUsers = _tmp_1 != 0;
        }
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        final String _tmpTrackType;
        if (_cursor.isNull(_cursorIndexOfTrackType)) {
          _tmpTrackType = null;
        } else {
          _tmpTrackType = _cursor.getString(_cursorIndexOfTrackType);
        }
        final Date _tmpSyncedAt;
        final Long _tmp_2;
        // Read without a null check, which matches the insert binding this column as a long every
        // time.
        _tmp_2 = _cursor.getLong(_cursorIndexOfSyncedAt);
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_2);
        _result = new AudioTrackEntity(_tmpTrackId,_tmpTitle,_tmpScriptureReferences,_tmpDuration,_tmpArtworkPrimaryColor,_tmpAvailableVoiceoverArtistIds,_tmpAvailableForSamplePlanUsers,_tmpUserId,_tmpTrackType,_tmpSyncedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> fetchSampleAudioTracksIds() {
    // Only rows that stored true (1) match. Rows holding 0 or NULL for the flag are left out.
    final String _sql = "SELECT id FROM audio_track where  available_for_sample_plan_users = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, so it never grows while being filled.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is kept as a null element rather than being skipped, so the list length equals
        // the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AudioTrackEntity findWith(final AudioTrackEntity remote) {
    // The logic for this method lives in the interface's default method and runs on this DAO, so
    // the interface's rules apply here unchanged.
    return AudioTracksDao.super.findWith(remote);
  }

  @Override
  public void validateAndInsert(final AudioTrackEntity obj) {
    // Hands off to the interface's default method, whose calls on this DAO dispatch back to the
    // methods above.
    AudioTracksDao.super.validateAndInsert(obj);
  }

  @Override
  public void validateAndInsert(final List<AudioTrackEntity> objs) {
    AudioTracksDao.super.validateAndInsert(objs);
  }

  // No converter instances are needed, because `Converters` is only called through static methods
  // here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
