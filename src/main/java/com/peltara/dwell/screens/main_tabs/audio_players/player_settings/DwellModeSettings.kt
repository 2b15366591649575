/*
 * Shows and edits the reflection and repeat settings, each with a switch, mode options and an info
 * line. Taps go to PlayerSettingsViewModel. The view is redrawn only by the observers of
 * reflectValue and repeatValue, so a change travels through the view model and comes back to set
 * checks, texts and visibility. The binding exists only between onCreateView and onDestroyView,
 * and themeDidChanged tolerates being called outside that span.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionMode
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.databinding.FragmentDwellModeBinding
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsViewModel
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The Dwell-mode card: reflection and repeat, the two settings that make up Dwell mode. Title,
 * description and icon come from ModalCardFragment; every change is told to the shared view model
 * so the players refresh their Dwell-mode buttons.
 */
class DwellModeSettings : ModalCardFragment() {

    /**
     * Non-null only while the view exists; the binding getter throws if read before onCreateView
     * or after onDestroyView.
     */
    private var _binding: FragmentDwellModeBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are activity-scoped, so this card shares their state with other fragments
     * of the same activity.
     */
    private val settingsViewModel: PlayerSettingsViewModel by activityViewModel()
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()

    override fun header(): CardHeaderView = binding.header

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDwellModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call so the fragment does not hold the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvReflect.text = getString(R.string.silent_reflection)
        binding.tvRepeat.text = getString(R.string.ps_repeat)
        binding.reflectBetweenVerses.setTitle(getString(R.string.reflection_between_verses))
        binding.reflectBetweenTracks.setTitle(getString(R.string.reflection_between_tracks))
        // Without a current track the generic titles are used, as in the player settings sheet.
        val state = settingsViewModel.queueManager.currentState()
        binding.repeatOne.setTitle(state?.containerTitleForRepeatMode(RepeatMode.REPEAT_ONE) ?: "Track")
        binding.repeatContainer.setTitle(state?.containerTitleForRepeatMode(RepeatMode.REPEAT_CONTAINER) ?: "Container")
        binding.repeatAll.setTitle("Queue")

        // Switch listeners only react to changes made by the user, not to the observers below.
        binding.reflectSwitcher.setOnCheckedChangeListener { b, on ->
            if (!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            settingsViewModel.updateReflectionState(on)
            // Only the two switches notify the shared view model; the mode option taps below do
            // not.
            playerSharedViewModel.dwellModeUpdated()
        }
        binding.repeatSwitcher.setOnCheckedChangeListener { b, on ->
            if (!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            settingsViewModel.updateRepeateModeState(on)
            playerSharedViewModel.dwellModeUpdated()
        }
        // Reflection modes go through selectReflectionMode so the seek bar reloads; repeat modes
        // are set directly.
        binding.reflectBetweenVerses.setOnClickListener { selectReflectionMode(ReflectionMode.VERSES) }
        binding.reflectBetweenTracks.setOnClickListener { selectReflectionMode(ReflectionMode.TRACKS) }
        binding.repeatOne.setOnClickListener { settingsViewModel.setRepeateMode(RepeatMode.REPEAT_ONE) }
        binding.repeatContainer.setOnClickListener { settingsViewModel.setRepeateMode(RepeatMode.REPEAT_CONTAINER) }
        binding.repeatAll.setOnClickListener { settingsViewModel.setRepeateMode(RepeatMode.REPEAT_ALL) }
        // Each seek bar change asks the view model to refresh reflection.
        binding.reflectionSeekBar.updateCallback = { settingsViewModel.refreshReflection() }

        // An option is checked only when reflection is active and its mode matches. For example,
        // active with TRACKS checks only reflectBetweenTracks, while inactive unchecks both and
        // hides reflectionBetweenContainer. Setting isChecked here also fires the switch listener,
        // which the pressed/focus check above ignores.
        settingsViewModel.reflectValue.observe(viewLifecycleOwner) { s ->
            binding.reflectSwitcher.isChecked = s.active
            binding.tvReflectionInfo.text = s.stringValue
            binding.reflectBetweenVerses.setChecked(s.active && s.mode == ReflectionMode.VERSES)
            binding.reflectBetweenTracks.setChecked(s.active && s.mode == ReflectionMode.TRACKS)
            binding.reflectionBetweenContainer.showHide(s.active)
            binding.reflectionSeekBar.toggleState(s.active)
        }
        // Same rule for repeat: when active, exactly the option matching the mode is checked; when
        // inactive, none is checked and repeateModeContainer is hidden.
        settingsViewModel.repeatValue.observe(viewLifecycleOwner) { s ->
            binding.repeatSwitcher.isChecked = s.active
            binding.tvRepeatInfo.text = s.stringValue
            binding.repeatOne.setChecked(s.active && s.mode == RepeatMode.REPEAT_ONE)
            binding.repeatContainer.setChecked(s.active && s.mode == RepeatMode.REPEAT_CONTAINER)
            binding.repeatAll.setChecked(s.active && s.mode == RepeatMode.REPEAT_ALL)
            binding.repeateModeContainer.showHide(s.active)
        }
        // Applies colours once the view is built; later theme changes arrive through the override
        // below.
        themeDidChanged()
    }

    /**
     * setReflectionMode returns LiveData, and each emission reloads the seek bar. Every tap adds
     * another observer, bound to the view lifecycle.
     */
    private fun selectReflectionMode(mode: ReflectionMode) {
        settingsViewModel.setReflectionMode(mode).observe(viewLifecycleOwner) {
            binding.reflectionSeekBar.reloadData()
        }
    }

    override fun themeDidChanged() {
        // Returns without doing anything when no view exists.
        val b = _binding ?: return
        b.root.setBackgroundColor(DwellColor.sheetBackground.value)
        b.tvReflect.setTextColor(DwellColor.label.value)
        b.tvRepeat.setTextColor(DwellColor.label.value)
        b.tvReflectionInfo.setTextColor(DwellColor.secondaryLabel.value)
        b.tvRepeatInfo.setTextColor(DwellColor.secondaryLabel.value)
    }
}
