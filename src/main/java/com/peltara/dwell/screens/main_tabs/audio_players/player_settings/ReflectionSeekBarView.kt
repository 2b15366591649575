/*
 * Shows a positioned seek bar for the silent reflection length, backed by ReflectionStateRepo,
 * with the title hidden and labels giving each position's value in seconds or minutes. It adds no
 * behavior on progress change, so moving the bar only stores the position, rehighlights the labels
 * and calls updateCallback through the parent.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ReflectionSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PositionedSeekBar(context, attrs, defStyleAttr) {

    private lateinit var stateRepo: ReflectionStateRepo
    private var configurator: ReflectionLabelsConfigurator? = null

    override fun initDataSource() {
        stateRepo = DependencyProvider.reflectionStateRepo()
        // Works here because the parent's init finds titleLabel before it calls initDataSource.
        titleLabel.visibility = View.GONE
    }

    override fun configurator(): LabelConfigurator {
        // Built on the first call, which comes from the parent's init after initDataSource has
        // assigned stateRepo.
        if (configurator == null) {
            configurator = ReflectionLabelsConfigurator(stateRepo)
        }
        return configurator!!
    }

    override fun dataSource(): PositionedSeekBarDataSource<*> = stateRepo

    override fun contentDescription(): String {
        return ResourceUtils.string(R.string.silent_reflection)
    }

    inner class ReflectionLabelsConfigurator(private var stateRepo: ReflectionStateRepo) :
        LabelConfigurator {

        private var activeItem = 0
        private var activeColor = DwellColor.label.value
        private var inactiveColor = DwellColor.secondaryLabel.value

        init {
            updateState()
        }

        override fun viewResource(): Int {
            return R.layout.item_positioned_seekbar_label
        }

        override fun configureLabel(view: TextView, position: Int) {
            // Values are in seconds; a minute or more is shown in minutes
            var value = stateRepo.getValueForPosition(position).toInt()
            // Fractions are dropped by toInt first. 45 gives "45s", 90 gives 90 / 60 = 1 by
            // integer division, so "1m", and 120 gives "2m".
            val unt = if (value < 60) {
                "s"
            } else {
                value /= 60
                "m"
            }
            val text = "$value$unt"

            // activeItem is refreshed by updateState from the parent's progressChanged before the
            // labels rebind.
            val textColor = if (position == activeItem) activeColor else inactiveColor
            view.apply {
                this.text = text
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            }
        }

        override fun updateState() {
            activeItem = stateRepo.currentPosition()
        }
    }
}
