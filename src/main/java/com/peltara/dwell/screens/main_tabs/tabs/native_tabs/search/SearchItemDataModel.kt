/*
 * Wraps a page section entity with the header and position flags that SearchCell reads, plus a
 * derived container flag.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType

data class SearchItemDataModel(
  val item: AppPageSectionItemEntity,
  val header: String = "",
  val isLastInSection: Boolean = false,
  val isLastInList: Boolean = false,
  val addTrackMode : Boolean = false
)  {

  /**
   * Declared in the body, so it is left out of equals and copy; true for listening plans,
   * playlists, devotional plans and scripture books.
   */
  val isContainer  = when (item.sourceObjectType) {
    SourceType.ListeningPlan.value,
    SourceType.Playlist.value,
    SourceType.DevotionalPlan.value -> true
    SourceType.ScriptureBook.value -> true
    else -> false
  }
}
