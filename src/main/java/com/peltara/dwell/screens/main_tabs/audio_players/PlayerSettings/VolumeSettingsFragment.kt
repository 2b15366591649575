/*
 * Volume settings panel with voice, music and master seek bars plus a chime switch. Voice and
 * music moves are saved to VolumeSettingsRepo as fractions from 0 to 1 and passed to the listener;
 * master moves go to the listener unscaled. The master bar's range and position come from
 * SystemVolumeObserver, which the fragment observes from view creation until onDestroyView. Page
 * mode switches padding and the close handle's visibility, and can be set before or after the view
 * exists.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo
import com.peltara.dwell.databinding.FragmentVolumeSettingsBinding
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.states.SystemVolumeObserver
import com.peltara.dwell.managers.media_player.states.SystemVolumeObserver.SystemVolume
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

class VolumeSettingsFragment : Fragment(), Observer<SystemVolume>, ColorThemable {

    /**
     * Kept so that a mode set before the view exists is applied by onViewCreated through
     * configureMode.
     */
    private var pageMode = false
    private var _binding: FragmentVolumeSettingsBinding? = null
    /**
     * Valid from onCreateView until onDestroy clears _binding; the !! throws on any access outside
     * that span.
     */
    private val binding: FragmentVolumeSettingsBinding
        get() {
            return _binding!!
        }

    /**
     * Defaults to UserPlayerControl.shared() through setupDefaults; setListener can replace it.
     */
    internal var listener: UserPlayerControlListener? = null

    private var volumeSettingsRepo: VolumeSettingsRepo? = null
    private var volumeObserver: SystemVolumeObserver? = null

    private fun setupDefaults() {
        setListener(UserPlayerControl.shared())
        volumeSettingsRepo = DependencyProvider.volumeSettingsRepo()
        volumeObserver = SystemVolumeObserver.musicVolumeObserver()
    }

    /**
     * Property initializers and init blocks run in source order, so this block runs after the null
     * initializers above it; placed before them, those initializers would reset the fields to
     * null.
     */
    init {
        setupDefaults()
    }

    fun setListener(listener: UserPlayerControlListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVolumeSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value is applied before the change listener is attached, so setting the
        // initial state does not write it back to the repository.
        binding.chimeSwitcher.isChecked = volumeSettingsRepo?.chimeSoundEnabled ?: false
        binding.chimeSwitcher.setOnCheckedChangeListener { _, b ->
            volumeSettingsRepo?.chimeSoundEnabled = b
        }

        // Each step reads binding, so these calls must follow onCreateView; themeDidChanged runs
        // last and colors the views set up by the earlier steps.
        configureListeners()
        configureVolumeObserver()
        configureMode()
        themeDidChanged()
    }

    /**
     * Recolors every label, icon and seek bar from the current DwellColor values; it uses binding,
     * so it can only run while the view exists.
     */
    override fun themeDidChanged() {
        binding.apply {
            llContent.setBackgroundColor(DwellColor.sheetBackground.value)

            tvVoices.setTextColor(DwellColor.label.value)
            voiceVolumeIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
            voicesSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
            voicesSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
            voicesSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)

            tvMusic.setTextColor(DwellColor.label.value)
            musicVolumeIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
            musicSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
            musicSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
            musicSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)

            tvMaster.setTextColor(DwellColor.label.value)
            masterVolumeIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
            masterSeekBar.progressTintList = ColorStateList.valueOf(DwellColor.sliderMinTint.value)
            masterSeekBar.progressBackgroundTintList = ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
            masterSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)

            tvChime.setTextColor(DwellColor.secondaryLabel.value)
            tvChimeInfo.setTextColor(DwellColor.secondaryLabel.value)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was added with observeForever, which is not tied to a lifecycle, so it is
        // removed by hand here when the view goes away.
        resetVolumeObserver()
    }

    private fun configureMode() {
        if (view == null) return
        // Page mode adds 12 dp of left padding and shows the close handle fully; otherwise the
        // padding is removed and the handle is hidden.
        if (pageMode) {
            val edgePadding = Dimens.dpToPx(12)
            view?.setPadding(edgePadding, 0, 0 ,0)
            binding.slideCloseView.alpha = 1f
        } else {
            view?.setPadding(0, 0, 0, 0)
            binding.slideCloseView.alpha = 0f
        }
    }

    fun pageTransformed(position: Float) {
        if (view == null) return
        // The position is used directly as alpha, so values from 0 to 1 fade the handle, e.g. 0.5
        // shows it half transparent.
        binding.slideCloseView.alpha = position
    }

    private fun configureListeners() {
        // Only the voice and music bars are restored from the repository; the master bar is set by
        // onChanged.
        volumeSettingsRepo?.also {
            binding.voicesSeekBar.progress = it.voiceVolumePosition
            binding.musicSeekBar.progress = it.musicVolumePosition
        }

        binding.voicesSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.musicSeekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.masterSeekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set in code (configureListeners, onChanged) arrives with fromUser false and
            // is ignored, so it is not saved again or sent to the listener.
            if (fromUser) {
                // The three bars share this single listener and are told apart by view id.
                when (seekBar.id) {
                    R.id.music_seek_bar -> {
                        updateMusicVolume(progress)
                    }
                    R.id.voices_seek_bar -> {
                        updateVoiceVolume(progress)
                    }
                    R.id.master_seek_bar -> {
                        updateMasterVolume(progress)
                    }
                }
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private fun updateVoiceVolume(volume: Int) {
        // Progress is divided by 100, e.g. 35 becomes 0.35; only exactly 0 shows the mute icon.
        val volumeFloat = volume.toFloat() / 100
        volumeSettingsRepo?.voiceVolume = volumeFloat

        if (volumeFloat == 0f) binding.voiceVolumeIcon.setImageResource(R.drawable.icon_volume_mute)
        else binding.voiceVolumeIcon.setImageResource(R.drawable.volume_icon)

        listener?.setVoiceVolume(volumeFloat)
    }

    private fun updateMusicVolume(volume: Int) {
        val volumeFloat = volume.toFloat() / 100
        volumeSettingsRepo?.musicVolume = volumeFloat
        // Unlike the voice icon, the music icon is also marked selected when muted.
        binding.musicVolumeIcon.isSelected = volumeFloat == 0f

        if (volumeFloat == 0f) binding.musicVolumeIcon.setImageResource(R.drawable.icon_volume_mute)
        else binding.musicVolumeIcon.setImageResource(R.drawable.volume_icon)

        listener?.setMusicVolume(volumeFloat)
    }

    private fun updateMasterVolume(volume: Int) {
        // Sent unscaled, in the units of masterSeekBar.max, which onChanged sets from the system
        // maximum volume.
        listener?.setMasterVolume(volume)

        if (volume == 0) binding.masterVolumeIcon.setImageResource(R.drawable.icon_volume_mute)
        else binding.masterVolumeIcon.setImageResource(R.drawable.volume_icon)
    }

    override fun onChanged(systemVolume: SystemVolume?) {
        systemVolume?.also {
            binding.apply {
                // The maximum is set before the progress, because a SeekBar clamps progress to its
                // current max, e.g. a current volume of 12 against an old max of 10 would show as
                // 10.
                masterSeekBar.max = it.maxVolume
                masterSeekBar.progress = it.currentVolune
                masterSeekBar.isSelected = it.currentVolune == 0
            }
        }
    }

    private fun configureVolumeObserver() {
        // Removing first means repeated calls leave a single registration.
        resetVolumeObserver()
        volumeObserver?.observeForever(this)
    }

    private fun resetVolumeObserver() {
        volumeObserver?.removeObserver(this)
    }

    fun setPageMode(pageMode: Boolean) {
        this.pageMode = pageMode
        // Without a view the stored flag waits for onViewCreated, which calls configureMode.
        if (view != null) {
            configureMode()
        }
    }
}
