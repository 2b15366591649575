/*
 * Shows a modal card with four reader toggles and sends each change to the ReaderViewModel that
 * belongs to the hosting activity. After the view is created, configureViewsAndActions titles the
 * widgets and seeds their states from ReaderSettings. It attaches the switch listeners only after
 * that, so the seeding cannot reach the view model through them. Header data comes through
 * CardHeaderData, and header() reads the binding, so it only works while the binding is set.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentAdvancedReaderSettingsBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AdvancedReaderSettingsFragment : ThemableModalCardFragment(), CardHeaderData {
    /**
     * Stays null before onCreateView and after onDestroy, and the binding getter throws with !! in
     * those periods.
     */
    private var _binding: FragmentAdvancedReaderSettingsBinding? = null
    private val binding: FragmentAdvancedReaderSettingsBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so every fragment that asks for it there shares this same
     * ReaderViewModel.
     */
    val viewModel: ReaderViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAdvancedReaderSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewsAndActions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, so any later use of binding fails with a
        // NullPointerException.
        _binding = null
    }

    override fun iconResource(): Int = R.drawable.ic_advanced_settings

    override fun title(): String = getString(R.string.advanced_settings)

    /**
     * The card header gets an empty description for this card.
     */
    override fun description(): String = ""

    override fun header(): ConfigurableCardHeader = binding.header

    fun configureViewsAndActions() {
        binding.hideVerseNumbersWidget.setTitle(getString(R.string.hide_verse_numbers))
        binding.hideChapterHeadingWidget.setTitle(getString(R.string.hide_chapter_headings))
        binding.useRedLettersWidget.setTitle(getString(R.string.use_red_letter))
        binding.useAutoScrollWidget.setTitle(getString(R.string.enable_text_audio_scroll))

        binding.hideVerseNumbersWidget.isChecked = ReaderSettings.hideVerseNumbers
        binding.hideChapterHeadingWidget.isChecked = ReaderSettings.hideChapterHeadings
        binding.useRedLettersWidget.isChecked = ReaderSettings.redLettersEnabled
        binding.useAutoScrollWidget.isChecked = ReaderSettings.textAudioAutoScroll

        // Each listener passes only the new checked value to its own view model update method.
        binding.hideVerseNumbersWidget.switcher.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateHideVerseNumbers(isChecked)
        }
        binding.hideChapterHeadingWidget.switcher.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateHideChapterHeadings(isChecked)
        }
        binding.useRedLettersWidget.switcher.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUseRedLetters(isChecked)
        }
        binding.useAutoScrollWidget.switcher.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateUseTextAudioAutoScroll(isChecked)
        }
        // Only the red-letter widget hides its separator, and the other three keep theirs.
        binding.useRedLettersWidget.showHideSeparator(false)

        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.bottomSpacer.setBackgroundColor(DwellColor.sheetBackground)

        // The two spacers only paint the sheet background, so accessibility services skip them.
        binding.vSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.bottomSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
