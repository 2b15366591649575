/*
 * Moves the schema from version 13 to 14. It adds a nullable `contains_apocrypha` INTEGER column
 * to `translation` and drops `scripture_book` and `scripture_chapter` with all their rows. It then
 * creates `scripture_book_v4`, `scripture_chapter_v4`, `voice_artist_info` and `dwell_user`.
 * migrate logs and runs the helpers in a fixed sequence. The dropped and created tables have
 * different names and nothing is copied between them, so the new tables start empty.
 */
package com.peltara.dwell.data.databases.app_database_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.utils.LogHelperKt;

/**
 * <p>
 * 1. Add containsApocrypha field to Translation table
 * 2. Drop ScripturesBook table
 * 3. Drop ScripturesChapter table
 * 4. Add ScripturesBookV4 table
 * 5. Add ScripturChapterV4 table
 * 6. Add VoiceArtistInfo table
 * 7. Add DwellUser table
 */
public final class Migration_13_to_14 extends Migration {

    public static final int $stable = 8;

    public Migration_13_to_14() {
        super(13, 14);
    }

    private void addContainApocryphaToTranslation(SupportSQLiteDatabase database) {
        // Guarded like the other column additions: there is no ALTER when the column exists, and
        // existing translations read NULL.
        if (!MigrationsImplsKt.isFieldExist(database, "translation", "contains_apocrypha")) {
            database.execSQL("ALTER TABLE `translation` " +
                "ADD COLUMN `contains_apocrypha` INTEGER DEFAULT NULL");
        }
    }
    private void dropScriptureBooks(SupportSQLiteDatabase database) {
        // IF EXISTS keeps this from failing when the old table was never created; any rows in it
        // are lost.
        database.execSQL("DROP TABLE IF EXISTS scripture_book");
    }
    private void dropScriptureChapters(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS scripture_chapter");
    }
    private void createScriptureBooksV4(SupportSQLiteDatabase database) {
        // `scripture_chapters_last_updated_at`, `chapters_count`, `images` and
        // `available_for_sample_plan_users` may be NULL; every other column is required.
        database.execSQL("CREATE TABLE IF NOT EXISTS `scripture_book_v4` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `testament` TEXT NOT NULL, `duration` REAL NOT NULL, `scripture_chapters_last_updated_at` INTEGER, `chapters_count` INTEGER, `images` TEXT, `available_for_sample_plan_users` INTEGER, PRIMARY KEY(`id`))");
    }
    private void createScriptureBookCahptersV4(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `scripture_chapter_v4` (`id` INTEGER NOT NULL, `scripture_book_id` INTEGER NOT NULL, `numeral` INTEGER NOT NULL, `verse_count` INTEGER NOT NULL, `duration` REAL NOT NULL, `available_voiceover_artist_ids` TEXT NOT NULL, `scripture_references` TEXT, PRIMARY KEY(`id`))");
    }
    private void createVoiceArtistInfo(SupportSQLiteDatabase database) {
        // `enabled` is the only column here with a default, 1, so an INSERT that omits it stores
        // 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS `voice_artist_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country` TEXT NOT NULL, `description` TEXT NOT NULL, `scriptureTranslationId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
    }

    private void createDwellUser(SupportSQLiteDatabase database) {
        // `group` is backquoted because GROUP is an SQL keyword; Migration_16_to_17 and
        // Migration_18_to_19 later add more columns to this table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `dwell_user` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `anonymous` INTEGER NOT NULL, `showApocrypha` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `hasUsedTrial` INTEGER NOT NULL, `enabledVoiceoverArtistIds` TEXT NOT NULL, `subscription` TEXT, `group` TEXT, `activeSubscriptions` TEXT, PRIMARY KEY(`id`))");
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        LogHelperKt.log(this, "Migration(13, 14)");
        addContainApocryphaToTranslation(database);
        dropScriptureBooks(database);
        dropScriptureChapters(database);
        createScriptureBooksV4(database);
        createScriptureBookCahptersV4(database);
        createVoiceArtistInfo(database);
        createDwellUser(database);
    }
}
