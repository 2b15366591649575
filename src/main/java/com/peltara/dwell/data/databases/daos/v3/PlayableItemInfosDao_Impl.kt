/*
 * Stores, removes and looks up rows of the playable_item_info table through a Room database. Rows
 * are keyed by the pair of item_id and item_type. An insert adapter built in init writes all
 * fourteen columns with INSERT OR REPLACE and serves both insert and update. A delete adapter
 * matches on the key pair. Booleans are stored as 0/1 integers, duration as a double, and resumeAt
 * as text produced by Converters. findBy reverses each of these conversions when it reads one row
 * back into a PlayableItemInfoEntity.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import kotlin.reflect.KClass

public class PlayableItemInfosDao_Impl(
  __db: RoomDatabase,
) : PlayableItemInfosDao {
  private val __db: RoomDatabase

  /**
   * Shared by insert and update. A row whose item_id and item_type already exist is replaced as a
   * whole, so fields left null in the new entity overwrite stored values with NULL.
   */
  private val __insertAdapterOfPlayableItemInfoEntity: EntityInsertAdapter<PlayableItemInfoEntity>

  /**
   * Deletes need both key parts. An entity with itemId 7 and type "a" does not remove the row with
   * itemId 7 and type "b".
   */
  private val __deleteAdapterOfPlayableItemInfoEntity: EntityDeleteOrUpdateAdapter<PlayableItemInfoEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPlayableItemInfoEntity = object :
        EntityInsertAdapter<PlayableItemInfoEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `playable_item_info` (`item_id`,`item_type`,`parent_item_id`,`parent_item_type`,`title`,`sub_title`,`sub_sub_title`,`duration`,`artwork_primary_color`,`available_for_sample_plan_users`,`resume_at`,`friendly_type`,`is_from_container`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices are 1-based and follow the column list: item_id 1, item_type 2,
      // parent_item_id 3, parent_item_type 4, three title columns 5 to 7, duration 8, artwork
      // colour 9, sample-plan flag 10, resume_at 11, friendly_type 12, is_from_container 13,
      // user_id 14.
      protected override fun bind(statement: SQLiteStatement, entity: PlayableItemInfoEntity) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.itemType)
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpParentId)
        }
        val _tmpParentType: String? = entity.parentType
        if (_tmpParentType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpParentType)
        }
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.subTitle)
        statement.bindText(7, entity.subSubTitle)
        // The Float is widened to Double, which is exact. For example, 0.1f is stored as
        // 0.10000000149011612, and findBy's toFloat gives back 0.1f.
        statement.bindDouble(8, entity.duration.toDouble())
        statement.bindText(9, entity.artworkPrimaryColor)
        // Booleans become integers: true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.availableForSamplePlanUsers) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        // resumeAt is not bound as an object. It passes through Converters.fromContainerPosition
        // and is stored in resume_at as text.
        val _tmp_1: ContainerPosition? = entity.resumeAt
        // resumeAt may be null, and the converter may return null; column 11 then gets NULL.
        val _tmp_2: String? = Converters.fromContainerPosition(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        statement.bindText(12, entity.friendlyType)
        val _tmp_3: Int = if (entity.isFromContainer) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        // user_id is nullable and binds NULL when absent, like the parent columns.
        val _tmpUserId: Long? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpUserId)
        }
      }
    }
    this.__deleteAdapterOfPlayableItemInfoEntity = object :
        EntityDeleteOrUpdateAdapter<PlayableItemInfoEntity>() {
      // Both key columns must match for a row to be deleted.
      protected override fun createQuery(): String =
          "DELETE FROM `playable_item_info` WHERE `item_id` = ? AND `item_type` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlayableItemInfoEntity) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.itemType)
      }
    }
  }

  public override fun insert(obj: PlayableItemInfoEntity) {
    // The arguments false, true make this a write that runs inside a transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPlayableItemInfoEntity.insert(_connection, obj)
    }
  }

  public override fun insert(objList: List<PlayableItemInfoEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPlayableItemInfoEntity.insert(_connection, objList)
    }
  }

  public override fun delete(obj: PlayableItemInfoEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfPlayableItemInfoEntity.handle(_connection, obj)
    }
  }

  public override fun delete(objList: List<PlayableItemInfoEntity>) {
    // Each entity's key pair is bound in turn to the same DELETE statement inside one transaction;
    // an empty list deletes nothing.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfPlayableItemInfoEntity.handleMultiple(_connection, objList)
    }
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(obj: PlayableItemInfoEntity) {
    // An update for a key pair that is not yet stored inserts a new row, because it uses the OR
    // REPLACE insert.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPlayableItemInfoEntity.insert(_connection, obj)
    }
  }

  public override fun update(objList: List<PlayableItemInfoEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPlayableItemInfoEntity.insert(_connection, objList)
    }
  }

  public override fun findBy(itemId: Long, itemType: String): PlayableItemInfoEntity? {
    val _sql: String =
        "SELECT * FROM playable_item_info WHERE  item_id = ?  AND item_type = ?"
    // The arguments true, false make this a read-only call without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, itemId)
        _argIndex = 2
        _stmt.bindText(_argIndex, itemType)
        // Columns are found by name, since SELECT * fixes no order; a missing column throws before
        // any row is read.
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "item_type")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_item_id")
        val _columnIndexOfParentType: Int = getColumnIndexOrThrow(_stmt, "parent_item_type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_title")
        val _columnIndexOfSubSubTitle: Int = getColumnIndexOrThrow(_stmt, "sub_sub_title")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfArtworkPrimaryColor: Int = getColumnIndexOrThrow(_stmt,
            "artwork_primary_color")
        val _columnIndexOfAvailableForSamplePlanUsers: Int = getColumnIndexOrThrow(_stmt,
            "available_for_sample_plan_users")
        val _columnIndexOfResumeAt: Int = getColumnIndexOrThrow(_stmt, "resume_at")
        val _columnIndexOfFriendlyType: Int = getColumnIndexOrThrow(_stmt, "friendly_type")
        val _columnIndexOfIsFromContainer: Int = getColumnIndexOrThrow(_stmt, "is_from_container")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _result: PlayableItemInfoEntity?
        if (_stmt.step()) {
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpParentId: Long?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          }
          val _tmpParentType: String?
          if (_stmt.isNull(_columnIndexOfParentType)) {
            _tmpParentType = null
          } else {
            _tmpParentType = _stmt.getText(_columnIndexOfParentType)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String
          _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          val _tmpSubSubTitle: String
          _tmpSubSubTitle = _stmt.getText(_columnIndexOfSubSubTitle)
          val _tmpDuration: Float
          // Narrowing the stored double back to Float gives the value that was written, because
          // writing only widened it.
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration).toFloat()
          val _tmpArtworkPrimaryColor: String
          _tmpArtworkPrimaryColor = _stmt.getText(_columnIndexOfArtworkPrimaryColor)
          val _tmpAvailableForSamplePlanUsers: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAvailableForSamplePlanUsers).toInt()
          // Any non-zero value reads as true, so 2 would also give true, not only 1.
          _tmpAvailableForSamplePlanUsers = _tmp != 0
          val _tmpResumeAt: ContainerPosition?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfResumeAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfResumeAt)
          }
          // A NULL resume_at passes null into Converters.toContainerPosition, and whatever it
          // returns is used as resumeAt.
          _tmpResumeAt = Converters.toContainerPosition(_tmp_1)
          val _tmpFriendlyType: String
          _tmpFriendlyType = _stmt.getText(_columnIndexOfFriendlyType)
          val _tmpIsFromContainer: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFromContainer).toInt()
          _tmpIsFromContainer = _tmp_2 != 0
          val _tmpUserId: Long?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          }
          _result = PlayableItemInfoEntity(_tmpItemId, _tmpItemType, _tmpParentId, _tmpParentType,
              _tmpTitle, _tmpSubTitle, _tmpSubSubTitle, _tmpDuration, _tmpArtworkPrimaryColor,
              _tmpAvailableForSamplePlanUsers, _tmpResumeAt, _tmpFriendlyType, _tmpIsFromContainer,
              _tmpUserId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the default findWith declared on PlayableItemInfosDao.
   */
  public override fun findWith(unsavedObj: PlayableItemInfoEntity): PlayableItemInfoEntity? = super<PlayableItemInfosDao>.findWith(unsavedObj)

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
