/*
 * Implements the DwellUsersDao contract for one SQLite table, dwell_user, using Room's
 * connection-based API. Each write binds the fields of a DwellUserEntity to the positional
 * parameters of a statement held by one of two adapter objects, and runs inside a Room write
 * transaction through performBlocking. Every read shares the same per-row mapping: it finds each
 * column by name, turns integers back into booleans, and decodes text and date columns through
 * Converters. The single-row query is offered three ways: as a blocking call, as a Flow and as
 * LiveData. The Flow and LiveData forms run the query again whenever Room reports a write to
 * dwell_user.
 */
package com.peltara.dwell.data.databases.daos.v4

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.databases.models.v4.user.Subscription

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "REDUNDANT_PROJECTION_ON_NON_NULL",
        "LocalVariableName", "DEPRECATION", "REDUNDANT_NULLABLE_RETURN_NULL")
/**
 * Holds no state other than the RoomDatabase it receives. Each method opens its own connection
 * scope through db, and every statement a method prepares is closed in a finally block before that
 * scope ends.
 */
public class DwellUsersDao_Impl(
  private val db: RoomDatabase,
) : DwellUsersDao {
  /**
   * Both insert and update use this adapter, so both paths write with INSERT OR REPLACE. A row
   * whose primary key id is already stored is replaced whole, and any other entity is added as a
   * new row. For each entity, the adapter prepares the query from createQuery, calls bind and
   * steps the statement.
   */
  private val insertAdapterOfDwellUserEntity: EntityInsertAdapter<DwellUserEntity> = object :
      EntityInsertAdapter<DwellUserEntity>() {
    // The sixteen column names and the sixteen placeholders must stay in the same order as the
    // bind indices below. Adding a field means extending the column list, the placeholder list and
    // bind together, or values land in the wrong columns.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dwell_user` (`id`,`email`,`anonymous`,`showApocrypha`,`firstName`,`lastName`,`hasUsedTrial`,`enabledVoiceoverArtistIds`,`subscription`,`group`,`activeSubscriptions`,`enabledAnnouncementCategoryIds`,`unreadAnnouncements`,`showUnreadAnnouncementBadge`,`announcementsLastViewedAt`,`alexa_linked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter indices start at 1 and follow the column list above, so index 1 is id and index 16
    // is the last column. A gap or duplicate index would leave a placeholder unbound.
    protected override fun bind(statement: SQLiteStatement, entity: DwellUserEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.email)
      // Booleans are stored as integers: true binds 1 and false binds 0. The read paths reverse
      // this by testing for non-zero.
      val _tmp: Int = if (entity.anonymous) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmp_1: Int = if (entity.showApocrypha) 1 else 0
      statement.bindLong(4, _tmp_1.toLong())
      statement.bindText(5, entity.firstName)
      statement.bindText(6, entity.lastName)
      val _tmp_2: Int = if (entity.hasUsedTrial) 1 else 0
      statement.bindLong(7, _tmp_2.toLong())
      // Converters flattens the id list into one text value. The result is typed as a non-null
      // String, so column 8 always receives text here and never NULL.
      val _tmp_3: String = Converters.fromListOfLong(entity.enabledVoiceoverArtistIds)
      statement.bindText(8, _tmp_3)
      // The subscription converter may return null. In that case NULL is bound explicitly, because
      // bindText accepts only a non-null String. Columns 10 and 11 below follow the same
      // two-branch pattern for the group and the active subscription list.
      val _tmp_4: String? = Converters.from(entity.subscription)
      if (_tmp_4 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_4)
      }
      val _tmp_5: String? = Converters.from(entity.group)
      if (_tmp_5 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp_5)
      }
      val _tmp_6: String? = Converters.from(entity.activeSubscriptions)
      if (_tmp_6 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_6)
      }
      // The announcement category ids use the same list encoding as column 8, so on read the same
      // toListOfLong call decodes both columns.
      val _tmp_7: String = Converters.fromListOfLong(entity.enabledAnnouncementCategoryIds)
      statement.bindText(12, _tmp_7)
      val _tmp_8: Int = if (entity.unreadAnnouncements) 1 else 0
      statement.bindLong(13, _tmp_8.toLong())
      val _tmp_9: Int = if (entity.showUnreadAnnouncementBadge) 1 else 0
      statement.bindLong(14, _tmp_9.toLong())
      // The result of dateToTimestamp goes straight to bindLong without a null branch, unlike
      // columns 9 to 11. The read paths still check this column for NULL before handing it to
      // fromTimestamp.
      statement.bindLong(15, Converters.dateToTimestamp(entity.announcementsLastViewedAt))
      val _tmp_10: Int = if (entity.alexaLinked) 1 else 0
      statement.bindLong(16, _tmp_10.toLong())
    }
  }

  /**
   * Deletes by primary key only. Every other field of the passed entity is ignored, so a stale
   * copy still removes the stored row with the same id. An id with no matching row deletes nothing
   * and raises no error.
   */
  private val deleteAdapterOfDwellUserEntity: EntityDeleteOrUpdateAdapter<DwellUserEntity> = object
      : EntityDeleteOrUpdateAdapter<DwellUserEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `dwell_user` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DwellUserEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * The flags passed to performBlocking select a writable connection (isReadOnly false) inside a
   * transaction (inTransaction true). Every write method here uses this pair, and every blocking
   * read uses the opposite pair.
   */
  public override fun delete(entity: DwellUserEntity): Unit = performBlocking(db, false, true) { _connection ->
    deleteAdapterOfDwellUserEntity.handle(_connection, entity)
  }

  /**
   * handleMultiple runs the one DELETE once per entity on the same connection, all within the
   * single transaction opened here. If any step throws, the transaction is rolled back and none of
   * the rows are removed. An empty list does nothing.
   */
  public override fun delete(list: List<DwellUserEntity>): Unit = performBlocking(db, false, true) { _connection ->
    deleteAdapterOfDwellUserEntity.handleMultiple(_connection, list)
  }

  /**
   * Runs no query of its own. The call goes to the inherited implementation in DwellUsersDao, so
   * its behavior is whatever that implementation does.
   */
  public override fun findWith(entity: DwellUserEntity): DwellUserEntity = super.findWith(entity)

  /**
   * Because the adapter uses INSERT OR REPLACE, inserting an entity whose id is already stored
   * overwrites that row instead of failing with a constraint error.
   */
  public override fun insert(entity: DwellUserEntity): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfDwellUserEntity.insert(_connection, entity)
  }

  /**
   * Writes each entity in list order within one transaction. If two entities share an id, the
   * later one wins, because its replace overwrites the earlier row.
   */
  public override fun insert(list: List<DwellUserEntity>): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfDwellUserEntity.insert(_connection, list)
  }

  /**
   * Runs the same INSERT OR REPLACE as insert, not an UPDATE statement. For an id that is not yet
   * stored, this adds a new row instead of changing nothing.
   */
  public override fun update(entity: DwellUserEntity): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfDwellUserEntity.insert(_connection, entity)
  }

  /**
   * The list form of update has the same effect as insert(list): one transaction, one replace per
   * entity, and later duplicates overwriting earlier ones.
   */
  public override fun update(list: List<DwellUserEntity>): Unit = performBlocking(db, false, true) { _connection ->
    insertAdapterOfDwellUserEntity.insert(_connection, list)
  }

  /**
   * Removes every row of dwell_user, since the statement has no WHERE clause. It runs as a write
   * transaction, so Room marks the table as changed. The Flow and LiveData readers below then
   * query again, find an empty table and emit null.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM dwell_user"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE. There are no rows to read back, so the boolean that step
        // returns is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocks the calling thread until the query has run. The connection is read-only and no
   * transaction is opened, which matches the flags used by the other blocking readers.
   */
  public override fun currentUser(): DwellUserEntity? {
    // There is no ORDER BY, so if the table held several rows, SQLite would choose which one comes
    // back. The result identifies a single user only while the table holds at most one row.
    val _sql: String = "SELECT * FROM dwell_user LIMIT 1"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, not by position, so the column order of SELECT * does not
        // matter. getColumnIndexOrThrow throws if a name is missing from the result, and this
        // happens before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
        val _columnIndexOfShowApocrypha: Int = getColumnIndexOrThrow(_stmt, "showApocrypha")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfHasUsedTrial: Int = getColumnIndexOrThrow(_stmt, "hasUsedTrial")
        val _columnIndexOfEnabledVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "enabledVoiceoverArtistIds")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfActiveSubscriptions: Int = getColumnIndexOrThrow(_stmt, "activeSubscriptions")
        val _columnIndexOfEnabledAnnouncementCategoryIds: Int = getColumnIndexOrThrow(_stmt, "enabledAnnouncementCategoryIds")
        val _columnIndexOfUnreadAnnouncements: Int = getColumnIndexOrThrow(_stmt, "unreadAnnouncements")
        val _columnIndexOfShowUnreadAnnouncementBadge: Int = getColumnIndexOrThrow(_stmt, "showUnreadAnnouncementBadge")
        val _columnIndexOfAnnouncementsLastViewedAt: Int = getColumnIndexOrThrow(_stmt, "announcementsLastViewedAt")
        val _columnIndexOfAlexaLinked: Int = getColumnIndexOrThrow(_stmt, "alexa_linked")
        // Stays null when step finds no row, so an empty table gives null instead of an exception.
        val _result: DwellUserEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String
          // The non-null String fields (email, first and last name, and both id lists) are read
          // with getText and no isNull check. Every stored row is therefore expected to hold text
          // in those columns.
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAnonymous: Boolean
          val _tmp: Int
          // Integer columns are read as Long and narrowed to Int before the non-zero test. The 1
          // written by bind maps to true and 0 maps to false. A stored 4294967296 narrows to 0 and
          // would read as false.
          _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
          _tmpAnonymous = _tmp != 0
          val _tmpShowApocrypha: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowApocrypha).toInt()
          _tmpShowApocrypha = _tmp_1 != 0
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpHasUsedTrial: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasUsedTrial).toInt()
          _tmpHasUsedTrial = _tmp_2 != 0
          val _tmpEnabledVoiceoverArtistIds: String
          _tmpEnabledVoiceoverArtistIds = _stmt.getText(_columnIndexOfEnabledVoiceoverArtistIds)
          // Decoded with the inverse of the converter used when writing column 8, so a list passed
          // through fromListOfLong comes back through toListOfLong.
          val _tmp_3: List<Long> = Converters.toListOfLong(_tmpEnabledVoiceoverArtistIds)
          // For nullable text columns, NULL is checked first and passed on as a Kotlin null.
          // toSubscription receives that null, so the converter, not this method, decides what a
          // missing subscription becomes in the entity.
          val _tmpSubscription: Subscription?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSubscription)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSubscription)
          }
          _tmpSubscription = Converters.toSubscription(_tmp_4)
          val _tmpGroup: DwellGroup?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfGroup)
          }
          // Uses the same check-then-decode pattern as the subscription. toDwellGroup receives
          // either the stored text or null, and the group field is nullable, so either result
          // fits.
          _tmpGroup = Converters.toDwellGroup(_tmp_5)
          val _tmpActiveSubscriptions: List<Subscription>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveSubscriptions)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveSubscriptions)
          }
          // The active subscription list is decoded from one text column. A NULL column reaches
          // toSubscriptionList as null, and the field type allows a null list.
          _tmpActiveSubscriptions = Converters.toSubscriptionList(_tmp_6)
          val _tmpEnabledAnnouncementCategoryIds: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfEnabledAnnouncementCategoryIds)
          _tmpEnabledAnnouncementCategoryIds = Converters.toListOfLong(_tmp_7)
          val _tmpUnreadAnnouncements: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfUnreadAnnouncements).toInt()
          _tmpUnreadAnnouncements = _tmp_8 != 0
          val _tmpShowUnreadAnnouncementBadge: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfShowUnreadAnnouncementBadge).toInt()
          _tmpShowUnreadAnnouncementBadge = _tmp_9 != 0
          // The date column may be NULL. In that case fromTimestamp receives null; otherwise it
          // receives the stored Long.
          val _tmpAnnouncementsLastViewedAt: java.util.Date?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfAnnouncementsLastViewedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfAnnouncementsLastViewedAt)
          }
          _tmpAnnouncementsLastViewedAt = Converters.fromTimestamp(_tmp_10)
          val _tmpAlexaLinked: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAlexaLinked).toInt()
          // Another non-zero test. Together with the 1/0 encoding used when writing, it makes each
          // stored flag read back unchanged.
          _tmpAlexaLinked = _tmp_11 != 0
          // Named arguments tie each decoded value to its constructor parameter, so reordering the
          // entity's properties does not break this call. Adding a property without a default
          // means adding a column read here and in each of the other readers.
          _result = DwellUserEntity(
            id = _tmpId,
            email = _tmpEmail,
            anonymous = _tmpAnonymous,
            showApocrypha = _tmpShowApocrypha,
            firstName = _tmpFirstName,
            lastName = _tmpLastName,
            hasUsedTrial = _tmpHasUsedTrial,
            enabledVoiceoverArtistIds = _tmp_3,
            subscription = _tmpSubscription,
            group = _tmpGroup,
            activeSubscriptions = _tmpActiveSubscriptions,
            enabledAnnouncementCategoryIds = _tmpEnabledAnnouncementCategoryIds,
            unreadAnnouncements = _tmpUnreadAnnouncements,
            showUnreadAnnouncementBadge = _tmpShowUnreadAnnouncementBadge,
            announcementsLastViewedAt = _tmpAnnouncementsLastViewedAt,
            alexaLinked = _tmpAlexaLinked,
          )
        } else {
          _result = null
        }
        // The value of the lambda becomes the return value of performBlocking, and so of this
        // method.
        _result
      } finally {
        // Closing in finally releases the statement whether the mapping succeeded or a converter
        // threw.
        _stmt.close()
      }
    }
  }

  /**
   * A cold Flow over the same query. createFlow runs the query when collection starts, then again
   * each time Room's invalidation tracker reports a write to dwell_user. Each run emits the
   * current row, or null.
   */
  public override fun currentUserInFlow(): Flow<DwellUserEntity?> {
    val _sql: String = "SELECT * FROM dwell_user LIMIT 1"
    // The table array must name every table the query reads. A write to a table not listed here
    // would not trigger a new emission.
    return createFlow(db, false, arrayOf("dwell_user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Uses the same column lookup and row mapping as currentUser. Every run prepares a fresh
        // statement, so the lookups are repeated on each re-query.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
        val _columnIndexOfShowApocrypha: Int = getColumnIndexOrThrow(_stmt, "showApocrypha")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfHasUsedTrial: Int = getColumnIndexOrThrow(_stmt, "hasUsedTrial")
        val _columnIndexOfEnabledVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "enabledVoiceoverArtistIds")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfActiveSubscriptions: Int = getColumnIndexOrThrow(_stmt, "activeSubscriptions")
        val _columnIndexOfEnabledAnnouncementCategoryIds: Int = getColumnIndexOrThrow(_stmt, "enabledAnnouncementCategoryIds")
        val _columnIndexOfUnreadAnnouncements: Int = getColumnIndexOrThrow(_stmt, "unreadAnnouncements")
        val _columnIndexOfShowUnreadAnnouncementBadge: Int = getColumnIndexOrThrow(_stmt, "showUnreadAnnouncementBadge")
        val _columnIndexOfAnnouncementsLastViewedAt: Int = getColumnIndexOrThrow(_stmt, "announcementsLastViewedAt")
        val _columnIndexOfAlexaLinked: Int = getColumnIndexOrThrow(_stmt, "alexa_linked")
        val _result: DwellUserEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAnonymous: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
          _tmpAnonymous = _tmp != 0
          val _tmpShowApocrypha: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowApocrypha).toInt()
          _tmpShowApocrypha = _tmp_1 != 0
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpHasUsedTrial: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasUsedTrial).toInt()
          _tmpHasUsedTrial = _tmp_2 != 0
          val _tmpEnabledVoiceoverArtistIds: String
          _tmpEnabledVoiceoverArtistIds = _stmt.getText(_columnIndexOfEnabledVoiceoverArtistIds)
          val _tmp_3: List<Long> = Converters.toListOfLong(_tmpEnabledVoiceoverArtistIds)
          val _tmpSubscription: Subscription?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSubscription)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSubscription)
          }
          _tmpSubscription = Converters.toSubscription(_tmp_4)
          val _tmpGroup: DwellGroup?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfGroup)
          }
          _tmpGroup = Converters.toDwellGroup(_tmp_5)
          val _tmpActiveSubscriptions: List<Subscription>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveSubscriptions)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveSubscriptions)
          }
          _tmpActiveSubscriptions = Converters.toSubscriptionList(_tmp_6)
          val _tmpEnabledAnnouncementCategoryIds: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfEnabledAnnouncementCategoryIds)
          _tmpEnabledAnnouncementCategoryIds = Converters.toListOfLong(_tmp_7)
          val _tmpUnreadAnnouncements: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfUnreadAnnouncements).toInt()
          _tmpUnreadAnnouncements = _tmp_8 != 0
          val _tmpShowUnreadAnnouncementBadge: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfShowUnreadAnnouncementBadge).toInt()
          _tmpShowUnreadAnnouncementBadge = _tmp_9 != 0
          val _tmpAnnouncementsLastViewedAt: java.util.Date?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfAnnouncementsLastViewedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfAnnouncementsLastViewedAt)
          }
          _tmpAnnouncementsLastViewedAt = Converters.fromTimestamp(_tmp_10)
          val _tmpAlexaLinked: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAlexaLinked).toInt()
          _tmpAlexaLinked = _tmp_11 != 0
          // A new entity is built on every run, so collectors receive a new instance for each
          // change, never a modified earlier one.
          _result = DwellUserEntity(
            id = _tmpId,
            email = _tmpEmail,
            anonymous = _tmpAnonymous,
            showApocrypha = _tmpShowApocrypha,
            firstName = _tmpFirstName,
            lastName = _tmpLastName,
            hasUsedTrial = _tmpHasUsedTrial,
            enabledVoiceoverArtistIds = _tmp_3,
            subscription = _tmpSubscription,
            group = _tmpGroup,
            activeSubscriptions = _tmpActiveSubscriptions,
            enabledAnnouncementCategoryIds = _tmpEnabledAnnouncementCategoryIds,
            unreadAnnouncements = _tmpUnreadAnnouncements,
            showUnreadAnnouncementBadge = _tmpShowUnreadAnnouncementBadge,
            announcementsLastViewedAt = _tmpAnnouncementsLastViewedAt,
            alexaLinked = _tmpAlexaLinked,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Each run closes its own statement. The next invalidation prepares a new one.
        _stmt.close()
      }
    }
  }

  /**
   * The LiveData form of the same query, built by Room's invalidation tracker. The lambda runs
   * again after writes to dwell_user while the LiveData has active observers.
   */
  public override fun userLiveData(): LiveData<DwellUserEntity?> {
    val _sql: String = "SELECT * FROM dwell_user LIMIT 1"
    // With inTransaction false, each refresh reads without opening a transaction, the same as the
    // Flow variant.
    return db.invalidationTracker.createLiveData(tableNames = arrayOf("dwell_user"),
        inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The mapping matches currentUser field for field. Any change to the entity or the table
        // has to be made here too.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
        val _columnIndexOfShowApocrypha: Int = getColumnIndexOrThrow(_stmt, "showApocrypha")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfHasUsedTrial: Int = getColumnIndexOrThrow(_stmt, "hasUsedTrial")
        val _columnIndexOfEnabledVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "enabledVoiceoverArtistIds")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfActiveSubscriptions: Int = getColumnIndexOrThrow(_stmt, "activeSubscriptions")
        val _columnIndexOfEnabledAnnouncementCategoryIds: Int = getColumnIndexOrThrow(_stmt, "enabledAnnouncementCategoryIds")
        val _columnIndexOfUnreadAnnouncements: Int = getColumnIndexOrThrow(_stmt, "unreadAnnouncements")
        val _columnIndexOfShowUnreadAnnouncementBadge: Int = getColumnIndexOrThrow(_stmt, "showUnreadAnnouncementBadge")
        val _columnIndexOfAnnouncementsLastViewedAt: Int = getColumnIndexOrThrow(_stmt, "announcementsLastViewedAt")
        val _columnIndexOfAlexaLinked: Int = getColumnIndexOrThrow(_stmt, "alexa_linked")
        val _result: DwellUserEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAnonymous: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
          _tmpAnonymous = _tmp != 0
          val _tmpShowApocrypha: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowApocrypha).toInt()
          _tmpShowApocrypha = _tmp_1 != 0
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpHasUsedTrial: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasUsedTrial).toInt()
          _tmpHasUsedTrial = _tmp_2 != 0
          val _tmpEnabledVoiceoverArtistIds: String
          _tmpEnabledVoiceoverArtistIds = _stmt.getText(_columnIndexOfEnabledVoiceoverArtistIds)
          val _tmp_3: List<Long> = Converters.toListOfLong(_tmpEnabledVoiceoverArtistIds)
          val _tmpSubscription: Subscription?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSubscription)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSubscription)
          }
          _tmpSubscription = Converters.toSubscription(_tmp_4)
          val _tmpGroup: DwellGroup?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfGroup)
          }
          _tmpGroup = Converters.toDwellGroup(_tmp_5)
          val _tmpActiveSubscriptions: List<Subscription>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveSubscriptions)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveSubscriptions)
          }
          _tmpActiveSubscriptions = Converters.toSubscriptionList(_tmp_6)
          val _tmpEnabledAnnouncementCategoryIds: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfEnabledAnnouncementCategoryIds)
          _tmpEnabledAnnouncementCategoryIds = Converters.toListOfLong(_tmp_7)
          val _tmpUnreadAnnouncements: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfUnreadAnnouncements).toInt()
          _tmpUnreadAnnouncements = _tmp_8 != 0
          val _tmpShowUnreadAnnouncementBadge: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfShowUnreadAnnouncementBadge).toInt()
          _tmpShowUnreadAnnouncementBadge = _tmp_9 != 0
          val _tmpAnnouncementsLastViewedAt: java.util.Date?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfAnnouncementsLastViewedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfAnnouncementsLastViewedAt)
          }
          _tmpAnnouncementsLastViewedAt = Converters.fromTimestamp(_tmp_10)
          val _tmpAlexaLinked: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAlexaLinked).toInt()
          _tmpAlexaLinked = _tmp_11 != 0
          _result = DwellUserEntity(
            id = _tmpId,
            email = _tmpEmail,
            anonymous = _tmpAnonymous,
            showApocrypha = _tmpShowApocrypha,
            firstName = _tmpFirstName,
            lastName = _tmpLastName,
            hasUsedTrial = _tmpHasUsedTrial,
            enabledVoiceoverArtistIds = _tmp_3,
            subscription = _tmpSubscription,
            group = _tmpGroup,
            activeSubscriptions = _tmpActiveSubscriptions,
            enabledAnnouncementCategoryIds = _tmpEnabledAnnouncementCategoryIds,
            unreadAnnouncements = _tmpUnreadAnnouncements,
            showUnreadAnnouncementBadge = _tmpShowUnreadAnnouncementBadge,
            announcementsLastViewedAt = _tmpAnnouncementsLastViewedAt,
            alexaLinked = _tmpAlexaLinked,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Each refresh prepares and closes its own statement, so no statement is held open between
        // refreshes.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by its primary key id. At most one row can match, so one step is enough, and
   * an id with no row returns null.
   */
  public override fun findByIdentifier(id: Long): DwellUserEntity? {
    val _sql: String = "SELECT * FROM dwell_user where  id = ? "
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters start at 1, so _argIndex starts there. The id must be bound before
        // step runs the query.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
        val _columnIndexOfShowApocrypha: Int = getColumnIndexOrThrow(_stmt, "showApocrypha")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfHasUsedTrial: Int = getColumnIndexOrThrow(_stmt, "hasUsedTrial")
        val _columnIndexOfEnabledVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "enabledVoiceoverArtistIds")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfActiveSubscriptions: Int = getColumnIndexOrThrow(_stmt, "activeSubscriptions")
        val _columnIndexOfEnabledAnnouncementCategoryIds: Int = getColumnIndexOrThrow(_stmt, "enabledAnnouncementCategoryIds")
        val _columnIndexOfUnreadAnnouncements: Int = getColumnIndexOrThrow(_stmt, "unreadAnnouncements")
        val _columnIndexOfShowUnreadAnnouncementBadge: Int = getColumnIndexOrThrow(_stmt, "showUnreadAnnouncementBadge")
        val _columnIndexOfAnnouncementsLastViewedAt: Int = getColumnIndexOrThrow(_stmt, "announcementsLastViewedAt")
        val _columnIndexOfAlexaLinked: Int = getColumnIndexOrThrow(_stmt, "alexa_linked")
        val _result: DwellUserEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAnonymous: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
          _tmpAnonymous = _tmp != 0
          val _tmpShowApocrypha: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowApocrypha).toInt()
          _tmpShowApocrypha = _tmp_1 != 0
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpHasUsedTrial: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasUsedTrial).toInt()
          _tmpHasUsedTrial = _tmp_2 != 0
          val _tmpEnabledVoiceoverArtistIds: String
          _tmpEnabledVoiceoverArtistIds = _stmt.getText(_columnIndexOfEnabledVoiceoverArtistIds)
          val _tmp_3: List<Long> = Converters.toListOfLong(_tmpEnabledVoiceoverArtistIds)
          val _tmpSubscription: Subscription?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSubscription)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSubscription)
          }
          _tmpSubscription = Converters.toSubscription(_tmp_4)
          val _tmpGroup: DwellGroup?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfGroup)
          }
          _tmpGroup = Converters.toDwellGroup(_tmp_5)
          val _tmpActiveSubscriptions: List<Subscription>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveSubscriptions)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveSubscriptions)
          }
          _tmpActiveSubscriptions = Converters.toSubscriptionList(_tmp_6)
          val _tmpEnabledAnnouncementCategoryIds: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfEnabledAnnouncementCategoryIds)
          _tmpEnabledAnnouncementCategoryIds = Converters.toListOfLong(_tmp_7)
          val _tmpUnreadAnnouncements: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfUnreadAnnouncements).toInt()
          _tmpUnreadAnnouncements = _tmp_8 != 0
          val _tmpShowUnreadAnnouncementBadge: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfShowUnreadAnnouncementBadge).toInt()
          _tmpShowUnreadAnnouncementBadge = _tmp_9 != 0
          val _tmpAnnouncementsLastViewedAt: java.util.Date?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfAnnouncementsLastViewedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfAnnouncementsLastViewedAt)
          }
          _tmpAnnouncementsLastViewedAt = Converters.fromTimestamp(_tmp_10)
          val _tmpAlexaLinked: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAlexaLinked).toInt()
          _tmpAlexaLinked = _tmp_11 != 0
          // Builds the entity exactly as the other readers do, so a row read here equals the one
          // currentUser would return for the same id.
          _result = DwellUserEntity(
            id = _tmpId,
            email = _tmpEmail,
            anonymous = _tmpAnonymous,
            showApocrypha = _tmpShowApocrypha,
            firstName = _tmpFirstName,
            lastName = _tmpLastName,
            hasUsedTrial = _tmpHasUsedTrial,
            enabledVoiceoverArtistIds = _tmp_3,
            subscription = _tmpSubscription,
            group = _tmpGroup,
            activeSubscriptions = _tmpActiveSubscriptions,
            enabledAnnouncementCategoryIds = _tmpEnabledAnnouncementCategoryIds,
            unreadAnnouncements = _tmpUnreadAnnouncements,
            showUnreadAnnouncementBadge = _tmpShowUnreadAnnouncementBadge,
            announcementsLastViewedAt = _tmpAnnouncementsLastViewedAt,
            alexaLinked = _tmpAlexaLinked,
          )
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
   * Reads every row and blocks until all are mapped. There is no ORDER BY, so the order is
   * whatever SQLite returns. An empty table gives an empty list, never null.
   */
  public override fun findAll(): List<DwellUserEntity> {
    val _sql: String = "SELECT * FROM dwell_user"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
        val _columnIndexOfShowApocrypha: Int = getColumnIndexOrThrow(_stmt, "showApocrypha")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfHasUsedTrial: Int = getColumnIndexOrThrow(_stmt, "hasUsedTrial")
        val _columnIndexOfEnabledVoiceoverArtistIds: Int = getColumnIndexOrThrow(_stmt,
            "enabledVoiceoverArtistIds")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
        val _columnIndexOfActiveSubscriptions: Int = getColumnIndexOrThrow(_stmt, "activeSubscriptions")
        val _columnIndexOfEnabledAnnouncementCategoryIds: Int = getColumnIndexOrThrow(_stmt, "enabledAnnouncementCategoryIds")
        val _columnIndexOfUnreadAnnouncements: Int = getColumnIndexOrThrow(_stmt, "unreadAnnouncements")
        val _columnIndexOfShowUnreadAnnouncementBadge: Int = getColumnIndexOrThrow(_stmt, "showUnreadAnnouncementBadge")
        val _columnIndexOfAnnouncementsLastViewedAt: Int = getColumnIndexOrThrow(_stmt, "announcementsLastViewedAt")
        val _columnIndexOfAlexaLinked: Int = getColumnIndexOrThrow(_stmt, "alexa_linked")
        // Collects one entity per row. The list is mutable while it is being built and is returned
        // as a read-only List.
        val _result: MutableList<DwellUserEntity> = mutableListOf()
        // Unlike the single-row readers, this loop calls step until it returns false, so every row
        // is mapped. If a converter throws on any row, the whole read fails and the partly built
        // list is discarded.
        while (_stmt.step()) {
          val _item: DwellUserEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAnonymous: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
          _tmpAnonymous = _tmp != 0
          val _tmpShowApocrypha: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowApocrypha).toInt()
          _tmpShowApocrypha = _tmp_1 != 0
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpHasUsedTrial: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasUsedTrial).toInt()
          _tmpHasUsedTrial = _tmp_2 != 0
          val _tmpEnabledVoiceoverArtistIds: String
          _tmpEnabledVoiceoverArtistIds = _stmt.getText(_columnIndexOfEnabledVoiceoverArtistIds)
          val _tmp_3: List<Long> = Converters.toListOfLong(_tmpEnabledVoiceoverArtistIds)
          val _tmpSubscription: Subscription?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSubscription)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSubscription)
          }
          _tmpSubscription = Converters.toSubscription(_tmp_4)
          val _tmpGroup: DwellGroup?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfGroup)
          }
          _tmpGroup = Converters.toDwellGroup(_tmp_5)
          val _tmpActiveSubscriptions: List<Subscription>?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveSubscriptions)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveSubscriptions)
          }
          _tmpActiveSubscriptions = Converters.toSubscriptionList(_tmp_6)
          val _tmpEnabledAnnouncementCategoryIds: List<Long>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfEnabledAnnouncementCategoryIds)
          _tmpEnabledAnnouncementCategoryIds = Converters.toListOfLong(_tmp_7)
          val _tmpUnreadAnnouncements: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfUnreadAnnouncements).toInt()
          _tmpUnreadAnnouncements = _tmp_8 != 0
          val _tmpShowUnreadAnnouncementBadge: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfShowUnreadAnnouncementBadge).toInt()
          _tmpShowUnreadAnnouncementBadge = _tmp_9 != 0
          val _tmpAnnouncementsLastViewedAt: java.util.Date?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfAnnouncementsLastViewedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfAnnouncementsLastViewedAt)
          }
          _tmpAnnouncementsLastViewedAt = Converters.fromTimestamp(_tmp_10)
          val _tmpAlexaLinked: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAlexaLinked).toInt()
          _tmpAlexaLinked = _tmp_11 != 0
          _item = DwellUserEntity(
            id = _tmpId,
            email = _tmpEmail,
            anonymous = _tmpAnonymous,
            showApocrypha = _tmpShowApocrypha,
            firstName = _tmpFirstName,
            lastName = _tmpLastName,
            hasUsedTrial = _tmpHasUsedTrial,
            enabledVoiceoverArtistIds = _tmp_3,
            subscription = _tmpSubscription,
            group = _tmpGroup,
            activeSubscriptions = _tmpActiveSubscriptions,
            enabledAnnouncementCategoryIds = _tmpEnabledAnnouncementCategoryIds,
            unreadAnnouncements = _tmpUnreadAnnouncements,
            showUnreadAnnouncementBadge = _tmpShowUnreadAnnouncementBadge,
            announcementsLastViewedAt = _tmpAnnouncementsLastViewedAt,
            alexaLinked = _tmpAlexaLinked,
          )
          // Rows are appended in the order step visits them.
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even if the loop throws partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Lists the converter classes whose instances would have to be supplied when the database is
   * built. The list is empty, and every Converters call in this class is made directly on the
   * Converters type rather than on an instance.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
