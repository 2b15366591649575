/*
 * Binds search result models to SearchCell rows, copying the given list, and sends taps on a row's
 * action button or lock icon to a weakly held delegate as selections that do not play.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
import java.lang.ref.WeakReference

class SearchAdapter(
  items: List<SearchItemDataModel>,
  delegate: SearchAdapterDelegate,
) : PlainTableAdapter<SearchCell, SearchItemDataModel>(ArrayList(items)) {

  init {
    // Held weakly, so if the delegate has been collected the click handlers below do nothing.
    this.delegate = WeakReference(delegate)
  }

  override fun resourceId(viewType: Int): Int {
    return R.layout.item_search_cell
  }

  override fun holder(view: View): SearchCell {
    return SearchCell(view)
  }

  override fun onBindViewHolder(holder: SearchCell, position: Int) {
    super.onBindViewHolder(holder, position)

    // Both buttons report longPressDidSelect, which the default delegate turns into didSelect with
    // play false.
    getItem(position)?.let { item ->
      holder.actionButton.setOnClickListener {
        delegate?.get()?.longPressDidSelect(holder, item, position)
      }

      holder.lockIcon?.setOnClickListener {
        delegate?.get()?.longPressDidSelect(holder, item, position)
      }
    }
  }
}
