/*
 * Shows settings rows of any SettingsItem type in a list. Every view type uses the dark checkmark
 * layout, and each cell is a PlayerSettingsCell.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import android.view.View

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter

open class PlayerSettingsAdapter<T: SettingsItem>(items: ArrayList<T>) : PlainTableAdapter<PlayerSettingsCell<T>, T>(items) {

    override fun resourceId(viewType: Int) = R.layout.item_dark_checkmark_cell

    /**
     * Null items give an empty list instead of failing.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun holder(view: View): PlayerSettingsCell<T> {
        return PlayerSettingsCell(view)
    }

    override fun onCustomBindViewHolder(holder: PlayerSettingsCell<T>, data: T, position: Int) {
        super.onCustomBindViewHolder(holder, data, position)
        // Runs after the base binding so the separator setting is kept. Only the top row hides its
        // separator.
        holder.showSeparator(position != 0)
    }
}
