/*
 * Writes a ListeningPlanTrackEntity into listening_plan_track with INSERT OR REPLACE, so a row
 * whose id already exists is replaced whole instead of being rejected. Bind positions 1 to 7
 * follow the column order in the query, and both dates are bound as longs produced by Converters.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ListeningPlanTrackInsertAdapter :
    EntityInsertAdapter<ListeningPlanTrackEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `listening_plan_track` (`id`,`audio_track_id`,`listening_plan_id`,`position`,`deleted_at`,`listen_on`,`listen_on_value`) VALUES (?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ListeningPlanTrackEntity) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.audioTrackId)
    statement.bindLong(3, entity.listeningPlanId)
    statement.bindLong(4, entity.position.toLong())
    statement.bindLong(5, Converters.dateToTimestamp(entity.deletedAt))
    statement.bindLong(6, Converters.dateToTimestamp(entity.listenOnDate))
    // listen_on_value is nullable, so it is bound as SQL NULL when absent and as text otherwise.
    val _tmpListenOnValue: String? = entity.listenOnValue
    if (_tmpListenOnValue == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpListenOnValue)
    }
  }
}
