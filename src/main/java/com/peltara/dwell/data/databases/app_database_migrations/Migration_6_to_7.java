/*
 * Moves the schema from version 6 to 7 by creating the `devotion_plan` and `devotion_entry`
 * tables, each with an index on `id`. migrate logs, then creates the plan table before the entry
 * table. No foreign key links the two tables, so SQLite does not require this order.
 * Migration_10_to_11 adds a column to `devotion_entry`, and Migration_20_to_21 drops both tables
 * and both indexes by these names.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Add DevotionPlan table
 * 2. Add DevotionEntry table
 */
public final class Migration_6_to_7 extends Migration {

    public static final int $stable = 8;

    public Migration_6_to_7() {
        super(6, 7);
    }

    private void createDevotionPlansTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `devotion_plan` (" +
            "`id` INTEGER NOT NULL, " +
            "`name` TEXT NOT NULL, " +
            "`description` TEXT NOT NULL, " +
            "`duration` REAL NOT NULL, " +
            "`availableForSamplePlanUsers` INTEGER NOT NULL, " +
            "`createdAt` INTEGER, " +
            "`updatedAt` INTEGER, " +
            "`introduction` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`))");
        // The index repeats the primary key column; its name must stay `index_devotion_plan_id`
        // because Migration_20_to_21 drops it by that name.
        database.execSQL("CREATE INDEX IF NOT EXISTS "+
            "index_devotion_plan_id ON  devotion_plan(id)");
    }
    private void createDevotionEntriesTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `devotion_entry` (" +
            "`id` INTEGER NOT NULL, " +
            "`devotionalPlanId` INTEGER NOT NULL, " +
            "`name` TEXT NOT NULL, " +
            "`position` INTEGER NOT NULL, " +
            "`duration` REAL NOT NULL, " +
            "`availableForSamplePlanUsers` INTEGER NOT NULL, " +
            "`listenOn` INTEGER, " +
            "`createdAt` INTEGER, " +
            "`updatedAt` INTEGER, " +
            "`audioTrack` TEXT, " +
            "PRIMARY KEY(`id`))");
        // The same holds for entries: `index_devotion_entry_id` is the name Migration_20_to_21
        // removes.
        database.execSQL("CREATE INDEX IF NOT EXISTS "+
            "index_devotion_entry_id ON  devotion_entry(id)");

    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(6, 7)");
        createDevotionPlansTable(database);
        createDevotionEntriesTable(database);
    }
}
