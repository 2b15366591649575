/*
 * Moves the schema from version 20 to 21 by removing everything tied to three devotional item
 * types. It deletes matching rows from five shared item tables. It then drops the two devotion
 * indexes and the `devotion_entry` and `devotion_plan` tables created by Migration_6_to_7.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * - remove devotionalPlans tables
 * - remove devotionEntries tables
 */
public final class Migration_20_to_21 extends Migration {

    public static final int $stable = 8;

    public Migration_20_to_21() {
        super(20, 21);
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // A literal SQL list spliced into each IN clause, giving for example `item_type IN
        // ('DevotionalPlan', ...)`; every table named below must exist at version 20, or execSQL
        // throws.
        String devotionalPlansTypes = "'DevotionalPlan', 'DevotionalPlanTrack', 'DevotionalPlanIntroductionTrack'";
        database.execSQL("DELETE FROM favorite_item WHERE item_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DELETE FROM queue_item WHERE item_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DELETE FROM recent_listen_to WHERE item_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DELETE FROM downloaded_item WHERE item_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DELETE FROM playable_item_info WHERE item_type IN ("+devotionalPlansTypes+")");
        // `playable_item_info` is cleared twice: once for rows of these types and once for rows
        // whose parent is of one of these types.
        database.execSQL("DELETE FROM playable_item_info WHERE parent_item_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DELETE FROM app_page_section_item WHERE source_object_type IN ("+devotionalPlansTypes+")");
        database.execSQL("DROP INDEX IF EXISTS `index_devotion_entry_id`");
        database.execSQL("DROP INDEX IF EXISTS `index_devotion_plan_id`");
        database.execSQL("DROP TABLE IF EXISTS `devotion_entry`");
        database.execSQL("DROP TABLE IF EXISTS `devotion_plan`");
    }
}
