/*
 * A seek bar for choosing the playback rate. Each seek bar position is stored in the rate
 * repository and also sent as a Float rate to the shared player control. The inner configurator
 * labels each position from the repository's value and highlights the current one. The superclass
 * init calls initDataSource and configurator() before this class's property initializers run. So
 * the repository, listener and configurator are all set during super-construction.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.annotation.SuppressLint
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
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PositionedSeekBar(context, attrs, defStyleAttr) {

    //region Variables
    private var configurator: RateLabelsConfigurator? = configurator() as RateLabelsConfigurator
    /**
     * Re-assigned here after super-construction; initDataSource already gave it the same shared
     * instance during the superclass init.
     */
    internal var listener: UserPlayerControlListener? = UserPlayerControl.shared()

    /**
     * A lateinit property has no initializer, so the value set from the superclass init is not
     * overwritten afterwards.
     */
    private lateinit var playBackRateRepo: PlayBackRateRepo
    //endregion

    //region Inherited functions
    override fun initDataSource() {
        listener = UserPlayerControl.shared()
        // Must run before dataSource() or configurator(); the superclass init calls this first.
        playBackRateRepo = DependencyProvider.playBackRateRepo()
    }

    override fun dataSource(): PositionedSeekBarDataSource<*> {
        return playBackRateRepo as PositionedSeekBarDataSource<*>
    }

    override fun contentDescription(): String {
        return ResourceUtils.string(R.string.pl_settings_playback_rate)
    }

    override fun progressChanged(value: Int) {
        super.progressChanged(value)

        // Maps the position to its repository value and sends it as a Float; if listener is null,
        // only the position is stored.
        this.listener?.setPlayBackRate(playBackRateRepo.getValueForPosition(value).toFloat())
    }

    override fun configurator(): LabelConfigurator {
        // During the superclass init the field is still null, so the configurator is created here;
        // the initializer at the top then receives this same instance.
        if (this.configurator == null) {
            this.configurator = RateLabelsConfigurator(this.playBackRateRepo)
        }

        return this.configurator!!
    }
    //endregion

    //region Nested Types
    inner class RateLabelsConfigurator(
        private var playBackRateRepo: PlayBackRateRepo
    ) : LabelConfigurator {
        private var activeItem: Int = 0
        /**
         * Both colours are read once, when the configurator is created.
         */
        private var activeColor = DwellColor.label.value
        private var inactiveColor = DwellColor.secondaryLabel.value

        init {
            // Marks the repository's current position as active from the start.
            this.updateState()
        }

        @SuppressLint("SetTextI18n")
        override fun configureLabel(textView: TextView, position: Int) {
            val rate = playBackRateRepo.getValueForPosition(position).toFloat()

            // A fractional rate gets only a marker: 0.75 gives "-" and 1.5 gives "+", both at 12
            // dp.
            var label: String = if (rate < 1) "-" else "+"
            val textSize: Int

            // whole rates get a "N×" label, the others only a marker
            if (rate % 1 == 0.0f) {
                // A whole rate replaces the marker, e.g. 2.0 gives "2×" and 1.0 gives "1×", at 14
                // dp.
                label = rate.toInt().toString() + "×"
                textSize = 14
            } else {
                textSize = 12
            }

            val color: Int = if (position == activeItem) {
                activeColor
            } else {
                inactiveColor
            }

            textView.text = label
            textView.setTextColor(color)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        }

        override fun viewResource(): Int {
            return R.layout.item_positioned_seekbar_label
        }

        override fun updateState() {
            // Called by progressChanged after setPosition, so the highlight follows the new
            // position once the adapter rebinds.
            activeItem = playBackRateRepo.currentPosition()
        }
    }
    //endregion
}
