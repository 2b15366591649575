/*
 * Deletes one listening_plan row by its id. bind puts the entity's listeningPlanId in the single
 * placeholder, and no other field of the entity is used.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class ListeningPlanDeleteAdapter : EntityDeleteOrUpdateAdapter<ListeningPlanEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `listening_plan` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanEntity) {
    statement.bindLong(1, entity.listeningPlanId)
  }
}
