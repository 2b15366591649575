/*
 * Row view for a check-marked option. configure copies the item's title and info into the labels,
 * hides the info label when info is empty and hides the check mark when the item is inactive, then
 * applies the theme colors.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SettingsCheckMarkCell(view: View) : SectionedListAdapter.ViewHolder(view) {
    val titleLabel: TextView = view.findViewById(R.id.title_label)
    val rlMainContent: RelativeLayout = view.findViewById(R.id.rlMainContent)
    private val infoLabel: TextView = view.findViewById(R.id.info_label)
    private val separator: View = view.findViewById(R.id.separator)
    private val checkMark: ImageView = view.findViewById(R.id.checkmark)

    fun configure(model: SettingsItem) {
        titleLabel.text = model.title
        infoLabel.text = model.info
        infoLabel.showHide(model.info.isNotEmpty())
        checkMark.visibility = if (!model.active) View.GONE else View.VISIBLE
        themeDidChanged()
    }

    /**
     * Colors are read from DwellColor at call time, so calling this again after a theme switch
     * repaints the row without rebinding its data.
     */
    fun themeDidChanged() {
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        rlMainContent.setBackgroundColor(DwellColor.groupedCellBackground.value)
        titleLabel.setTextColor(DwellColor.label.value)
        infoLabel.setTextColor(DwellColor.secondaryLabel.value)
    }
}
