/*
 * Shows the default music choice in two sections: section 0 lists checkmark rows for the view
 * model's music items, and section 1 is one settings row that opens the random music settings
 * screen. The view model's LiveData fills items and triggers an adapter reload, and tapping a
 * section 0 row sends that item back through setSettingsValue.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import android.os.Bundle
import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettingsItem
import com.peltara.dwell.screens.settings.voice_music_settings.random_settings.RandomMusicSettings
import org.koin.android.ext.android.inject

class DefaultMusicFragment : CheckListFragment<MusicSettingsItem>() {

    private val viewModel: DefaultMusicViewModel by inject()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so updates stop with the view; each emission is copied into a
        // new ArrayList before reloadData rebuilds the rows.
        viewModel.getSettingsItems().observe(viewLifecycleOwner) {
            items = ArrayList(it)
            adapter?.reloadData()
        }
    }


    override fun didSelectRow(section: Int, row: Int) {
        when (section) {
            0 -> {
                // getOrNull makes a tap on a row outside the current list do nothing.
                val item = items.getOrNull(row)
                item?.let {
                    viewModel.setSettingsValue(it)
                }
            }
            else -> {
                // With numberOfSection at 2, this branch is only reached from the single row of
                // section 1.
                push(RandomMusicSettings())
            }
        }

    }

    override fun headerTitle(): Int {
        return R.string.settings_def_music
    }

    override fun numberOfSection(): Int {
        return 2
    }


    override fun numberOfRowsInSection(section: Int): Int {
        return when (section) {
            0 -> items.size
            else -> 1
        }
    }

    /**
     * These types must match the casts in configureCell: section 0 is cast to
     * SettingsCheckMarkCell, and every other section to SettingsListCell.
     */
    override fun viewTypeForCell(section: Int, row: Int) = when (section) {
        0 -> CHECKMARK_CELL
        else -> SETTINGS_CELL
    }

    override fun configureCell(holder: SectionedListAdapter.ViewHolder, section: Int, row: Int) {
        if (section == 0) {
            val cell = holder as SettingsCheckMarkCell
            items.getOrNull(row)?.let { cell.configure(it) }
        } else {
            configureSettingsCell(holder as SettingsListCell)
        }
    }

    private fun configureSettingsCell(holder: SettingsListCell) {
        holder.configure(settingsCellModel())
    }

    override fun titleForFooter(section: Int): String {
        // Only the random-music section gets footer text; section 0's footer is empty.
        return if (section == 1)
            string(R.string.rand_music_footer_info)
        else ""
    }
}
