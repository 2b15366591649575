/*
 * Moves the schema from version 5 to 6 by adding a nullable `listening_mode` TEXT column to
 * `listening_plan` and a nullable `listen_on` INTEGER column to `listening_plan_track`; migrate
 * logs, then calls the two helpers in that order.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Add listening_mode field to ListeningPlan
 * 2. Add listen_on field to ListeningPlanTrack
 */
public final class Migration_5_to_6 extends Migration {

    public static final int $stable = 8;

    public Migration_5_to_6() {
        super(5, 6);
    }

    private void addListeningModeFieldToListeningPlan(SupportSQLiteDatabase database) {
        // Each helper adds its column only when the existence check reports it absent, so a table
        // that already has it does not trigger SQLite's duplicate-column error.
        if (!MigrationsImplsKt.isFieldExist(database, "listening_plan", "listening_mode")) {
            database.execSQL("ALTER TABLE `listening_plan` " +
                "ADD COLUMN `listening_mode` TEXT");
        }
    }
    private void addListeninOnFieldToListeningPlanTrack(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "listening_plan_track", "listen_on")) {
            database.execSQL("ALTER TABLE `listening_plan_track` " +
                "ADD COLUMN `listen_on` INTEGER");
        }
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(5, 6)");
        addListeningModeFieldToListeningPlan(database);
        addListeninOnFieldToListeningPlanTrack(database);
    }
}
