/*
 * Holder for a section title and its separator line. The title is in capitals from the start, and
 * each setText call also recolours both views from the current DwellColor palette.
 */
package com.peltara.dwell.screens.base.common.sectioned_adapter

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Section title above the rows (layout item_header_with_title), in capitals unless told otherwise.
 */
class SectionHeader(view: View) : SectionedListAdapter.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    private val separator: View = view.findViewById(R.id.separator)

    init {
        // This holder never sets capitals back on, so a recycled holder that had disableAllCaps
        // called stays in mixed case.
        title.isAllCaps = true
    }

    fun setText(text: String) {
        title.text = text
        title.setTextColor(DwellColor.secondaryLabel.value)
        // Colours are set on every bind so a reused header picks up theme changes.
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    fun disableAllCaps() {
        title.isAllCaps = false
    }
}
