/*
 * Implements a player header view that inflates its own partial layout and exposes its labels and
 * buttons as fields for the hosting screen to fill and wire up. The screen then calls
 * themeDidChanged to recolor the views from the current DwellColor values, and
 * configureSleepTimerState, updateTimer or updateTimerSeconds to drive the sleep timer button.
 * Colors are read at call time, so themeDidChanged must be called again after a theme switch or a
 * change to ReaderSettings.useDynamicBackground.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.track_header

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import com.peltara.dwell.databinding.PartialAudioTrackHeaderBinding
import com.peltara.dwell.managers.sleep_timer.CountDown
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.timeString
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.google.android.material.button.MaterialButton

class AudioTrackHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this
     * RelativeLayout, and the fields below read their views from this binding as the object is
     * constructed.
     */
    var binding: PartialAudioTrackHeaderBinding = PartialAudioTrackHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    val trackReferenceLabel: TextView = binding.trackReferenceLabel
    val containerTitleLabel: TextView = binding.containerTitleLabel
    /**
     * TextView marquee scrolling only runs while the view is selected, so the selected state is
     * set once when the header is created.
     */
    val trackTitleLabel: TextView = binding.trackTitleLabel.apply { isSelected = true }
    var closeBtn: MaterialButton = binding.closeBtn
    var mbSleepTimer: MaterialButton = binding.mbSleepTimer
    var trackTitleContainer: LinearLayout = binding.trackInfoContainer
    val castButton: MediaRouteButton = binding.castButton

    /**
     * Alpha, visibility and enabled state all follow the same flag, so a hidden timer button is
     * also fully transparent and, being disabled, does not respond to clicks.
     */
    fun configureSleepTimerState(visible: Boolean){
        binding.mbSleepTimer.alpha = if (visible) 1.0f else 0.0f
        binding.mbSleepTimer.showHide(visible)
        binding.mbSleepTimer.isEnabled = visible
    }

    fun setContentDescriptionForTrackInfo(text: String){
        trackTitleContainer.contentDescription = text
    }

    /**
     * Both branches set the same views and differ only in the accent color: nowPlayingBaseColor
     * with a dynamic background, secondaryTint otherwise, applied to the navigation icon, the
     * reference label and the timer button's background tint.
     */
    fun themeDidChanged() {
        /**
         * Apply theme from track layout
         */
        closeBtn.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        trackTitleLabel.setTextColor(DwellColor.label.value)

        if(ReaderSettings.useDynamicBackground){
            binding.mbNavigation.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
            binding.navigationCard.setCardBackgroundColor(DwellColor.secondaryLabel.withAlpha(0.7f).value)
            trackReferenceLabel.setTextColor(DwellColor.nowPlayingBaseColor.value)
            binding.mbContainerIndex.setTextColor(DwellColor.secondaryBackground.withAlpha(0.7f).value)
            mbSleepTimer.iconTint = ColorStateList.valueOf(DwellColor.secondaryBackground.value)
            mbSleepTimer.setTextColor(DwellColor.secondaryBackground.value)
            mbSleepTimer.backgroundTintList = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        }else{
            binding.mbNavigation.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
            binding.navigationCard.setCardBackgroundColor(DwellColor.secondaryLabel.withAlpha(0.7f).value)
            trackReferenceLabel.setTextColor(DwellColor.secondaryTint.value)
            binding.mbContainerIndex.setTextColor(DwellColor.secondaryBackground.withAlpha(0.7f).value)
            mbSleepTimer.iconTint = ColorStateList.valueOf(DwellColor.secondaryBackground.value)
            mbSleepTimer.setTextColor(DwellColor.secondaryBackground.value)
            mbSleepTimer.backgroundTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        }
        containerTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
    }

    /**
     * The hours part appears only when it is positive, so 1h 5m 9s becomes "1:" followed by
     * timeString of 5 and 9, while 0h 5m 9s becomes "5:" plus timeString of 9, with the minutes
     * never passed through timeString.
     */
    fun updateTimer(timer: CountDown.HMS){
        val hoursVal = timer.hour

        binding.mbSleepTimer.text = if(hoursVal > 0){
            "${timer.hour}:${timeString(timer.minutes)}:${timeString(timer.seconds)}"
        }else{
            "${timer.minutes}:${timeString(timer.seconds)}"
        }
    }

    /**
     * The text always gets a fixed "0:" minutes prefix, so this fits a countdown under one minute,
     * where the minutes are known to be zero.
     */
    fun updateTimerSeconds(seconds: Int){
        binding.mbSleepTimer.text = "0:${timeString(seconds)}"
    }

}
