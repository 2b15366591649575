/*
 * Moves the schema from version 14 to 15 by creating `content_subscription` and
 * `pending_completion`; migrate logs, then creates them in that order, and neither refers to the
 * other.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Create ContentSubscription table
 * 2. Create PendingCompletion table
 */
public final class Migration_14_to_15 extends Migration {

    public static final int $stable = 8;

    public Migration_14_to_15() {
        super(14, 15);
    }

    private void createContentSubscription(SupportSQLiteDatabase database) {
        // The key is the pair (`contentId`, `contentType`), so one id can appear once per content
        // type; the up-next columns are the only nullable ones. Migration_19_to_20 adds
        // `createdAt` here.
        database.execSQL("CREATE TABLE IF NOT EXISTS `content_subscription` (`contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `status` TEXT NOT NULL, `contentCompletedCount` INTEGER NOT NULL, `contentCount` INTEGER NOT NULL, `contentSubscriptionCompletionCount` INTEGER NOT NULL, `upNextContentId` INTEGER, `upNextContentType` TEXT, PRIMARY KEY(`contentId`, `contentType`))");
    }

    private void createPendingCompletion(SupportSQLiteDatabase database) {
        // Keyed on (`itemId`, `itemType`); inserting a second row with the same pair fails the
        // primary-key constraint.
        database.execSQL("CREATE TABLE IF NOT EXISTS `pending_completion` (`itemType` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `itemType`))");
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(14, 15)");
        createContentSubscription(database);
        createPendingCompletion(database);
    }
}
