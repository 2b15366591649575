/*
 * Supplies Room's concrete database: an open delegate that creates, drops and validates the single
 * downloaded_segment table, an invalidation tracker over that table, and a lazily built DAO. Room
 * compares version 1 and the identity hash with the opened file to choose between creating,
 * migrating or checking the schema.
 */
package com.peltara.dwell.data.databases

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.peltara.dwell.data.databases.daos.DownloadSegmentsDao
import com.peltara.dwell.data.databases.daos.DownloadSegmentsDao_Impl
import kotlin.reflect.KClass

/**
 * Room implementation of DownloadedSegmentsDataBase (schema version 1), written in the form of
 * Room's generated code.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DownloadedSegmentsDataBase_Impl : DownloadedSegmentsDataBase() {
  /**
   * Built on the first downloadSegmentsDao call and reused afterwards, so every caller shares one
   * DAO bound to this database.
   */
  private val _downloadSegmentsDao: Lazy<DownloadSegmentsDao> = lazy {
    DownloadSegmentsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // segment_key is the primary key, so each key has at most one row; both columns are TEXT
        // NOT NULL, the shape onValidateSchema expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_segment` (`segment_key` TEXT NOT NULL, `reference_count` TEXT NOT NULL, PRIMARY KEY(`segment_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id keeps a single hash row; INSERT OR REPLACE overwrites it if table creation
        // runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `downloaded_segment`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so observers of downloaded_segment learn of
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Expected shape: segment_key at primary-key position 1, reference_count at 0 (outside the
        // key), both required, no defaults, no foreign keys or indices.
        val _columnsDownloadedSegment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedSegment.put("segment_key", TableInfo.Column("segment_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedSegment.put("reference_count", TableInfo.Column("reference_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoDownloadedSegment: TableInfo = TableInfo("downloaded_segment", _columnsDownloadedSegment, mutableSetOf(), mutableSetOf())
        val _existingDownloadedSegment: TableInfo = read(connection, "downloaded_segment")
        // Any difference from the file's actual table, e.g. reference_count stored as INTEGER,
        // fails validation with both descriptions in the message.
        if (!_infoDownloadedSegment.equals(_existingDownloadedSegment)) {
          return RoomOpenDelegate.ValidationResult(false, "downloaded_segment(com.peltara.dwell.data.databases.models.v3.DownloadedSegment).\n Expected:\n" + _infoDownloadedSegment + "\n Found:\n" + _existingDownloadedSegment)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "downloaded_segment")

  public override fun clearAllTables() {
    // Deletes every row of downloaded_segment; false says no foreign keys need deferring.
    super.performClear(false, "downloaded_segment")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mapOf(DownloadSegmentsDao::class to DownloadSegmentsDao_Impl.getRequiredConverters())

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * No auto-migrations exist, so upgrades rely on migrations given to the builder or its
   * destructive fallback.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      mutableListOf()

  public override fun downloadSegmentsDao(): DownloadSegmentsDao = _downloadSegmentsDao.value

  private companion object {
    /**
     * Used both as the expected hash and the one written into room_master_table, so a file this
     * class creates carries the hash it checks for.
     */
    const val IDENTITY_HASH: String = "d22f6adae7d88ae0359d204def673553"
  }
}
