/*
 * A player settings row for repeat options: three check marks in a rounded container, inflated
 * through the base class's layout choice for this subclass. toggleState enables the options, or
 * dims and locks them.
 */
package com.peltara.dwell.screens.custom_views.player_settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView
import com.peltara.dwell.utils.image_utils.roundCorners

open class RepeateModeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): PlayerSettingsWidget(context, attrs, defStyle) {
    lateinit var repeatOne: CheckMarkView
    lateinit var repeatContainer: CheckMarkView
    lateinit var repeatAll: CheckMarkView
    lateinit var repeateModeContainer: LinearLayout

    override fun onFinishInflate() {
        // Calls super first so the base views are bound before these extra lookups.
        super.onFinishInflate()
        repeatOne = findViewById(R.id.repeat_one)
        repeatContainer = findViewById(R.id.repeat_container)
        repeatAll = findViewById(R.id.repeat_all)
        repeateModeContainer = findViewById(R.id.repeate_mode_container)
        repeateModeContainer.roundCorners(10)
    }

    fun toggleState(isOn: Boolean) {
        repeateModeContainer.alpha = if (isOn) 1.0f else 0.5f
        repeatOne.isClickable = isOn
        repeatContainer.isClickable = isOn
        repeatAll.isClickable = isOn
        // Turning off also sets the value text to "Off" through configure(String); turning on
        // leaves the value unchanged for the caller to set.
        if (!isOn) this.configure("Off")
    }
}
