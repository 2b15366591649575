package com.peltara.dwell.data.databases.scripture_books_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.scripture_books_db.scripture_book_migrations.ScriptureBooksMigrations

/**
 * The public scripture books and chapters bundled with the app, copied into the app database when
 * it holds too few books.
 */
@Database(entities = [ScriptureBookEntity::class, ScriptureChapterEntity::class], version = 18, exportSchema = false)
@TypeConverters(Converters::class)
abstract class ScriptureBooksDatabase : RoomDatabase() {
    abstract fun scriptureBooksDao(): SimpleScriptureBooksDao

    abstract fun scriptureChaptersDao(): SimpleScriptureChaptersDao

    /**
     * An existing copy at an older version is upgraded by the registered migrations.
     */
    companion object {
        /**
         * Path under the app assets. Room copies this file on first open, so its tables must match
         * the entities or schema validation fails.
         */
        const val ASSET = "databases/scripture_books.db"

        /**
         * Opens the database, copying it from the bundled asset the first time.
         */
        fun build(context: Context): ScriptureBooksDatabase =
            Room.databaseBuilder(context, ScriptureBooksDatabase::class.java, "scripture_books_database")
                .createFromAsset(ASSET)
                .addMigrations(*ScriptureBooksMigrations.INSTANCE.allMigrations().toTypedArray())
                .build()
    }
}
