/*
 * Gives Room the open delegate for the bundled scripture books database: how to create and drop
 * its two tables, and how to check that an opened file has the expected schema. On creation the
 * identity hash is written into room_master_table, and Room compares the stored hash with this one
 * when it opens the file. The two DAOs are built lazily, once each, on first request. A column
 * change has to be made in createAllTables, in onValidateSchema and in the bundled asset alike, or
 * validation fails at open.
 */
package com.peltara.dwell.data.databases.scripture_books_db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of ScriptureBooksDatabase (schema version 18), written in the form of Room's
 * generated code: its two tables have the same columns as in DwellDataBase.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ScriptureBooksDatabase_Impl : ScriptureBooksDatabase() {
  /**
   * Built on first request and then reused; Kotlin's lazy is synchronized by default, so
   * concurrent callers get the same instance.
   */
  private val _simpleScriptureBooksDao: Lazy<SimpleScriptureBooksDao> = lazy {
    SimpleScriptureBooksDao_Impl(this)
  }

  private val _simpleScriptureChaptersDao: Lazy<SimpleScriptureChaptersDao> = lazy {
    SimpleScriptureChaptersDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must match the @Database version of 18, and the same constant is passed as both
    // the identity and the legacy hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(18, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types, nullability and primary key here must match what onValidateSchema
        // expects below, or a freshly created database would fail its own check.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scripture_book_v4` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `testament` TEXT NOT NULL, `duration` REAL NOT NULL, `available_for_sample_plan_users` INTEGER, `scripture_chapters_last_updated_at` INTEGER, `chapters_count` INTEGER, `images` TEXT, `description` TEXT NOT NULL, `app_page_id` INTEGER, `audio_description` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scripture_chapter_v4` (`id` INTEGER NOT NULL, `scripture_book_id` INTEGER NOT NULL, `numeral` INTEGER NOT NULL, `verse_count` INTEGER NOT NULL, `duration` REAL NOT NULL, `available_voiceover_artist_ids` TEXT NOT NULL, `scripture_references` TEXT, PRIMARY KEY(`id`))")
        // Room reads this stored hash on later opens and compares it with IDENTITY_HASH.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // Only the two data tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `scripture_book_v4`")
        connection.execSQL("DROP TABLE IF EXISTS `scripture_chapter_v4`")
      }

      // No seed rows are inserted here.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking for the two tables each time the database opens, so invalidation
      // observers on them work.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Nothing extra runs before or after migrations; the migrations themselves come from the
      // list added in build.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // opened file; the first mismatch returns a failure with both descriptions, and only when
      // both tables match is the result valid.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsScriptureBookV4: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are the column name, type, notNull flag, primary key position (1 for id, 0 for
        // the rest), default value and origin.
        _columnsScriptureBookV4.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("testament", TableInfo.Column("testament", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Columns marked false here are the ones without NOT NULL in the create statement, and the
        // two must stay in step.
        _columnsScriptureBookV4.put("available_for_sample_plan_users", TableInfo.Column("available_for_sample_plan_users", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("scripture_chapters_last_updated_at", TableInfo.Column("scripture_chapters_last_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("chapters_count", TableInfo.Column("chapters_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("app_page_id", TableInfo.Column("app_page_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureBookV4.put("audio_description", TableInfo.Column("audio_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets mean no foreign keys and no indices are expected on this table.
        val _infoScriptureBookV4: TableInfo = TableInfo("scripture_book_v4", _columnsScriptureBookV4, mutableSetOf(), mutableSetOf())
        // Reads the columns, keys and indices the table actually has on this connection.
        val _existingScriptureBookV4: TableInfo = read(connection, "scripture_book_v4")
        if (!_infoScriptureBookV4.equals(_existingScriptureBookV4)) {
          return RoomOpenDelegate.ValidationResult(false, "scripture_book_v4(com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity).\n Expected:\n" + _infoScriptureBookV4 + "\n Found:\n" + _existingScriptureBookV4)
        }
        val _columnsScriptureChapterV4: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScriptureChapterV4.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("scripture_book_id", TableInfo.Column("scripture_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("numeral", TableInfo.Column("numeral", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("verse_count", TableInfo.Column("verse_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("available_voiceover_artist_ids", TableInfo.Column("available_voiceover_artist_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScriptureChapterV4.put("scripture_references", TableInfo.Column("scripture_references", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Same check for the chapter table: id is the only primary key column, and
        // scripture_references is its only nullable column.
        val _infoScriptureChapterV4: TableInfo = TableInfo("scripture_chapter_v4", _columnsScriptureChapterV4, mutableSetOf(), mutableSetOf())
        val _existingScriptureChapterV4: TableInfo = read(connection, "scripture_chapter_v4")
        if (!_infoScriptureChapterV4.equals(_existingScriptureChapterV4)) {
          return RoomOpenDelegate.ValidationResult(false, "scripture_chapter_v4(com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity).\n Expected:\n" + _infoScriptureChapterV4 + "\n Found:\n" + _existingScriptureChapterV4)
        }
        // Both tables matched, so opening continues.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered; only the two tables are tracked for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "scripture_book_v4", "scripture_chapter_v4")

  public override fun clearAllTables() {
    // Passes false for foreign keys because neither table declares any.
    super.performClear(false, "scripture_book_v4", "scripture_chapter_v4")
  }

  /**
   * Lists, per DAO, the converter classes its implementation needs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
    SimpleScriptureBooksDao::class to SimpleScriptureBooksDao_Impl.requiredConverters,
    SimpleScriptureChaptersDao::class to SimpleScriptureChaptersDao_Impl.requiredConverters,
  )

  /**
   * Empty because the database has no auto migrations; every upgrade comes from the manual
   * migrations added in build.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      mutableListOf()

  /**
   * Returns the same DAO instance on every call.
   */
  public override fun scriptureBooksDao(): SimpleScriptureBooksDao = _simpleScriptureBooksDao.value

  public override fun scriptureChaptersDao(): SimpleScriptureChaptersDao =
      _simpleScriptureChaptersDao.value

  private companion object {
    // The same hash is written into room_master_table of the bundled copy.
    const val IDENTITY_HASH: String = "392cf11a8de765f4c22adc59a1a45939"
  }
}
