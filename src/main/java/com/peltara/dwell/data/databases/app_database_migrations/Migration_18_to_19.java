/*
 * Moves the schema from version 18 to 19 by adding one integer flag column, defaulted to 0, to
 * `dwell_user`.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * - add #addAlexaLinkedToDwellUser
 */
public final class Migration_18_to_19 extends Migration {

    public static final int $stable = 8;

    public Migration_18_to_19() {
        super(18, 19);
    }
    private void addAlexaLinkedToDwellUser(SupportSQLiteDatabase database) {
        if (!MigrationsImplsKt.isFieldExist(database, "dwell_user", "alexa_linked")) {
            // NOT NULL DEFAULT 0 lets the column be added to a populated table and leaves every
            // existing user with 0; the step is skipped if the column already exists.
            database.execSQL("ALTER TABLE `dwell_user` " +
                "ADD COLUMN `alexa_linked` INTEGER NOT NULL DEFAULT 0");
        }
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(18, 19)");
        addAlexaLinkedToDwellUser(database);
    }
}
