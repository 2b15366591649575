/*
 * Shows a modal card that lists versions and voices from a TrackVersionAndVoiceViewModel shared
 * through Koin's sharedViewModel, plus a header block for the current voice. Once the view exists,
 * it fills the adapter from the view-state LiveData, shows the current voice from its own LiveData
 * and applies theme colours. A click on a voice or on the random entry is checked with
 * shouldChangeTo, stored through setSettingsValue, and then the card closes. The advanced option
 * opens a nested voice-settings modal.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.choose_voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseVoiceBinding
import com.peltara.dwell.screens.base.common.ModallDefaultVoiceSettings
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.CardHeaderView
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseVoiceFragment : ModalCardFragment(),
    VersionAndVoiceAdapter.Listener,
    ColorThemable {

    private val viewModel: TrackVersionAndVoiceViewModel by sharedViewModel()

    lateinit var adapter: VersionAndVoiceAdapter

    private var _binding: FragmentChooseVoiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; any access outside that window throws because
     * _binding is null.
     */
    private val binding: FragmentChooseVoiceBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChooseVoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the fragment stops referencing the inflated views after
        // destruction.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // configureAdapter must run before startObserving, because the list observer calls
        // submitList on the lateinit adapter.
        configureAdapter()
        startObserving()
        themeDidChanged()
    }

    override fun themeDidChanged() {
        binding.list.setBackgroundColor(DwellColor.sheetBackground.value)

        binding.headerSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        binding.clCurrentVoice.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.tvCurrentVoice.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvName.setTextColor(DwellColor.label.value)
        binding.tvDescription.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvAccessory.setTextColor(DwellColor.secondaryLabel.value)
    }

    private fun startObserving() {
        viewModel.observeViewState().observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.observeCurrentVoiceState().observe(viewLifecycleOwner) {
            configureCurrentVoiceItem(it)
        }
    }

    private fun configureCurrentVoiceItem(voiceInfo: VoiceSettingsItem?) {
        // A null state hides the whole current-voice block rather than leaving old text visible.
        if (voiceInfo == null) {
            binding.clCurrentVoice.hide()
            return
        }
        binding.clCurrentVoice.show()
        binding.tvName.text = voiceInfo.title
        binding.tvDescription.text = voiceInfo.description
        // The description row is hidden when its text is empty, so the name is not followed by a
        // blank line.
        binding.tvDescription.showHide(voiceInfo.description.isNotEmpty())

        binding.tvAccessory.text = voiceInfo.info

        binding.ivFlag.setImageResource(voiceInfo.flagIconRes())
    }

    private fun showAdvancedVoiceSettings() {
        ModallDefaultVoiceSettings().show(childFragmentManager)
    }

    private fun configureAdapter() {
        adapter = VersionAndVoiceAdapter(this)
        binding.list.adapter = adapter
    }

    override fun title(): String {
        return ResourceUtils.string(R.string.pl_change_voice)
    }

    override fun description(): String = ResourceUtils.string(R.string.pl_change_voice_message)

    override fun iconResource(): Int = R.drawable.voice_icon

    override fun onAdvancedSettingsClick() {
        showAdvancedVoiceSettings()
    }

    override fun onRandomItemClick() {
        // The random item carries the repository's random ID, so choosing it stores that ID as
        // preferred rather than a specific artist.
        didSelectItem(viewModel.randomVoiceItem())
    }

    override fun onVoiceItemClick(item: VoiceSettingsItem) {
        didSelectItem(item)
    }

    override fun header(): CardHeaderView {
        return binding.header
    }

    private fun didSelectItem(item: VoiceSettingsItem) {
        // With the base shouldChangeTo, choosing the artist that is already preferred does nothing
        // and leaves the card open, while the random entry always passes and is applied again.
        if (viewModel.shouldChangeTo(item)) {
            viewModel.setSettingsValue(item)
            dismiss()
        }
    }
}
