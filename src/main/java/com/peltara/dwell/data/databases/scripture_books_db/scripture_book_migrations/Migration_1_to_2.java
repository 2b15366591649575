/*
 * Upgrades the scripture book database from schema version 17 to 18 by adding three columns to the
 * scripture_book_v4 table. migrate logs the step and then runs one guarded helper per column. Each
 * helper issues ALTER TABLE only when isFieldExist reports the column absent, so a column that is
 * already present is left untouched and the statement is not repeated.
 */
package com.peltara.dwell.data.databases.scripture_books_db.scripture_book_migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltara.dwell.data.databases.app_database_migrations.MigrationsImplsKt;
import com.peltara.dwell.utils.LogHelperKt;

public final class Migration_1_to_2 extends Migration {
   public static final int $stable = 8;

   public Migration_1_to_2() {
      super(17, 18);
   }

   private final void addAppPageIdToScriptureBook(SupportSQLiteDatabase db) {
      if (!MigrationsImplsKt.isFieldExist(db, "scripture_book_v4", "app_page_id")) {
         db.execSQL("ALTER TABLE `scripture_book_v4` ADD COLUMN `app_page_id`  INTEGER");
      }
   }

   private final void addAudioDescriptionToScriptureBook(SupportSQLiteDatabase db) {
      if (!MigrationsImplsKt.isFieldExist(db, "scripture_book_v4", "audio_description")) {
         db.execSQL("ALTER TABLE `scripture_book_v4` ADD COLUMN `audio_description`  TEXT");
      }
   }

   private final void addDescriptionToScriptureBook(SupportSQLiteDatabase db) {
      if (!MigrationsImplsKt.isFieldExist(db, "scripture_book_v4", "description")) {
         // SQLite refuses to add a NOT NULL column without a non-null default, so the empty-string
         // default fills description on every existing row.
         db.execSQL("ALTER TABLE `scripture_book_v4` ADD COLUMN `description`  TEXT NOT NULL DEFAULT ''");
      }
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      LogHelperKt.log(this, "Migration(17, 18)");
      this.addDescriptionToScriptureBook(database);
      this.addAppPageIdToScriptureBook(database);
      this.addAudioDescriptionToScriptureBook(database);
   }
}
