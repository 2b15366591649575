/*
 * Provides a settings panel with three sliders for voice, music and master volume. In `init`,
 * `setupDefaults` fetches the shared player control, the volume settings repository and the music
 * system volume observer, so they exist before any view does. When the view is created, it
 * restores the voice and music sliders from the repository, attaches one shared seek bar listener,
 * subscribes to system volume changes, then applies page mode and theme colours. A user drag is
 * routed by seek bar id to an update method that stores the value, swaps the icon and forwards it
 * to the listener. System volume changes flow the other way, into the master slider through
 * `onChanged`.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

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
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsViewModel
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VolumeSettingsFragment : Fragment(), Observer<SystemVolumeObserver.SystemVolume?>, ColorThemable {
    //
    // Private vars
    //

    private var pageMode = false

    private var _binding: FragmentVolumeSettingsBinding? = null
    /**
     * This getter throws while `_binding` is null, that is, before `onCreateView` or after
     * `onDestroy`, so public entry points check `view` before touching it.
     */
    private val binding get() = _binding!!

    /**
     * Receives every volume change made on this screen; by default it is the shared
     * `UserPlayerControl` set in `setupDefaults`.
     */
    internal var listener: UserPlayerControlListener? = null

    private val settingsViewModel: PlayerSettingsViewModel by activityViewModel()

    private var volumeSettingsRepo: VolumeSettingsRepo? = null

    /**
     * It is subscribed with `observeForever`, which is not tied to any lifecycle, so the
     * subscription must be removed by hand in `onDestroyView`.
     */
    private var volumeObserver: SystemVolumeObserver? = null

    //
    // Life Circle
    //

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVolumeSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this._binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here keeps `onChanged` from writing to the binding once the view is gone.
        resetVolumeObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureListeners()
        configureVolumeObserver()
        configureMode()
        themeDidChanged()
    }

    //
    // Private funcs
    //

    private fun configureListeners() {
        // Stored positions are applied before the listener is attached, so restoring them sends
        // nothing back to the repository.
        this.volumeSettingsRepo?.let {
            binding.voicesSeekBar.progress = it.getVoiceVolumePosition()
            binding.musicSeekBar.progress = it.getMusicVolumePosition()
        }
        this.binding.voicesSeekBar.setOnSeekBarChangeListener(this.seekBarListener)
        this.binding.musicSeekBar.setOnSeekBarChangeListener(this.seekBarListener)
        this.binding.masterSeekBar.setOnSeekBarChangeListener(this.seekBarListener)
    }

    private fun configureMode() {
        // `setPageMode` can run before the view exists; in that case only the flag is kept, and
        // `onViewCreated` applies it later.
        if (view == null) return
        if (pageMode) {
            // In page mode the content gets a 12 dp left inset and the slide close view is fully
            // visible; otherwise there is no padding and the view is hidden.
            val leftPadding = Dimens.dpToPx(12)
            this.view?.setPadding(leftPadding, 0, 0, 0)
            binding.slideCloseView.alpha = 1f
        } else {
            this.view?.setPadding(0, 0, 0, 0)
            binding.slideCloseView.alpha = 0f
        }
    }

    private fun configureVolumeObserver() {
        // Any earlier registration of this fragment is removed before it subscribes again.
        resetVolumeObserver()
        volumeObserver?.observeForever(this)
    }

    private fun resetVolumeObserver() {
        volumeObserver?.removeObserver(this)
    }

    private fun setupDefaults() {
        setListener(UserPlayerControl.shared())
        this.volumeSettingsRepo = DependencyProvider.volumeSettingsRepo()
        this.volumeObserver = SystemVolumeObserver.musicVolumeObserver()
    }

    /**
     * Unlike voice and music, the master level is passed on as the raw slider int, on the scale
     * that `onChanged` set through `maxVolume`.
     */
    private fun updateMasterVolume(volume: Int) {
        this.listener?.setMasterVolume(volume)
        binding.masterVolumeIcon.setImageResource(if (volume == 0) R.drawable.icon_volume_mute else R.drawable.volume_icon)
    }

    private fun updateMusicVolume(volume: Int) {
        // Slider progress is turned into a fraction, so 40 becomes 0.4f and 0 becomes 0f, which
        // selects the mute icon.
        val floatVolume = volume / 100f
        volumeSettingsRepo?.setMusicVolume(floatVolume)
        binding.musicVolumeIcon.setSelected(floatVolume == 0F)
        binding.musicVolumeIcon.setImageResource(if (floatVolume == 0F) R.drawable.icon_volume_mute else R.drawable.volume_icon)
        this.listener?.setMusicVolume(floatVolume)
        // The activity-scoped view model is refreshed only after the repository and listener have
        // the new value.
        settingsViewModel.refreshVolumes()
    }

    private fun updateVoiceVolume(volume: Int) {
        val floatVolume = volume / 100f
        volumeSettingsRepo?.setVoiceVolume(floatVolume)
        binding.voiceVolumeIcon.setImageResource(if (floatVolume == 0F) R.drawable.icon_volume_mute else R.drawable.volume_icon)
        this.listener?.setVoiceVolume(floatVolume)
        settingsViewModel.refreshVolumes()
    }

    //
    // Public funcs
    //

    fun pageTransformed(position: Float) {
        // The page position is used directly as alpha, so 0.5 shows the close view half faded.
        if (view == null) return
        binding.slideCloseView.alpha = position
    }

    fun setListener(listener: UserPlayerControlListener?) {
        this.listener = listener
    }

    fun setPageMode(pageMode: Boolean) {
        this.pageMode = pageMode
        if (view != null) {
            configureMode()
        }
    }

    //
    // Listeners
    //

    private var seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only drags count here; progress set in code, as in `onChanged`, would otherwise be
            // fed back into `setMasterVolume`.
            if (!fromUser) return
            when (seekBar.id) {
                R.id.voices_seek_bar -> {
                    updateVoiceVolume(progress)
                }

                R.id.music_seek_bar -> {
                    updateMusicVolume(progress)
                }

                R.id.master_seek_bar -> {
                    updateMasterVolume(progress)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    override fun onChanged(t: SystemVolumeObserver.SystemVolume?) {
        t?.let {
            // The maximum is set before the progress so the new level is not clamped to the old
            // maximum; with a maximum of 15 and a level of 12, the bar shows 12 of 15.
            this.binding.masterSeekBar.max = t.maxVolume
            this.binding.masterSeekBar.progress = t.currentVolune
            // A selected state marks the slider whenever the system level is zero.
            this.binding.masterSeekBar.isSelected = t.currentVolune == 0
        }
    }

    //
    // Init
    //

    init {
        // This runs during construction, before any view exists, so only the dependencies are
        // fetched and the binding is left untouched.
        this.setupDefaults()
    }

    //
    // ColorThemable
    //

    override fun themeDidChanged() {
        // Colours are read from the current `DwellColor` values on each call, both from
        // `onViewCreated` and on theme changes, so the binding must be present.
        this.binding.llContent.setBackgroundColor(DwellColor.sheetBackground.value)
        this.binding.tvVoices.setTextColor(DwellColor.label.value)
        this.binding.voiceVolumeIcon.setImageTintList(ColorStateList.valueOf(DwellColor.secondaryTint.value))
        this.binding.voicesSeekBar.progressTintList =
            ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        this.binding.voicesSeekBar.progressBackgroundTintList =
            ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        this.binding.voicesSeekBar.thumbTintList =
            ColorStateList.valueOf(DwellColor.sliderThumb.value)

        this.binding.tvMusic.setTextColor(DwellColor.label.value)
        this.binding.musicVolumeIcon.setImageTintList(ColorStateList.valueOf(DwellColor.secondaryTint.value))
        this.binding.musicSeekBar.progressTintList =
            ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        this.binding.musicSeekBar.progressBackgroundTintList =
            ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        this.binding.musicSeekBar.thumbTintList = ColorStateList.valueOf(DwellColor.sliderThumb.value)

        this.binding.tvMaster.setTextColor(DwellColor.label.value)
        this.binding.masterVolumeIcon.setImageTintList(
            ColorStateList.valueOf(
                DwellColor.secondaryTint.value
            )
        )
        this.binding.masterSeekBar.progressTintList =
            ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        this.binding.masterSeekBar.progressBackgroundTintList =
            ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        this.binding.masterSeekBar.thumbTintList =
            ColorStateList.valueOf(DwellColor.sliderThumb.value)
    }
}
