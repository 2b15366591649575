/*
 * Drives the player's playback rate from a positioned seek bar. Each position maps to a rate held
 * by PlayBackRateRepo, and moving the bar stores the position and sends that rate to the player
 * control. The parent's init calls initDataSource before configurator, so the repo is assigned by
 * the time the lazily built label configurator first needs it.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class PlayBackRateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PositionedSeekBar(context, attrs, defStyleAttr) {

    private lateinit var playBackRateRepo: PlayBackRateRepo
    private var configurator: RateLabelsConfigurator? = null
    internal var listener: UserPlayerControlListener? = null

    override fun initDataSource() {
        listener = UserPlayerControl.shared()
        playBackRateRepo = DependencyProvider.playBackRateRepo()
    }

    override fun configurator(): LabelConfigurator {
        if (configurator == null) {
            configurator = RateLabelsConfigurator(playBackRateRepo)
        }
        return configurator!!
    }

    override fun dataSource(): PositionedSeekBarDataSource<*> = playBackRateRepo

    override fun contentDescription(): String {
        return ResourceUtils.string(R.string.pl_settings_playback_rate)
    }

    override fun progressChanged(progress: Int) {
        super.progressChanged(progress)
        // The rate for the new position, converted to Float, goes to the player after the parent
        // has stored the position and rebound the labels.
        listener?.setPlayBackRate(playBackRateRepo.getValueForPosition(progress).toFloat())

        updateCallback?.invoke()
    }

    inner class RateLabelsConfigurator(private var playBackRateRepo: PlayBackRateRepo) :
        LabelConfigurator {

        private var activeItem = 0
        /**
         * Both colors are read once, when the configurator is built, so later theme changes do not
         * reach the labels.
         */
        private var activeColor = DwellColor.label.value
        private var inactiveColor = DwellColor.secondaryLabel.value

        init {
            updateState()
        }

        override fun viewResource(): Int {
            return R.layout.item_positioned_seekbar_label
        }

        override fun configureLabel(view: TextView, position: Int) {
            val rate = playBackRateRepo.getValueForPosition(position).toFloat()
            // Fractional rates only show whether they are slower or faster than normal
            var label = if (rate < 1.0F) "-" else "+"
            var textSize = 12

            // Whole rates replace the sign with a larger multiplier label: 0.75 stays "-" and 1.5
            // stays "+" at 12 dip, while 2.0 becomes "2×" at 14 dip.
            if (rate % 1.0F == 0.0F) {
                label = "${rate.toInt()}\u00d7"
                textSize = 14
            }
            val textColor = if (position == activeItem) activeColor else inactiveColor
            view.apply {
                text = label
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
            }
        }

        override fun updateState() {
            // Called from init and from the parent's progressChanged before labels are rebound, so
            // the highlighted label follows the stored position.
            activeItem = playBackRateRepo.currentPosition()
        }
    }
}
