/*
 * Checks how DwellDataBaseProvider opens database files left at older versions. Running under a
 * plain Application keeps the app's own start-up work out, so only the test writes the file at the
 * app's database path. The first test copies the bundled preloaded database, rebuilds three tables
 * and devotion_plan in their version-18 shape, adds rows, and marks the file as version 18. It
 * then opens the file through the provider and reads the migrated schema and rows both in raw SQL
 * and through a DAO. The second test writes a version-8 file and expects to get back an empty
 * database at version 22.
 */
package com.peltara.dwell.data.databases

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A database file left at version 18 opens at 22 through the app's own migrations, keeping its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseMigrationTest {

    @Test
    fun version18FileOpensAtVersion22() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The databases directory does not exist yet in a fresh Robolectric sandbox, so it is
        // created before the copy.
        val file = context.getDatabasePath("dwell_database").apply { parentFile!!.mkdirs() }
        context.resources.openRawResource(R.raw.dwell_database_preloaded).use { input -> file.outputStream().use { input.copyTo(it) } }
        // turn the shipped v22 file back into v18: the tables without the columns 19..22 added, and the devotion tables 21 drops
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            listOf(
                "translation" to "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `abbreviation` TEXT NOT NULL, `official_abbreviation` TEXT NOT NULL, `language` TEXT NOT NULL, `contains_apocrypha` INTEGER, PRIMARY KEY(`id`)",
                "listening_plan_subscription_v4" to "`planId` INTEGER NOT NULL, `completedDaysCount` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `upNextLpDayId` INTEGER, PRIMARY KEY(`planId`)",
                "content_subscription" to "`contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `status` TEXT NOT NULL, `contentCompletedCount` INTEGER NOT NULL, `contentCount` INTEGER NOT NULL, `contentSubscriptionCompletionCount` INTEGER NOT NULL, `upNextContentId` INTEGER, `upNextContentType` TEXT, PRIMARY KEY(`contentId`, `contentType`)",
            ).forEach { (table, columns) -> db.execSQL("DROP TABLE `$table`"); db.execSQL("CREATE TABLE `$table` ($columns)") }
            // Gives devotion_plan a single column, since only its presence and later absence
            // matter.
            db.execSQL("CREATE TABLE `devotion_plan` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The six values follow the six columns of the version-18 translation table, with 0
            // for contains_apocrypha.
            db.execSQL("INSERT INTO translation VALUES (1, 'World English Bible', 'WEB', 'WEB', 'English', 0)")
            // Sets planId 1, completedDaysCount 2, complete 0 and upNextLpDayId 1003. The 2 is
            // read back after migration to show that the row survived.
            db.execSQL("INSERT INTO listening_plan_subscription_v4 VALUES (1, 2, 0, 1003)")
            // Adds two favourites: one on a ScriptureChapter and one on a DevotionalPlan. Only the
            // first is expected to remain after migration.
            db.execSQL("INSERT INTO favorite_item (id, item_id, item_type, deleted_at) VALUES ('a', 1001, 'ScriptureChapter', 0), ('b', 5, 'DevotionalPlan', 0)")
            // Writes SQLite's user_version, which decides which migrations run when the file is
            // opened: here 18 to 22.
            db.version = 18
        }

        val database = DwellDataBaseProvider(context).dwellDataBase
        runBlocking(Dispatchers.IO) {
            // Room opens the file, and so runs the migrations, only when the helper's database is
            // first requested, which happens here.
            val sql = database.openHelper.writableDatabase
            assertEquals(22, sql.version)
            sql.query("SELECT abbreviation, scriptureTranslationBooks FROM translation").use {
                // The kept row is expected to read "" in the scriptureTranslationBooks column that
                // a later version added.
                assertTrue(it.moveToFirst()); assertEquals("WEB", it.getString(0)); assertEquals("", it.getString(1))
            }
            sql.query("SELECT completedDaysCount, createdAt FROM listening_plan_subscription_v4").use {
                // Likewise, createdAt on the existing plan subscription is expected to read 0.
                assertTrue(it.moveToFirst()); assertEquals(2, it.getInt(0)); assertEquals(0L, it.getLong(1))
            }
            sql.query("SELECT count(*) FROM sqlite_master WHERE name = 'devotion_plan'").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
            // the app's DAO reads what the migrations kept: the chapter favourite, not the devotional plan one
            assertEquals(listOf(1001L to "ScriptureChapter"), database.favoritesDao().userFavorites(10).map { it.itemID to it.itemType })
        }
        // Closes the database so the next test can replace and reopen the same file.
        database.close()
    }

    @Test
    fun versionWithoutMigrationPathIsRebuilt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val file = context.getDatabasePath("dwell_database").apply { parentFile!!.mkdirs() }
        // The table keeps only two columns, the least needed to hold one favourite row that can
        // then be looked for.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE favorite_item (id TEXT PRIMARY KEY, item_id INTEGER)")
            db.execSQL("INSERT INTO favorite_item VALUES ('a', 1001)")
            db.version = 8 // no migrations from 7 to 10
        }
        val database = DwellDataBaseProvider(context).dwellDataBase
        runBlocking(Dispatchers.IO) {
            // With no migration path from 8, the test expects a file rebuilt at version 22 and the
            // inserted favourite gone.
            assertEquals(22, database.openHelper.writableDatabase.version)
            assertTrue(database.favoritesDao().userFavorites(10).isEmpty())
        }
        database.close()
    }
}
