/*
 * Moves the schema from version 16 to 17 by adding four announcement-related columns to
 * `dwell_user`, the table created by Migration_13_to_14. migrate logs, then calls the helpers in
 * an order that differs from the order they are written in. ADD COLUMN appends to the table, so
 * that call order fixes the order of the new columns.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. add ShowUnreadAnnouncementBadge
 * 2. add UnreadAnnouncements
 * 3. add EnabledAnnouncementCategoryIds
 * 4. add AnnouncementsLastViewedAt
 */
public final class Migration_16_to_17 extends Migration {

    public static final int $stable = 8;

    public Migration_16_to_17() {
        super(16, 17);
    }
    private void addUnreadAnnouncements(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "dwell_user", "unreadAnnouncements")) {
            // SQLite needs a non-null default for a NOT NULL column added to a table that may have
            // rows, so existing users get 0.
            database.execSQL("ALTER TABLE `dwell_user` " +
                "ADD COLUMN `unreadAnnouncements` INTEGER NOT NULL DEFAULT 0");
        }
    }
    private void addShowUnreadAnnouncementBadge(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "dwell_user", "showUnreadAnnouncementBadge")) {
            database.execSQL("ALTER TABLE `dwell_user` " +
                "ADD COLUMN `showUnreadAnnouncementBadge` INTEGER NOT NULL DEFAULT 0");
        }
    }
    private void addEnabledAnnouncementCategoryIds(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "dwell_user", "enabledAnnouncementCategoryIds")) {
            // Existing rows get an empty string rather than NULL, which keeps the NOT NULL
            // constraint satisfied.
            database.execSQL("ALTER TABLE `dwell_user` " +
                "ADD COLUMN `enabledAnnouncementCategoryIds` TEXT NOT NULL DEFAULT ''");
        }
    }
    private void addAnnouncementsLastViewedAt(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "dwell_user", "announcementsLastViewedAt")) {
            // There is no default and no NOT NULL, so existing rows read NULL here.
            database.execSQL("ALTER TABLE `dwell_user` " +
                "ADD COLUMN `announcementsLastViewedAt` INTEGER");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(16, 17)");
        addShowUnreadAnnouncementBadge(database);
        addUnreadAnnouncements(database);
        addEnabledAnnouncementCategoryIds(database);
        addAnnouncementsLastViewedAt(database);
    }
}
