/*
 * Modal settings card for read-along. It fills two switches and a font slider from ReaderSettings
 * and forwards each user change to the activity-scoped PlayerSharedViewModel. onViewCreated
 * configures the views first and then applies theme colours. themeDidChanged repaints the
 * backgrounds, the labels, the header and both switches from DwellColor. The slider holds font
 * size as an offset from baseFontSizeValue, so values are converted in both directions.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentReadAlongSettingsBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReaderAlongSettingsFragment : ThemableModalCardFragment(), CardHeaderData, ColorThemable {

    private var _binding: FragmentReadAlongSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    val viewModel: PlayerSharedViewModel by activityViewModel()

    // Seek bar progress is an offset from this base font size
    val baseFontSizeValue = 14

    override fun header(): ConfigurableCardHeader {
        return this.binding.header
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReadAlongSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding makes any later binding access throw instead of reaching views from
        // the destroyed layout.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureViewsAndActions()
        themeDidChanged()
    }

    override fun themeDidChanged() {
        binding.llContent.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.bottomSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.tvSmallT.setTextColor(DwellColor.label.value)
        binding.tvLargeT.setTextColor(DwellColor.label.value)

        // The header pulls its title, description, icon and colours back from this fragment
        // through CardHeaderData and ColorThemable.
        binding.header.configureWithModel(this)
        binding.useDynamicBackground.themeDidChanged(DwellColor)
        binding.showVerseLabels.themeDidChanged(DwellColor)
    }

    private fun configureViewsAndActions() {
        binding.useDynamicBackground.setTitle(getString(R.string.use_dynamic_background))
        binding.showVerseLabels.setTitle(getString(R.string.show_labels))

        // The checked state is restored before the listeners are attached, so setting the stored
        // values does not call the view model.
        binding.useDynamicBackground.isChecked = ReaderSettings.useDynamicBackground
        binding.showVerseLabels.isChecked = ReaderSettings.showReadAlongLabels

        binding.useDynamicBackground.switcher.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.useDynamicBackgroundChanged(isChecked)
        }

        binding.showVerseLabels.switcher.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.showReadAlongLabelsChnaged(isChecked)
        }

        // Converts the stored size to a slider offset, for example a stored size of 20 gives
        // progress 6.
        binding.fontSeekBar.progress = ReaderSettings.readAlongFontSize - baseFontSizeValue
        binding.fontSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.fontSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        binding.fontSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        binding.fontSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)
    }

    /**
     * The start and stop callbacks are empty, so a new size is sent on every progress step during
     * a drag rather than once on release.
     */
    private var seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are forwarded; a drag to progress 6 sends a font size of 20.
            if (fromUser) {
                updateFontSize(progress + baseFontSizeValue)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private fun updateFontSize(value: Int) {
        viewModel.updateFontSize(value)
    }

    override fun title(): String {
        return getString(R.string.styles_settings)
    }
    override fun description(): String = ""
    override fun iconResource(): Int {
        return R.drawable.ic_font_settings
    }

    /**
     * Header colours come from the current DwellColor pallete, so they follow the active theme
     * each time themeDidChanged runs.
     */
    override fun colorPallette(): DwellColorsPallete {
        return DwellColor.pallete
    }
}
