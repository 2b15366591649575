/*
 * Moves the schema from version 15 to 16 by creating three listening-plan tables:
 * `listening_plan_subscription_v4`, `listening_plan_v4` and `listening_plan_day`. migrate logs,
 * then creates them one after another. No foreign keys are declared, so the order only sets the
 * creation sequence, and SQLite does not enforce the id links between the tables.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Create ListeningPlanSubscription table
 * 2. Create ListeningPlan table
 * 3. Create listeningPlanDay table
 */
public final class Migration_15_to_16 extends Migration {

    public static final int $stable = 8;

    public Migration_15_to_16() {
        super(15, 16);
    }

    private void createListeningPlanSubscriptions(SupportSQLiteDatabase database) {
        // One row per plan, keyed on `planId`; `upNextLpDayId` is the only nullable column.
        // Migration_19_to_20 later adds `createdAt`.
        database.execSQL("CREATE TABLE IF NOT EXISTS `listening_plan_subscription_v4` (`planId` INTEGER NOT NULL, `completedDaysCount` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `upNextLpDayId` INTEGER, PRIMARY KEY(`planId`))");
    }
    private void createListeningPlans(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `listening_plan_v4` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `groupId` INTEGER, `listeningModeRaw` TEXT NOT NULL, `listeningPlanDaysCount` INTEGER NOT NULL, `images` TEXT NOT NULL, `duration` REAL NOT NULL, `availableForSamplePlanUsers` INTEGER NOT NULL, `description` TEXT NOT NULL, `availableOn` INTEGER, `cacheDate` INTEGER, PRIMARY KEY(`id`))");
    }
    private void createListeningPlanDays(SupportSQLiteDatabase database) {
        // `tracks` is the only nullable column; `listeningPlanId` and `position` are plain
        // integers with no index or uniqueness, so duplicates are not rejected.
        database.execSQL("CREATE TABLE IF NOT EXISTS `listening_plan_day` (`id` INTEGER NOT NULL, `listeningPlanId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `listenOn` TEXT NOT NULL, `name` TEXT NOT NULL, `scriptureReferences` TEXT NOT NULL, `availableForSamplePlanUsers` INTEGER NOT NULL, `favorited` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `tracks` TEXT, PRIMARY KEY(`id`))");
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(15, 16)");
        createListeningPlanSubscriptions(database);
        createListeningPlans(database);
        createListeningPlanDays(database);
    }
}
