/*
 * Shows one recent query as text, with a separator that is hidden under the last entry.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SearchRecentCell(view: View) : PlainTableCell<RecentDataModel>(view) {
  val titleLabel: TextView = view.findViewById(R.id.titleLabel)
  val separator: View = view.findViewById(R.id.separator)

  /**
   * Colors are set once per holder, so a theme change reaches only rows created after it.
   */
  init {
    titleLabel.setTextColor(DwellColor.secondaryLabel.value)
    separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
  }

  override fun configure(item: RecentDataModel) {
    titleLabel.text = item.title
    // Both branches set visibility, so a recycled row never keeps a stale separator state.
    if (item.isLast){
      separator.hide()
    } else{
      separator.show()
    }

  }
}
