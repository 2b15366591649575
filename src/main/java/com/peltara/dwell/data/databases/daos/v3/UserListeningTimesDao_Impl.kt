package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v4.UserListeningTimeEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class UserListeningTimesDao_Impl(
  __db: RoomDatabase,
) : UserListeningTimesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserListeningTimeEntity: EntityInsertAdapter<UserListeningTimeEntity>

  private val __deleteAdapterOfUserListeningTimeEntity: EntityDeleteOrUpdateAdapter<UserListeningTimeEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfUserListeningTimeEntity = object :
        EntityInsertAdapter<UserListeningTimeEntity>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_listening_time` (`type`,`secondsListened`,`date`,`voiceoverArtistId`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: UserListeningTimeEntity) {
        statement.bindText(1, entity.type)
        statement.bindLong(2, entity.secondsListened)
        statement.bindText(3, entity.date)
        statement.bindLong(4, entity.voiceoverArtistId)
      }
    }
    this.__deleteAdapterOfUserListeningTimeEntity = object :
        EntityDeleteOrUpdateAdapter<UserListeningTimeEntity>() {
      public override fun createQuery(): String =
          "DELETE FROM `user_listening_time` WHERE `date` = ? AND `voiceoverArtistId` = ?"

      public override fun bind(statement: SQLiteStatement, entity: UserListeningTimeEntity) {
        statement.bindText(1, entity.date)
        statement.bindLong(2, entity.voiceoverArtistId)
      }
    }
  }

  public override fun insert(contactInfo: UserListeningTimeEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserListeningTimeEntity.insert(_connection, contactInfo)
  }

  public override fun insert(contactInfos: List<UserListeningTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserListeningTimeEntity.insert(_connection, contactInfos)
  }

  public override fun delete(contactInfo: UserListeningTimeEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfUserListeningTimeEntity.handle(_connection, contactInfo)
  }

  public override fun delete(contactInfos: List<UserListeningTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfUserListeningTimeEntity.handleMultiple(_connection, contactInfos)
  }

  public override fun update(contactInfo: UserListeningTimeEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserListeningTimeEntity.insert(_connection, contactInfo)
  }

  public override fun update(contactInfos: List<UserListeningTimeEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserListeningTimeEntity.insert(_connection, contactInfos)
  }

  public override fun findFor(voiceOverArtistId: Long, date: String): UserListeningTimeEntity? {
    val _sql: String = "SELECT * FROM user_listening_time where  date = ? and voiceoverArtistId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        _argIndex = 2
        _stmt.bindLong(_argIndex, voiceOverArtistId)
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "secondsListened")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceoverArtistId")
        val _result: UserListeningTimeEntity?
        if (_stmt.step()) {
          val _tmpType: String 
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpSecondsListened: Long
          _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened)
          val _tmpDate: String 
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpVoiceoverArtistId: Long
          _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId)
          _result = UserListeningTimeEntity(_tmpType,_tmpSecondsListened,_tmpDate,_tmpVoiceoverArtistId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findFor(
    voiceOverArtistId: Long,
    type: String,
    date: String,
  ): UserListeningTimeEntity? {
    val _sql: String = "SELECT * FROM user_listening_time where type = ? and date = ? and voiceoverArtistId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, date)
        _argIndex = 3
        _stmt.bindLong(_argIndex, voiceOverArtistId)
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "secondsListened")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceoverArtistId")
        val _result: UserListeningTimeEntity?
        if (_stmt.step()) {
          val _tmpType: String 
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpSecondsListened: Long
          _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened)
          val _tmpDate: String 
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpVoiceoverArtistId: Long
          _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId)
          _result = UserListeningTimeEntity(_tmpType,_tmpSecondsListened,_tmpDate,_tmpVoiceoverArtistId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findAll(): List<UserListeningTimeEntity> {
    val _sql: String = "SELECT * FROM user_listening_time"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSecondsListened: Int = getColumnIndexOrThrow(_stmt, "secondsListened")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfVoiceoverArtistId: Int = getColumnIndexOrThrow(_stmt, "voiceoverArtistId")
        val _result: MutableList<UserListeningTimeEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserListeningTimeEntity
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpSecondsListened: Long
          _tmpSecondsListened = _stmt.getLong(_columnIndexOfSecondsListened)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpVoiceoverArtistId: Long
          _tmpVoiceoverArtistId = _stmt.getLong(_columnIndexOfVoiceoverArtistId)
          _item = UserListeningTimeEntity(_tmpType,_tmpSecondsListened,_tmpDate,_tmpVoiceoverArtistId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM user_listening_time"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
