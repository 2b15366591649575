/*
 * Singleton that supplies the migration list for the scripture book database; allMigrations builds
 * a new list on each call, holding one Migration_1_to_2.
 */
package com.peltara.dwell.data.databases.scripture_books_db.scripture_book_migrations;

import androidx.room.migration.Migration;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScriptureBooksMigrations {
   public static final int $stable = 0;
   public static final ScriptureBooksMigrations INSTANCE = new ScriptureBooksMigrations();

   private ScriptureBooksMigrations() {
   }

   public final List<Migration> allMigrations() {
      return CollectionsKt.listOf(new Migration_1_to_2());
   }
}
