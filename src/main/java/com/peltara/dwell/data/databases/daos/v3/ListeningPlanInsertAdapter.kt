/*
 * Writes a ListeningPlanEntity into listening_plan with INSERT OR REPLACE, so a row whose id
 * already exists is replaced instead of raising a conflict. bind fills the nine placeholders in
 * column order and binds SQL NULL for each nullable field that is null.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class ListeningPlanInsertAdapter : EntityInsertAdapter<ListeningPlanEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_plan` (`id`,`name`,`desc`,`artwork_primary_color`,`available_for_sample_plan_users`,`group_id`,`updated_at`,`last_synced_at`,`listening_mode`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ListeningPlanEntity) {
    statement.bindLong(1, entity.listeningPlanId)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.desc)
    val _tmpPrimaryColor: String? = entity.primaryColor
    if (_tmpPrimaryColor == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpPrimaryColor)
    }
    // The nullable flag is stored as an integer: true becomes 1, false becomes 0, and null stays
    // SQL NULL.
    val _tmp: Int? = entity.availableForSamplePlanUsers?.let { if (it) 1 else 0 }
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp.toLong())
    }
    val _tmpGroupId: Long? = entity.groupId
    if (_tmpGroupId == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpGroupId)
    }
    // Both timestamps are always passed through Converters.dateToTimestamp and bound as plain
    // longs, so neither has a NULL branch here.
    val _tmp_1: Long = Converters.dateToTimestamp(entity.updatedAt)
    statement.bindLong(7, _tmp_1)
    val _tmp_2: Long = Converters.dateToTimestamp(entity.syncedAt)
    statement.bindLong(8, _tmp_2)
    val _tmpMlisteningMode: String? = entity.mlisteningMode
    if (_tmpMlisteningMode == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpMlisteningMode)
    }
  }
}
