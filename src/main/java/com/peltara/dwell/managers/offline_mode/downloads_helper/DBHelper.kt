/*
 * Provides media3 with a SQLite database under a fixed name as its DatabaseProvider; the schema
 * version is 1 and the create and upgrade hooks do nothing.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.media3.database.DatabaseProvider

class DBHelper(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, 1), DatabaseProvider {
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * DB_NAME is mutable, and each constructor reads it, so a new name affects only helpers
         * created afterwards.
         */
        var DB_NAME = "offline_cache_db"
    }
}
