/*
 * Moves the schema from version 19 to 20 by adding a `createdAt` INTEGER column, defaulting to 0,
 * to `listening_plan_subscription_v4` and `content_subscription`; migrate logs and adds them in
 * that order.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * - add #addCreatedAtToListeningPlanSubscription
 * - add #addCreatedAtToContentSubscription
 */
public final class Migration_19_to_20 extends Migration {

    public static final int $stable = 8;

    public Migration_19_to_20() {
        super(19, 20);
    }
    private void addCreatedAtToListeningPlanSubscription(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "listening_plan_subscription_v4", "createdAt")) {
            // Rows present before this step get 0, since a NOT NULL column added by ALTER needs a
            // default.
            database.execSQL("ALTER TABLE `listening_plan_subscription_v4` " +
                "ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
        }
    }
    private void addCreatedAtToContentSubscription(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "content_subscription", "createdAt")) {
            // Same pattern for the table created by Migration_14_to_15; the check skips a table
            // that already has the column.
            database.execSQL("ALTER TABLE `content_subscription` " +
                "ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
        }
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(19, 20)");
        addCreatedAtToListeningPlanSubscription(database);
        addCreatedAtToContentSubscription(database);
    }
}
