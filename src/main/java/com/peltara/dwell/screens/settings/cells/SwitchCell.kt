/*
 * A list-row view holder with a title, an optional info line and a switch, whose colours come from
 * the theme palette. Callers fill it piece by piece with setTitle and setActive, or all at once
 * from a SettingsItem with configure, then attach a check-change listener. The tagged listener
 * overload lets one shared listener tell rows apart.
 */
package com.peltara.dwell.screens.settings.cells

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SwitchCell(view: View): SectionedListAdapter.ViewHolder(view) {

    var rlMainContent: RelativeLayout = view.findViewById(R.id.rlMainContent)

    var separator: View = view.findViewById(R.id.separator)

    var titleLabel: TextView = view.findViewById(R.id.title_label)

    var infoLabel: TextView = view.findViewById(R.id.info_label)

    private var switcher: SwitchCompat = view.findViewById(R.id.switcher)


    init {
        // Theme colours are applied only here, once per holder, because themeDidChanged is private
        // and has no other caller.
        themeDidChanged()
    }

    fun setTitle(title: String) {
        titleLabel.text = title
        // The switch's content description follows the title, so accessibility services announce
        // the row's name when the switch has focus.
        switcher.contentDescription = title
    }

    fun setActive(active: Boolean) {
        // Changing isChecked fires any listener already attached, so set the state before calling
        // setListener to avoid a spurious callback.
        switcher.isChecked = active
    }

    fun configure(model: SettingsItem) {
        titleLabel.text = model.title
        infoLabel.text = model.info
        // The info line shows only when model.info has text; an empty string hides it and leaves
        // just the title.
        infoLabel.showHide(model.info.isNotEmpty())
        switcher.isChecked = model.active
        switcher.contentDescription = model.title
    }


    fun setListener(listener: CompoundButton.OnCheckedChangeListener) {
        switcher.setOnCheckedChangeListener(listener)
    }

    fun setListener(listener: CompoundButton.OnCheckedChangeListener, tag:String) {
        switcher.setOnCheckedChangeListener(listener)
        // With the tag, one listener shared by many rows can read buttonView.tag in
        // onCheckedChanged to know which row fired.
        switcher.tag = tag
    }

    private fun themeDidChanged() {
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        rlMainContent.setBackgroundColor(DwellColor.groupedCellBackground.value)
        titleLabel.setTextColor(DwellColor.label.value)
        infoLabel.setTextColor(DwellColor.secondaryLabel.value)
    }

}
