/*
 * Shows the reader's fonts as a list in a themed modal card. The list comes from
 * FontSettingsViewModel's view state. Tapping a font stores the choice in that view model, sends
 * the font to the activity-scoped ReaderViewModel, and closes the dialog. The adapter is created
 * once and sends taps back through a weak delegate reference. The binding exists only from
 * onCreateView until onDestroy, so header() and themeDidChanged() must run inside that window.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentFontSettingsBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class FontSettingsDialog: ThemableModalCardFragment(), CardHeaderData, ReaderFontsAdapterDelegate, ColorThemable {

    private var _binding: FragmentFontSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so a font picked here reaches the reader screen after the dialog closes.
     */
    val readerViewModel by activityViewModel<ReaderViewModel>()
    val viewModel by viewModel<FontSettingsViewModel>()

    /**
     * Starts empty and is filled only by the view-state observer in onViewCreated.
     */
    val adapter by lazy { ReaderFontsAdapter(ArrayList()) }

    override fun description() = ""

    override fun iconResource() = R.drawable.ic_font_settings

    override fun title() = getString(R.string.font)

    override fun header(): ConfigurableCardHeader = binding.header

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFontSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeDidChanged()

        binding.rvList.adapter = adapter
        // Set before observing so the cells shown by the first update can already report taps; the
        // weak reference keeps the adapter from holding the dialog alive.
        adapter.delegate = WeakReference(this)
        // Each emission replaces the whole adapter list, and updates stop when the view lifecycle
        // ends.
        viewModel.observeViewState().observe(viewLifecycleOwner) { fonts ->
            adapter.updateList(fonts)
        }
    }

    override fun didSelectFont(data: FontItemData) {
        viewModel.didSelectFont(data)
        readerViewModel.updateReaderFont(data.font)
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun themeDidChanged() {
        binding.rvList.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        // The spacer is decorative, so screen readers skip it.
        binding.vSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
