/*
 * Shows a modal card where the user picks a voice, with the current voice shown above a list of
 * choices. onViewCreated builds the adapter first, then subscribes to two LiveData streams from
 * the activity-scoped view model: one fills the list, the other fills or hides the current-voice
 * block. Taps on a voice or on the random entry go through didSelectItem, which asks the view
 * model whether to switch, stores the choice and closes the card. The advanced entry opens a
 * separate dialog in player mode.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseVoiceBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.onboarding.voices.VoiceAndVersionsMode
import com.peltara.dwell.screens.settings.voice_music_settings.voice_and_versions.VoiceAndVersionsDialogFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChooseVoiceFragment : ModalCardFragment(), VersionAndVoiceAdapter.Listener, ColorThemable {
	private var _binding: FragmentChooseVoiceBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroy clears _binding, so header() and
	 * themeDidChanged need a live view.
	 */
	private val binding get() = _binding!!
	/**
	 * The view model is scoped to the activity, so other fragments of the same activity get the
	 * same instance.
	 */
	private val viewModel: TrackVersionAndVoiceViewModel by activityViewModel()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentChooseVoiceBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops the view references so the fragment no longer keeps them.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The adapter must exist before startObserving, because the list observer submits into it.
		configureAdapter()
		startObserving()
		// Applies the current colors when the view is first shown.
		themeDidChanged()
	}

	//region Adapter
	lateinit var adapter: VersionAndVoiceAdapter

	private fun configureAdapter() {
		adapter = VersionAndVoiceAdapter(this)
		binding.list.adapter = adapter
	}

	/**
	 * A null item hides the whole current-voice block, and the description line is hidden when its
	 * text is empty.
	 */
	private fun configureCurrentVoiceItem(item: VoiceSettingsItem?) {
		if (item == null) {
			binding.clCurrentVoice.hide()
			return
		}
		binding.clCurrentVoice.show()
		binding.tvName.text = item.title
		binding.tvDescription.text = item.description
		binding.tvDescription.showHide(item.description.isNotEmpty())
		binding.tvAccessory.text = item.info
		binding.ivFlag.setImageResource(item.flagIconRes())
	}

	private fun didSelectItem(item: VoiceSettingsItem) {
		// Only a true answer stores the setting and dismisses; false leaves the card open and
		// changes nothing.
		when (viewModel.shouldChangeTo(item)) {
			true -> {
				viewModel.setSettingsValue(item)
				dismiss()
			}

			false -> {}
		}
	}

	private fun startObserving() {
		// Observers are tied to viewLifecycleOwner, so they stop with the view rather than the
		// fragment.
		viewModel.observeViewState().observe(viewLifecycleOwner) { items ->
			adapter.submitList(items)
		}
		viewModel.observeCurrentVoiceState().observe(viewLifecycleOwner) { item ->
			configureCurrentVoiceItem(item)
		}
	}

	override fun description(): String {
		return ResourceUtils.string(R.string.pl_change_voice_message)
	}

	override fun iconResource(): Int {
		return R.drawable.voice_icon
	}

	override fun header(): CardHeaderView {
		return binding.header
	}

	override fun title(): String {
		return ResourceUtils.string(R.string.pl_change_voice)
	}

	override fun onAdvancedSettingsClick() {
		VoiceAndVersionsDialogFragment().apply {
			mode = VoiceAndVersionsMode.Player()
		}.show(childFragmentManager, VoiceAndVersionsDialogFragment::class.java.simpleName)
	}

	override fun onRandomItemClick() {
		// The random entry gets its item from the view model and then passes the same check as a
		// tapped voice.
		didSelectItem(viewModel.randomVoiceItem())
	}

	override fun onVoiceItemClick(item: VoiceSettingsItem) {
		didSelectItem(item)
	}
	//endregion

	override fun themeDidChanged() {
		binding.list.setBackgroundColor(DwellColor.sheetBackground.value);
		binding.headerSpacer.setBackgroundColor(DwellColor.sheetBackground.value)
		binding.clCurrentVoice.setBackgroundColor(DwellColor.sheetBackground.value)
		binding.tvCurrentVoice.setTextColor(DwellColor.secondaryLabel.value)
		binding.tvName.setTextColor(DwellColor.label.value)
		binding.tvDescription.setTextColor(DwellColor.secondaryLabel.value)
		binding.tvAccessory.setTextColor(DwellColor.secondaryLabel.value)
	}
}
