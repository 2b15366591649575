/*
 * Shows the default-voice settings screen as a sectioned list whose layout depends on whether the
 * voice is locked. Unlocked, it has two sections: a lock switch and one settings row that opens
 * the random-voice screen. Locked, a middle section also lists every voice item from the view
 * model as check-mark rows. The rows come from the view model's LiveData and are copied into
 * items. Toggling the switch writes the lock flag to the repository and reloads, so every count,
 * view type and cell callback rereads the new state.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionFooter
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.settings.cells.SwitchCell
import com.peltara.dwell.screens.settings.voice_music_settings.random_settings.RandomVoiceSettings
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.lowerCase
import org.koin.android.ext.android.inject

class DefaultVoiceFragment: CheckListFragment<VoiceSettingsItem>(), CompoundButton.OnCheckedChangeListener {
    override fun headerTitle(): Int = R.string.settings_voice
    private val viewModel: DefaultVoiceViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationHeader.secondRightBtn.setOnClickListener {
            closeFragment()
        }
        // Each emission replaces items with a fresh list copy and redraws. In locked mode section
        // 1 has one row per item, so the rows and the list stay in step.
        viewModel.getSettingsItems().observe(viewLifecycleOwner) {
            items = ArrayList(it)
            adapter?.reloadData()
        }
    }

    override fun configureNavigationBar() {
        binding.navigationHeader.setTitle(headerTitle(), isModalMode)
        // In modal mode the back title is blanked and the right button reads Done; that button
        // closes the fragment through the listener set in onViewCreated.
        if (isModalMode) {
            binding.navigationHeader.setBackButtonTitle("", true)
            binding.navigationHeader.setRightBtnTitle(string(R.string.action_done))
        } else {
            binding.navigationHeader.setBackButtonTitle(backButtonTitle())
        }
    }

    private val isVoiceLocked: Boolean
        get() = viewModel.isVoiceLocked
    override fun numberOfSection(): Int {
        return if (isVoiceLocked) 3
        else 2
    }

    /**
     * Example: locked with five items gives 1, 5 and 1 rows for sections 0, 1 and 2; unlocked
     * gives 1 row in each of its two sections.
     */
    override fun numberOfRowsInSection(section: Int): Int {
        return if (!isVoiceLocked) 1
        else if (section == 0 || section == 2) 1
        else if (isVoiceLocked) items.size
        else 0
    }

    // 2: switch cell, 3: check mark cell, 4: settings list cell
    override fun viewTypeForCell(section: Int, row: Int): Int {
        return when {
            section == 0 -> 2
            !isVoiceLocked -> 4
            section == 1 -> 3
            else -> 4
        }
    }

    override fun configureCell(holder: SectionedListAdapter.ViewHolder, section: Int, row: Int) {
        if (section == 0) {
            val cell = holder as SwitchCell
            cell.setTitle(ResourceUtils.string(R.string.settings_lock_voice))
            cell.setActive(isVoiceLocked)
            cell.setListener(this)
        } else if (!isVoiceLocked) {
            configureSettingsCell(holder as SettingsListCell)
        } else if (section == 1) {
            val cell = holder as SettingsCheckMarkCell
            val item = items[row]
            cell.configure(item)
        } else {
            configureSettingsCell(holder as SettingsListCell)
        }
    }

    private fun configureSettingsCell(holder: SettingsListCell) {
        holder.configure(settingsCellModel())
    }

    override fun configureFooter(holder: SectionedListAdapter.ViewHolder, section: Int) {
        val footer = holder as SectionFooter
        if (section == 0) {
            footer.text = string(if (isVoiceLocked) R.string.def_voice_locked else R.string.def_voice_unlocked)
            footer.title.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        } else if (!isVoiceLocked) footer.text = string(R.string.rand_voice_footer_info) else {
            footer.text = ""
            if (section == 2) footer.text = string(R.string.rand_voice_footer_info)
        }
    }

    /**
     * Section 0 is ignored here because the switch reports its changes through onCheckedChanged.
     * Tapping a voice row passes that item to setSettingsValue.
     */
    override fun didSelectRow(section: Int, row: Int) {
        if (isVoiceLocked) {
            when (section) {
                1 -> {
                    val item = items[row]
                    viewModel.setSettingsValue(item)
                }
                2 -> {
                    showRandomVoiceSettings()
                }
            }
        } else if (section == 1) {
            showRandomVoiceSettings()
        }
    }

    private fun showRandomVoiceSettings() {
        push(RandomVoiceSettings())
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag must be stored before reloadData, because isVoiceLocked reads the repository on
        // each call and drives the section counts and view types.
        viewModel.preferedVoiceRepo.setVoiceLocked(isChecked)
        adapter?.reloadData()
    }

    override fun titleForFooter(section: Int): String {
        return if (section == 1) string(R.string.rand_voice_footer_info) else ""
    }

    override fun titleForHeader(section: Int): String {
        return if (isVoiceLocked && section == 1) string(R.string.settings_def_voice).lowerCase() else ""
    }
}
