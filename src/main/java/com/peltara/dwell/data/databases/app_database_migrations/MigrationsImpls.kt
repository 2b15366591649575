package com.peltara.dwell.data.databases.app_database_migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app database's migrations, oldest first. There are none for 7 to 10; a database at those
 * versions is rebuilt by the destructive fallback.
 */
object Migrations {
    /**
     * Room chooses migrations by their start and end versions, not by list order. A new schema
     * version needs its step appended here.
     */
    fun allMigrations(): List<Migration> = listOf(
        Migration_5_to_6(), Migration_6_to_7(), Migration_10_to_11(), Migration_11_to_12(),
        Migration_12_to_13(), Migration_13_to_14(), Migration_14_to_15(), Migration_15_to_16(),
        Migration_16_to_17(), Migration_17_to_18(), Migration_18_to_19(), Migration_19_to_20(),
        Migration_20_to_21(), Migration_21_to_22(),
    )
}

/**
 * True when the table already has a column of that name, so a migration can skip adding it again.
 */
fun isFieldExist(db: SupportSQLiteDatabase, tableName: String, fieldName: String): Boolean =
    db.query("SELECT 1 FROM pragma_table_info(?) WHERE name = ?", arrayOf(tableName, fieldName)).use { it.moveToFirst() }
