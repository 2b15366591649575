/*
 * Room adapter that writes all three sync_since columns with INSERT OR REPLACE, so a row whose id
 * is already stored is overwritten instead of causing a failure.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity

internal class SyncSinceInsertAdapter : EntityInsertAdapter<SyncSinceEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `sync_since` (`id`,`app_data_since`,`user_data_since`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SyncSinceEntity) {
    // Binding indices are 1-based and follow the column order in the query: id, app_data_since,
    // user_data_since.
    statement.bindLong(1, entity.syncSinceId)
    statement.bindLong(2, entity.appDataSince)
    statement.bindLong(3, entity.userDataSince)
  }
}
