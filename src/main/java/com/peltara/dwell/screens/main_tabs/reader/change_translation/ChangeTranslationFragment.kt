/*
 * Shows a themed modal card that lists translations and switches the reader to the one picked. The
 * list comes from an activity-scoped ChangeTranslationViewModel, whose observed view state is
 * pushed into the adapter; the adapter calls back into this fragment when a translation is
 * selected or customize is tapped. A selection goes to the ReaderViewModel and then to
 * ChangeTranslationViewModel before the card closes. Customize opens the voice and versions dialog
 * in reader mode.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChangeTranslationBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.screens.onboarding.voices.VoiceAndVersionsMode
import com.peltara.dwell.screens.settings.voice_music_settings.voice_and_versions.VoiceAndVersionsDialogFragment
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChangeTranslationFragment : ThemableModalCardFragment(),
    CardHeaderData,
    ColorThemable,
    TranslationsAdapterDelegate
{
    private var _binding: FragmentChangeTranslationBinding? = null
    // Throws if read before onCreateView sets _binding or after onDestroy clears it.
    private val binding: FragmentChangeTranslationBinding get() = _binding!!

    val readerViewModel: ReaderViewModel by activityViewModel()
    // Both view models are activity-scoped, so their state is shared with the reader screen and
    // outlives this card.
    val viewModel: ChangeTranslationViewModel by activityViewModel()

    // Starts empty; rows arrive only through the view-state observer.
    val adapter by lazy { ChangeTranslationAdapter(this, emptyList()) }

    override fun description(): String = ""

    override fun title(): String = getString(R.string.change_version)

    override fun iconResource(): Int = R.drawable.ic_tab_library

    override fun header(): ConfigurableCardHeader = binding.header

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangeTranslationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads binding, so it must follow onCreateView.
        themeDidChanged()

        binding.rvList.adapter = adapter
        viewModel.observeViewState().observe(viewLifecycleOwner) {
            adapter.updateItems(it)
        }
    }

    override fun didSelectTranslation(info: TranslationInfo) {
        // The reader is told first, then the list's own model, and only then is the card
        // dismissed.
        readerViewModel.translationChanged(info.translation)
        viewModel.didSelectTranslation(info)
        dismiss()
    }

    override fun onCustomizeClick() {
        VoiceAndVersionsDialogFragment().apply {
            mode = VoiceAndVersionsMode.Reader()
        }.show(childFragmentManager, "VoiceAndVersionsDialogFragment")
    }

    override fun themeDidChanged() {
        binding.rvList.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
