/*
 * Builds the INSERT OR REPLACE statement Room uses to write a FavoriteEntity into favorite_item,
 * and binds the entity's six fields to it in column order.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class FavoriteEntityInsertAdapter : EntityInsertAdapter<FavoriteEntity>() {
  /**
   * A row that clashes on a unique constraint is replaced instead of making the insert fail.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `favorite_item` (`id`,`item_id`,`item_type`,`updated_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: FavoriteEntity) {
    statement.bindText(1, entity.favoriteId)
    statement.bindLong(2, entity.itemID)
    statement.bindText(3, entity.itemType)
    // Each date goes through Converters.dateToTimestamp before it is bound as a Long.
    statement.bindLong(4, Converters.dateToTimestamp(entity.updatedAt))
    statement.bindLong(5, Converters.dateToTimestamp(entity.deletedAt))
    statement.bindLong(6, Converters.dateToTimestamp(entity.syncedAt))
  }
}
