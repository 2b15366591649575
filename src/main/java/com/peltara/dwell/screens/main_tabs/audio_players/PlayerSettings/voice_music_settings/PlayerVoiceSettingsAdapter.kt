/*
 * Supplies rows for a list of voice settings items, inflating one cell layout for every row and
 * creating a VoiceSettingsCell for each. After the base class binds a row's data, it shows that
 * row's top separator on every row except the first.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter

class PlayerVoiceSettingsAdapter(items: ArrayList<VoiceSettingsItem>) : PlainTableAdapter<VoiceSettingsCell, VoiceSettingsItem>(items) {

    override fun getItemCount(): Int {
        // A null item list counts as an empty list rather than failing.
        return items?.size ?: 0
    }

    override fun resourceId(viewType: Int): Int {
        return R.layout.item_voice_settings_cell
    }

    override fun holder(view: View): VoiceSettingsCell {
        return VoiceSettingsCell(view)
    }

    override fun onCustomBindViewHolder(holder: VoiceSettingsCell, data: VoiceSettingsItem, position: Int) {
        super.onCustomBindViewHolder(holder, data, position)
        // Only position 0 returns false, so the list begins without a dividing line above its
        // first row.
        holder.showSeparator(position != 0)
    }
}
