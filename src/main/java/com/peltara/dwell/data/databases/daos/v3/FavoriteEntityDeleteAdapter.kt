/*
 * Builds the statement Room runs to delete a favorite_item row, matching the row by the entity's
 * favoriteId.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.models.v3.FavoriteEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class FavoriteEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<FavoriteEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `favorite_item` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: FavoriteEntity) {
    // favoriteId fills the single placeholder, which is the id in the WHERE clause.
    statement.bindText(1, entity.favoriteId)
  }
}
