/*
 * Binds an LTData row as a header cell with title and value text, colored from DwellColor on every
 * bind.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly.cells

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.listening_time.monthly.LTData
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class LTMonthlyHeaderCell(view: View) : LTBaseCell(view) {
    private val titleLabel: TextView = view.findViewById(R.id.titleLabel)
    private val valueLabel: TextView = view.findViewById(R.id.valueLabel)

    override fun configure(data: LTData) {
        titleLabel.text = data.title
        valueLabel.text = data.value

        // The muted title and secondary background, unlike the daily cell's colors, set header
        // rows apart.
        titleLabel.setTextColor(DwellColor.secondaryLabel.value)
        valueLabel.setTextColor(DwellColor.label.value)
        itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
    }
}
