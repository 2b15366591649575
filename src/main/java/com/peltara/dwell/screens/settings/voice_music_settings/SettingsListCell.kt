/*
 * Row view for a navigable settings entry, filled from a SettingsCellModel. configure sets the
 * title and subtitle, shows or hides the right arrow, then applies the theme colors.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SettingsListCell(view: View) : SectionedListAdapter.ViewHolder(view) {
    internal var rlContent: RelativeLayout = view.findViewById(R.id.rlContent)
    internal var title: TextView = view.findViewById(R.id.title)
    private var subTitle: TextView = view.findViewById(R.id.subtitle)
    private var arrowBtn: ImageButton = view.findViewById(R.id.arrow_right)
    internal var separator: View = view.findViewById(R.id.separator)

    fun configure(model: SettingsCellModel) {
        title.text = model.title
        subTitle.text = model.subTitle
        arrowBtn.visibility = if (model.showArrow) View.VISIBLE else View.GONE
        themeDidChanged()
    }

    fun themeDidChanged() {
        rlContent.setBackgroundColor(DwellColor.groupedCellBackground.value)
        title.setTextColor(DwellColor.label.value)
        subTitle.setTextColor(DwellColor.secondaryLabel.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        // The arrow icon is recolored through its tint list rather than swapped for another
        // drawable, using the secondary tint color.
        arrowBtn.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
    }

    /**
     * Plain holder of row values. A new model has an empty title and subtitle and shows the arrow
     * until told otherwise.
     */
    class SettingsCellModel {
        var title = ""
        var subTitle = ""
        var showArrow = true
    }
}
