package com.peltara.dwell.screens.base.common.sectioned_adapter

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Explanatory text below a section's rows (layout item_footer_with_title).
 */
class SectionFooter(view: View) : SectionedListAdapter.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)

    // Renamed on the JVM so the setter does not clash with setText(String).
    var text: String
        @JvmName("currentText") get() = title.text.toString()
        @JvmName("updateText") set(value) = setText(value)

    /**
     * The colour is read from DwellColor on each call, so a theme change shows at the next bind.
     */
    fun setText(text: String) {
        title.text = text
        title.setTextColor(DwellColor.secondaryLabel.value)
    }
}
