/*
 * Draws one settings row: a CheckMarkView filled from the item, plus an optional section header
 * above it. The adapter calls configure on each bind and then showSeparator.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.CheckMarkView
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class PlayerSettingsCell<T: SettingsItem>(view: View) : PlainTableCell<T>(view) {
    private val checkMark: CheckMarkView = view.findViewById(R.id.checkMarkView)
    private val tvHeader: TextView = view.findViewById(R.id.tvHeader)
    private val flHeader: FrameLayout = view.findViewById(R.id.flHeader)

    override fun configure(item: T) {
        checkMark.title = item.title
        checkMark.info = item.info
        // The checkmark follows active, while the root's selected state follows selected. These
        // are two separate flags on the item.
        checkMark.setChecked(item.active)
        checkMark.root.isSelected = item.selected
        checkMark.tag = item.tag

        // The header frame is shown only when headerTitle is non-empty. The music view model sets
        // it on the first row of each section.
        showHide(flHeader, item.headerTitle.isNotEmpty())
        tvHeader.text = item.headerTitle
        // Colors are reapplied on every bind, so a recycled cell always picks up the current theme
        // values.
        tvHeader.setTextColor(DwellColor.secondaryLabel)
        flHeader.setBackgroundColor(DwellColor.secondaryBackground.value)
    }

    /**
     * The adapter passes false only for position 0.
     */
    fun showSeparator(isShow: Boolean) {
        checkMark.showSeparator = isShow
    }
}
