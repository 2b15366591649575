/*
 * Shows a positioned seek bar for the silent reflection setting, with the title label hidden and
 * each position labelled by its duration. initDataSource must run first: it sets stateRepo, which
 * dataSource returns and from which configurator builds a ReflectionLabelsConfigurator on its
 * first call and then reuses it. The configurator reads the repository's current position to
 * decide which label is highlighted, and asks the repository for each position's value to produce
 * that label's text.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ReflectionSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PositionedSeekBar(context, attrs, defStyleAttr) {

    /**
     * Assigned only in initDataSource; reading it in dataSource or configurator before then throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var stateRepo: ReflectionStateRepo
    private var configurator: ReflectionLabelsConfigurator? = null

    override fun initDataSource() {
        stateRepo = DependencyProvider.reflectionStateRepo()

        titleLabel.visibility = GONE
    }

    override fun dataSource(): PositionedSeekBarDataSource<*> {
        return stateRepo
    }

    override fun configurator(): LabelConfigurator {
        // The configurator is built once and then reused, so every label is drawn from the same
        // activeItem and colors.
        if (configurator == null) {
            configurator = ReflectionLabelsConfigurator(stateRepo)
        }
        return configurator as ReflectionLabelsConfigurator
    }

    override fun contentDescription(): String {
        return ResourceUtils.string(R.string.silent_reflection)
    }

    inner class ReflectionLabelsConfigurator(private val stateRepo: ReflectionStateRepo) : LabelConfigurator {

        /**
         * Changes only in updateState, so the highlighted label follows the position read at the
         * last updateState call, not live changes.
         */
        private var activeItem = 0
        /**
         * Both colors are read once, when the configurator is constructed.
         */
        private var activeColor = DwellColor.label.value
        private var inactiveColor = DwellColor.secondaryLabel.value

        init {
            updateState()
        }

        override fun updateState() {
            activeItem = stateRepo.currentPosition()
        }

        override fun configureLabel(textView: TextView, position: Int) {
            // The repository value is converted with toInt before formatting, e.g. 45 gives "45s",
            // and 150 gives 150 / 60 = 2 (integer division), so "2m".
            val value = stateRepo.getValueForPosition(position).toInt()
            // Values below one minute are shown in seconds, the rest in whole minutes
            val text = if (value < 60) "${value}s" else "${value / 60}m"
            val color = if (position == activeItem) activeColor else inactiveColor
            textView.text = text
            textView.setTextColor(color)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        }

        override fun viewResource(): Int {
            return R.layout.item_positioned_seekbar_label
        }
    }



}
