/*
 * Deletes one listening_plan_track row per entity, matching on its id alone, so the entity's other
 * fields play no part. The DAO uses it for both single and list deletes.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ListeningPlanTrackDeleteAdapter :
    EntityDeleteOrUpdateAdapter<ListeningPlanTrackEntity>() {
  public override fun createQuery(): String =
      "DELETE FROM `listening_plan_track` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ListeningPlanTrackEntity) {
    statement.bindLong(1, entity.id)
  }
}
