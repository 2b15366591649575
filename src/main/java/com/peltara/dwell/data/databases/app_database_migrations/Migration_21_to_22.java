/*
 * Moves the schema from version 21 to 22 by adding a `scriptureTranslationBooks` TEXT column to
 * `translation`, logging first.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * - add field scriptureTranslationBooks to translation
 */
public final class Migration_21_to_22 extends Migration {

    public static final int $stable = 8;

    public Migration_21_to_22() {
        super(21, 22);
    }
    private void addScriptureTranslationBooksToTranslation(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "translation", "scriptureTranslationBooks")) {
            // A NOT NULL column needs a default on ALTER, so existing translations get an empty
            // string; the check skips the add when the column is already present.
            database.execSQL("ALTER TABLE `translation` " +
                "ADD COLUMN `scriptureTranslationBooks` TEXT NOT NULL DEFAULT ''");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(21, 22)");
        addScriptureTranslationBooksToTranslation(database);
    }
}
