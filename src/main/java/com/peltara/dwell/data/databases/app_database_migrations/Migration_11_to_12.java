/*
 * Moves the schema from version 11 to 12 by creating the `dwell_reminders` table; migrate logs and
 * then runs the single CREATE.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * Create DwellReminders table
 */
public final class Migration_11_to_12 extends Migration {

    public static final int $stable = 8;

    public Migration_11_to_12() {
        super(11, 12);
    }

    private void createDwellRemindersTable(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present, and an existing
        // table keeps whatever columns it has; only `uuid` may hold NULL, and `id` alone is the
        // primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `dwell_reminders` "+
            "(`id` INTEGER NOT NULL, "+
            "`contentId` INTEGER NOT NULL, "+
            "`contentType` TEXT NOT NULL, "+
            "`contentTitle` TEXT NOT NULL, "+
            "`options` TEXT NOT NULL, "+
            " `enabled` INTEGER NOT NULL, "+
            "`uuid` TEXT, "+
            "PRIMARY KEY(`id`))");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(11, 12)");
        createDwellRemindersTable(database);
    }
}
