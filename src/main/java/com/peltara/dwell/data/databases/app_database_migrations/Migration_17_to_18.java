/*
 * Moves the schema from version 17 to 18 by adding `description`, `app_page_id` and
 * `audio_description` to `scripture_book_v4`. Each column sits behind the same existence check,
 * and migrate logs before calling the three helpers in that order.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * - add #addDescriptionToScriptureBook
 * - add #addAppPageIdToScriptureBook
 * - add audioDescriptionToScriptureBook
 */
public final class Migration_17_to_18 extends Migration {

    public static final int $stable = 8;

    public Migration_17_to_18() {
        super(17, 18);
    }
    private void addDescriptionToScriptureBook(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "scripture_book_v4", "description")) {
            // NOT NULL with default '' lets the column be added while rows are present, and those
            // rows get an empty description; the double space before TEXT has no effect on the
            // SQL.
            database.execSQL("ALTER TABLE `scripture_book_v4` " +
                "ADD COLUMN `description`  TEXT NOT NULL DEFAULT ''");
        }
    }
    private void addAppPageIdToScriptureBook(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "scripture_book_v4", "app_page_id")) {
            // A nullable INTEGER with no default, so books already stored read NULL.
            database.execSQL("ALTER TABLE `scripture_book_v4` " +
                "ADD COLUMN `app_page_id`  INTEGER");
        }
    }
    private void addAudioDescriptionToScriptureBook(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "scripture_book_v4", "audio_description")) {
            // Also nullable, so existing rows read NULL.
            database.execSQL("ALTER TABLE `scripture_book_v4` " +
                "ADD COLUMN `audio_description`  TEXT");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(17, 18)");
        addDescriptionToScriptureBook(database);
        addAppPageIdToScriptureBook(database);
        addAudioDescriptionToScriptureBook(database);
    }
}
