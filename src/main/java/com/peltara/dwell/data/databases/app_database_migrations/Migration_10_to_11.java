/*
 * Moves the schema from version 10 to 11 by adding a nullable `listen_on_value` TEXT column to
 * `listening_plan_track` and `devotion_entry`; migrate logs, then calls the two helpers in that
 * order.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Add listen_on_value field to ListeningPlanTrack
 * 2. Add listen_on_value field to DevotionEntry
 */
public final class Migration_10_to_11 extends Migration {

    public static final int $stable = 8;

    public Migration_10_to_11() {
        super(10, 11);
    }
    private void addlistenOnValueFieldToListeningPlanTrack(SupportSQLiteDatabase database) {
        // The ALTER is skipped when the column is already there, since SQLite rejects a duplicate
        // column name; the added column reads NULL on existing rows.
        if (!MigrationsImplsKt.isFieldExist(database, "listening_plan_track", "listen_on_value")) {
            database.execSQL("ALTER TABLE `listening_plan_track` " +
                "ADD COLUMN `listen_on_value` TEXT DEFAULT NULL");
        }
    }
    private void addlistenOnValueFieldToDevotionEntry(SupportSQLiteDatabase database) {
        // `devotion_entry` is created by Migration_6_to_7 and dropped again by Migration_20_to_21.
        if (!MigrationsImplsKt.isFieldExist(database, "devotion_entry", "listen_on_value")) {
            database.execSQL("ALTER TABLE `devotion_entry` " +
                "ADD COLUMN `listen_on_value` TEXT DEFAULT NULL");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(10, 11)");
        addlistenOnValueFieldToListeningPlanTrack(database);
        addlistenOnValueFieldToDevotionEntry(database);
    }
}
