/*
 * Supplies the statement the DAO's delete methods run: it removes the user_playlist row whose id
 * equals the entity's playListId, bound as the only value at index 1.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.models.UserPlayListLegacy

class UserPlayListLegacyDeleteAdapter : EntityDeleteOrUpdateAdapter<UserPlayListLegacy>()
    {
  public override fun createQuery(): String = "DELETE FROM `user_playlist` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: UserPlayListLegacy) {
    statement.bindText(1, entity.playListId)
  }
}
