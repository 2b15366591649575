/*
 * Maps DevotionEntryEntity objects to rows of the devotion_entry table and back through a Room
 * database. The constructor builds two statement adapters over the shared database: one binds all
 * eleven columns into an INSERT OR REPLACE, the other binds only the id into a DELETE. Each write
 * method wraps its adapter call in a transaction that commits only when setTransactionSuccessful
 * is reached before endTransaction runs. Reads acquire a pooled query, run it through DBUtil, then
 * close the cursor and release the statement in a finally block. Dates and the audio track pass
 * through Converters in both directions.
 */
package com.peltara.dwell.data.databases.daos.v3.devotion;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltara.dwell.data.databases.Converters;
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionEntryEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevotionEntriesDao_Impl implements DevotionEntriesDao {
  // Shared by both adapters and every query, so all reads and writes here run against this one
  // database.
  private final RoomDatabase __db;

  // Backs the update methods as well as the inserts, so a write whose row already exists replaces
  // every column rather than patching some of them.
  private final EntityInsertionAdapter<DevotionEntryEntity> __insertionAdapterOfDevotionEntryEntity;

  // Keyed on the id alone, so the other fields of an entity passed for deletion do not affect
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<DevotionEntryEntity> __deletionAdapterOfDevotionEntryEntity;

  public DevotionEntriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 follow the column list in the INSERT below, so a column that is added
    // or reordered must be changed in both places together.
    this.__insertionAdapterOfDevotionEntryEntity = new EntityInsertionAdapter<DevotionEntryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `devotion_entry` (`id`,`devotionalPlanId`,`name`,`position`,`duration`,`availableForSamplePlanUsers`,`listenOn`,`listen_on_value`,`createdAt`,`updatedAt`,`audioTrack`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevotionEntryEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDevotionalPlanId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPosition());
        stmt.bindDouble(5, value.getDuration());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // findByIdentifier reads any nonzero value back as true.
        final int _tmp;
        _tmp = value.getAvailableForSamplePlanUsers() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The listen-on date is stored in the listenOn column as the long from
        // Converters.dateToTimestamp, and findByIdentifier turns it back into a Date with
        // Converters.fromTimestamp.
        stmt.bindLong(7, Converters.dateToTimestamp(value.getListenOnDate()));
        if (value.getListenOnValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getListenOnValue());
        }
        stmt.bindLong(9, Converters.dateToTimestamp(value.getCreatedAt()));
        stmt.bindLong(10, Converters.dateToTimestamp(value.getUpdatedAt()));
        // The audio track is stored as the text from Converters.fromAudioTrack; a null result
        // becomes SQL NULL, and Converters.toAudioTrack rebuilds the entity on read.
        final String _tmp_2 = Converters.fromAudioTrack(value.getAudioTrack());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfDevotionEntryEntity = new EntityDeletionOrUpdateAdapter<DevotionEntryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `devotion_entry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevotionEntryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DevotionEntryEntity obj) {
    // Rejects a call made from inside a suspending transaction before it opens a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    try {
      __insertionAdapterOfDevotionEntryEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DevotionEntryEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is written inside one transaction, so a failure on any of them
      // rolls back the whole batch.
      __insertionAdapterOfDevotionEntryEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates go through the insert-or-replace adapter.
  @Override
  public void update(final DevotionEntryEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevotionEntryEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DevotionEntryEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevotionEntryEntity.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DevotionEntryEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this entity's id; an id that matches no row leaves the table
      // unchanged.
      __deletionAdapterOfDevotionEntryEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DevotionEntryEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity in the list by id under one transaction, so a failure partway through
      // undoes the deletes already made.
      __deletionAdapterOfDevotionEntryEntity.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int devotionEntriesCount() {
    // count(*) returns a single row even on an empty table, giving 0 there; the else branch only
    // covers a cursor that has no row at all.
    final String _sql = "SELECT count(*) FROM devotion_entry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen even when reading
      // throws, which keeps pooled statements from leaking.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DevotionEntryEntity findByIdentifier(final long devotionEntryId) {
    final String _sql = "SELECT * FROM devotion_entry where  id = ? ";
    // The 1 reserves the single bind slot that the id argument fills below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, devotionEntryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the read does not depend on the table's column
      // order; a column that is missing throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDevotionalPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionalPlanId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvailableForSamplePlanUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "availableForSamplePlanUsers");
      final int _cursorIndexOfListenOn = CursorUtil.getColumnIndexOrThrow(_cursor, "listenOn");
      final int _cursorIndexOfListenOnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_on_value");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfAudioTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTrack");
      final DevotionEntryEntity _result;
      // Only the first matching row is read; when no row has this id the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDevotionalPlanId;
        _tmpDevotionalPlanId = _cursor.getLong(_cursorIndexOfDevotionalPlanId);
        final String _tmpName;
        // The name, listen_on_value and audioTrack columns may hold NULL, so each is checked with
        // isNull before it is read, which keeps null as null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final boolean _tmpAvailableForSamplePlanUsers;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailableForSamplePlanUsers);
        _tmpAvailableForSamplePlanUsers = _tmp != 0;
        final Date _tmpListenOn;
        _tmpListenOn = Converters.fromTimestamp(_cursor.getLong(_cursorIndexOfListenOn));
        final String _tmpListenOnValue;
        if (_cursor.isNull(_cursorIndexOfListenOnValue)) {
          _tmpListenOnValue = null;
        } else {
          _tmpListenOnValue = _cursor.getString(_cursorIndexOfListenOnValue);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = Converters.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedAt));
        final Date _tmpUpdatedAt;
        _tmpUpdatedAt = Converters.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final AudioTrackEntity _tmpAudioTrack;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAudioTrack)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAudioTrack);
        }
        _tmpAudioTrack = Converters.toAudioTrack(_tmp_4);
        // The arguments follow the constructor's parameter order, which matches the column order
        // of the INSERT above.
        _result = new DevotionEntryEntity(_tmpId,_tmpDevotionalPlanId,_tmpName,_tmpPosition,_tmpDuration,_tmpAvailableForSamplePlanUsers,_tmpListenOn,_tmpListenOnValue,_tmpCreatedAt,_tmpUpdatedAt,_tmpAudioTrack);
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
  public DevotionEntryEntity findWith(final DevotionEntryEntity remote) {
    // Delegates to the interface's DefaultImpls.findWith, passing this DAO along with the remote
    // entity.
    return DevotionEntriesDao.DefaultImpls.findWith(this, remote);
  }
}
