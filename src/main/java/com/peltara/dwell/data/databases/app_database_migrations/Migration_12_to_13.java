/*
 * Moves the schema from version 12 to 13 by adding a nullable `symbols` TEXT column to
 * `app_page_section_item`, logging first.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * Add symbols field to AppPageSectionItemEntity table
 */
public final class Migration_12_to_13 extends Migration {

    public static final int $stable = 8;

    public Migration_12_to_13() {
        super(12, 13);
    }

    private void addSymbolsFieldToAppPageSectionItemEntity(SupportSQLiteDatabase database) {
        // The column is added only when the check reports it missing, so a table that already has
        // it does not hit SQLite's duplicate-column error; old rows get NULL.
        if (!MigrationsImplsKt.isFieldExist(database, "app_page_section_item", "symbols")) {
            database.execSQL("ALTER TABLE `app_page_section_item` " +
                "ADD COLUMN `symbols` TEXT DEFAULT NULL");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(12, 13)");
        addSymbolsFieldToAppPageSectionItemEntity(database);
    }
}
