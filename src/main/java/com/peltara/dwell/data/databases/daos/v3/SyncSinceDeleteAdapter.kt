/*
 * Room adapter that deletes a sync_since row by matching id against the entity's syncSinceId.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity

internal class SyncSinceDeleteAdapter : EntityDeleteOrUpdateAdapter<SyncSinceEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `sync_since` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SyncSinceEntity) {
    statement.bindLong(1, entity.syncSinceId)
  }
}
