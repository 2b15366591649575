/*
 * A modal card that lets the user choose the read-along font size with a seek bar and previews the
 * choice on a sample scripture line and its verse number. When the view is created, the seek bar
 * is placed from the stored ReaderSettings.readAlongFontSize, the slider is tinted, and theme
 * colors are applied. Each user drag goes through updateFontSize, which sends the new size to the
 * activity-scoped player view model, resizes the preview and asks the settings view model to
 * refresh. The binding can only be used between onCreateView and onDestroy.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentReadAlongTextSizeBinding
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.utils.ext.applyTextColor
import com.peltara.dwell.utils.ext.applyVerseTextColor
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReaderAlongTextSizeFragment : ThemableModalCardFragment(), CardHeaderData, ColorThemable {

    private var _binding: FragmentReadAlongTextSizeBinding? = null
    /**
     * Throws if read while _binding is null, so every caller must run after onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so a size change here is seen by the player and
     * settings screens sharing that activity.
     */
    val viewModel: PlayerSharedViewModel by activityViewModel()
    val settingsViewModel: PlayerSettingsViewModel by activityViewModel()
    /**
     * Sizes are in sp, because the textSize property on a TextView treats plain floats as sp.
     */
    val baseFontSizeValue = 14

    // Seek bar progress is an offset from the base font size
    private var seekBarListener : SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags are handled, so setting progress from code never writes the size
            // back. For example, dragging to progress 4 gives 14 + 4 = 18.
            if (fromUser) {
                updateFontSize(baseFontSizeValue + progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * The header view is returned so the base card can configure it with this fragment's title and
     * icon.
     */
    override fun header(): ConfigurableCardHeader? {
        return binding.header
    }

    override fun description(): String {
        return ""
    }

    override fun title(): String {
        return getString(R.string.ps_read_along_text_size)
    }

    override fun iconResource(): Int {
        return R.drawable.ic_read_along_text_size
    }

    override fun colorPallette(): DwellColorsPallete {
        return DwellColor.pallete
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReadAlongTextSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewsAndActions()
        themeDidChanged()
    }

    private fun configureViewsAndActions() {
        // A stored size of 18 puts the thumb at progress 4. The progress is set before the
        // listener is attached.
        binding.fontSeekBar.progress = ReaderSettings.readAlongFontSize - baseFontSizeValue
        binding.fontSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.fontSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        binding.fontSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        binding.fontSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)
        // The preview is sized from the stored value rather than from the seek bar's position.
        updateLabelsTextSize(ReaderSettings.readAlongFontSize.toFloat())
        setupAccessibility()
    }

    private fun setupAccessibility() {
        binding.fontSeekBar.contentDescription = getString(R.string.accessibility_read_along_text_size)
        // The small and large letter labels are left out of accessibility, since the seek bar's
        // description covers them.
        binding.tvSmallT.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvLargeT.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun themeDidChanged() {
        binding.llContent.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.vBottomSep.setBackgroundColor(DwellColor.adaptiveSeparator)
        binding.bottomSpacer.setBackgroundColor(DwellColor.sheetBackground)
        DwellColor.applyTextColor(binding.tvSmallT)
        DwellColor.applyTextColor(binding.tvLargeT)
        DwellColor.applyTextColor(binding.scriptureText)
        DwellColor.applyVerseTextColor(binding.scriptureVerse)
        // The header is reconfigured on every theme change so its colors follow the palette from
        // colorPallette.
        binding.header.configureWithModel(this)
    }

    private fun updateFontSize(size: Int) {
        // The size is sent to the view model first, so the settings view model's refresh below can
        // read the new value.
        viewModel.updateFontSize(size)
        updateLabelsTextSize(size.toFloat())
        settingsViewModel.refreshReadLongTextSize()
    }

    private fun updateLabelsTextSize(size: Float) {
        binding.scriptureText.textSize = size
        // The verse number stays at 60% of the text size, so a size of 20 gives a 12 sp verse
        // number.
        binding.scriptureVerse.textSize = size * 0.6f
    }

}
