/*
 * Reduces a recent-row selection to its query text, so implementers only handle didSelectQuery.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface SearchRecentsAdapterDelegate: PlainTableDelegate<SearchRecentCell, RecentDataModel> {
  fun didSelectQuery(query: String)
  override fun didSelect(cell: SearchRecentCell, item: RecentDataModel, position: Int) {
    // The title is the query itself.
    didSelectQuery(item.title)
  }
}
