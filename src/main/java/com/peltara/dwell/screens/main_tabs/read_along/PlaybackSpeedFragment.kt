/*
 * Shows the current playback rate in a modal card as a horizontal carousel of large labels, one
 * per rate from PlayBackRateRepo, stacked in a FrameLayout where only the current one is visible.
 * configureValues builds that stack once the view exists. The decrease and increase buttons first
 * animate between neighbouring labels using the repo's current position, then ask
 * PlayerSettingsViewModel to change the speed. That view model's playbackSpeedValue drives the
 * small value label, its accessibility text and whether each button is enabled. Theme colours are
 * applied when the view is created and again whenever themeDidChanged is called.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.get
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo
import com.peltara.dwell.databinding.FragmentPlaybackSpeedBinding
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ConfigurableCardHeader
import com.peltara.dwell.screens.main_tabs.player_settings.PlaybackSpeed
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsViewModel
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFontStyle
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.utils.ext.dpToPx
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PlaybackSpeedFragment : ThemableModalCardFragment(), CardHeaderData, ColorThemable {

    private var _binding: FragmentPlaybackSpeedBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroy clears
     * it.
     */
    private val binding get() = _binding!!
    val viewModel: PlayerSharedViewModel by activityViewModel()
    val settingsViewModel: PlayerSettingsViewModel by activityViewModel()
    /**
     * Supplies the list of rates, the current rate and its position; the animations index flValues
     * by that position.
     */
    private val playBackRateRepo: PlayBackRateRepo = DependencyProvider.playBackRateRepo()
    /**
     * Length in milliseconds of every carousel animation.
     */
    val animDuration: Long = 500

    override fun title(): String {
        return getString(R.string.ps_playback_speed)
    }

    override fun description(): String {
        return ""
    }

    @DrawableRes
    override fun iconResource(): Int {
        return R.drawable.ic_speed
    }

    /**
     * Returns a view from the layout, so it needs the binding to exist.
     */
    override fun header(): ConfigurableCardHeader {
        return binding.header
    }

    private fun configureViewsAndActions() {
        binding.mbDecreaseSpeed.contentDescription =
            getString(R.string.accessibility_decrease_speed)
        binding.mbIncreaseSpeed.contentDescription =
            getString(R.string.accessibility_increase_speed)
        // A polite live region lets screen readers announce each new value without interrupting.
        binding.tvPlaybackSpeedValue.accessibilityLiveRegion =
            View.ACCESSIBILITY_LIVE_REGION_POLITE

        // The animation is started before the view model call, so it reads the repo position as it
        // stands before this click.
        binding.mbDecreaseSpeed.setOnClickListener {
            animateToPrev()
            settingsViewModel.decreaseSpeed()
        }
        binding.mbIncreaseSpeed.setOnClickListener {
            animateToNext()
            settingsViewModel.increaseSpeed()
        }
    }

    private fun updateCurrentValue(newRate: PlaybackSpeed) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaybackSpeedBinding.inflate(inflater, container, false)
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
        // Each emitted speed refreshes the label and disables a button at half opacity when the
        // speed is at that end; at the maximum rate only decrease stays active.
        settingsViewModel.playbackSpeedValue.observe(viewLifecycleOwner) { playbackSpeed ->
            binding.tvPlaybackSpeedValue.text = playbackSpeed.stringValue
            binding.tvPlaybackSpeedValue.contentDescription =
                getString(R.string.accessibility_playback_speed_value, playbackSpeed.stringValue)
            binding.mbIncreaseSpeed.isEnabled = !playbackSpeed.isMax
            binding.mbIncreaseSpeed.alpha = if (!playbackSpeed.isMax) {
                1.0f
            } else {
                0.5f
            }
            binding.mbDecreaseSpeed.isEnabled = playbackSpeed.isMin.not()
            binding.mbDecreaseSpeed.alpha = if (playbackSpeed.isMin.not()) {
                1.0f
            } else {
                0.5f
            }
        }
        // Runs after the observer is attached and fills flValues with the carousel labels, whose
        // child order must match the repo's positions.
        configureValues()
    }

    /**
     * Moves from child index to index + 1 of flValues. The current label shrinks to a tenth, fades
     * out and slides 120dp left, while the next one, parked 120dp right by configureValues,
     * returns to the centre at full size. With 5 positions and current position 4, newIndex 5 is
     * not below 5, so nothing animates.
     */
    fun animateToNext() {
        val index = playBackRateRepo.currentPosition()
        val newIndex = index + 1
        return if (newIndex >= playBackRateRepo.positionsCount()) {
            // do nothing here.
        } else {
            val translation = requireContext().dpToPx(120.toFloat()).toFloat()
            binding.flValues[index].animate().setDuration(animDuration).alpha(.0f)
                .scaleX(.1f)
                .scaleY(.1f)
                .setInterpolator(
                    OvershootInterpolator()
                ).translationX(-translation).start()
            binding.flValues[newIndex].animate().setDuration(animDuration).alpha(1.0f)
                .translationX(.0f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(
                    OvershootInterpolator()
                ).start()
        }
    }

    /**
     * Mirror of animateToNext: the current label slides 120dp right and the previous one comes in
     * from the left; at position 0, newIndex is -1 and nothing animates.
     */
    fun animateToPrev() {
        val index = playBackRateRepo.currentPosition()
        val newIndex = index - 1
        return if (newIndex < 0) {
            // do nothing here.
        } else {
            val translation = requireContext().dpToPx(120.toFloat()).toFloat()
            binding.flValues[index].animate().setDuration(animDuration).alpha(.0f)
                .scaleX(.1f)
                .scaleY(.1f)
                .translationX(translation)
                .setInterpolator(
                    OvershootInterpolator()
                ).start()
            binding.flValues[newIndex].animate().setDuration(animDuration).alpha(1.0f)
                .translationX(.0f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(
                    OvershootInterpolator()
                ).start()
        }
    }

    /**
     * Adds one TextView per rate in allValues order, so child i of flValues matches position i.
     * The current rate's label sits centred at full size; every other one is invisible, scaled to
     * 0.1 and parked 120dp left if its rate is lower, right if higher. For rates 0.5, 1.0, 1.5
     * with 1.0 current, 0.5 sits at -120dp and 1.5 at +120dp. A second call would add another set
     * of children and break that index match.
     */
    fun configureValues() {
        val currentAudioRate = playBackRateRepo.rate
        val translation = requireContext().dpToPx(120.toFloat()).toFloat()
        playBackRateRepo.allValues().forEach {
            val tv = TextView(requireContext())
            tv.text = it.toString()
            tv.setTextColor(DwellColor.label.value)
            tv.textSize = 48.toFloat()
            tv.typeface = ReaderFont.ROBOTO.loadTypeFace(ReaderFontStyle.NORMAL, requireContext())
            tv.alpha = if (currentAudioRate == it) {
                1f
            } else {
                .0f
            }
            tv.translationX = if (currentAudioRate == it) {
                .0f
            } else {
                if (it < currentAudioRate) {
                    -translation
                } else {
                    translation
                }
            }

            tv.scaleX = if (currentAudioRate == it) {
                1f
            } else {
                .1f
            }
            tv.scaleY = if (currentAudioRate == it) {
                1f
            } else {
                .1f
            }
            binding.flValues.addView(tv)
            // CENTER gravity stacks every label at the same spot, so only translation, scale and
            // alpha tell them apart.
            tv.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Reapplies palette colours to the sheet, buttons and value label. Button backgrounds take the
     * label colour and their icons the sheet background, so the icons stand out. It reads the
     * binding, so it only works while the view exists.
     */
    override fun themeDidChanged() {
        binding.llContent.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.vSpacer.setBackgroundColor(DwellColor.sheetBackground)
        binding.bottomSpacer.setBackgroundColor(DwellColor.sheetBackground)
        // Passes this fragment as the header's model, so the header is filled from this fragment's
        // own header data.
        binding.header.configureWithModel(this)
        binding.mbDecreaseSpeed.backgroundTintList = ColorStateList.valueOf(DwellColor.label.value)
        binding.mbIncreaseSpeed.backgroundTintList = ColorStateList.valueOf(DwellColor.label.value)
        binding.mbIncreaseSpeed.iconTint = ColorStateList.valueOf(DwellColor.sheetBackground.value)
        binding.mbDecreaseSpeed.iconTint =
            ColorStateList.valueOf(DwellColor.sheetBackground.value)
        binding.tvPlaybackSpeedValue.setTextColor(DwellColor.label.value)
    }

    override fun colorPallette(): DwellColorsPallete {
        return DwellColor.pallete
    }
}
