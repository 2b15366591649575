/*
 * Lists recent queries in SearchRecentCell rows from a copied list and holds its delegate weakly;
 * it adds no click handling of its own beyond the base adapter.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
import java.lang.ref.WeakReference

class SearchRecentsAdapter(
  items: List<RecentDataModel>,
  delegate: SearchRecentsAdapterDelegate,
) : PlainTableAdapter<SearchRecentCell, RecentDataModel>(ArrayList(items)) {

  init {
    this.delegate = WeakReference(delegate)
  }

  override fun resourceId(viewType: Int): Int {
    return R.layout.item_recent_search_cell
  }

  override fun holder(view: View): SearchRecentCell {
    return SearchRecentCell(view)
  }
}
