/*
 * Supplies the INSERT OR REPLACE statement behind the DAO's insert and update methods, writing all
 * six user_playlist columns and replacing any row that has the same id.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.UserPlayListLegacy

class UserPlayListLegacyInsertAdapter : EntityInsertAdapter<UserPlayListLegacy>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `user_playlist` (`id`,`title`,`updated_at`,`created_at`,`deleted_at`,`synced_at`) VALUES (?,?,?,?,?,?)"

  /**
   * Indexes 1 to 6 follow the column list in createQuery; each of the four Date fields is bound
   * through Converters.dateToTimestamp and bindLong, never bindNull.
   */
  public override fun bind(statement: SQLiteStatement, entity: UserPlayListLegacy) {
    statement.bindText(1, entity.playListId)
    statement.bindText(2, entity.title)
    statement.bindLong(3, Converters.dateToTimestamp(entity.updatedAt))
    statement.bindLong(4, Converters.dateToTimestamp(entity.createdAt))
    statement.bindLong(5, Converters.dateToTimestamp(entity.deletedAt))
    statement.bindLong(6, Converters.dateToTimestamp(entity.syncedAt))
  }
}
