/*
 * Binds one LTData row into a view holder with a title, a value and a separator line, then
 * recolors all of them from the current DwellColor values on every bind.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly.cells

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.listening_time.monthly.LTData
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class LTDailyCell(view: View) : LTBaseCell(view) {
    private val titleLabel: TextView = view.findViewById(R.id.titleLabel)
    private val valueLabel: TextView = view.findViewById(R.id.valueLabel)
    private val separator: View = view.findViewById(R.id.separator)

    override fun configure(data: LTData) {
        titleLabel.text = data.title
        valueLabel.text = data.value
        separator.showHide(data.showSeparator)

        // Colors are set on each configure rather than once at creation, so a recycled holder
        // picks up whatever DwellColor values hold at bind time.
        titleLabel.setTextColor(DwellColor.label.value)
        valueLabel.setTextColor(DwellColor.label.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        itemView.setBackgroundColor(DwellColor.background.value)
    }
}
