/*
 * A player settings row that adds reflection options under the base content: two check marks and a
 * reflection seek bar inside a rounded container. The base initializer picks the reflection layout
 * for this class. toggleState then enables the group or greys it out.
 */
package com.peltara.dwell.screens.custom_views.player_settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ReflectionSeekBarView
import com.peltara.dwell.utils.image_utils.roundCorners

open class ReflectionModeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): PlayerSettingsWidget(context, attrs, defStyle) {
    lateinit var reflectBetweenVerses: CheckMarkView
    lateinit var reflectBetweenTracks: CheckMarkView
    lateinit var reflectionSeekBar: ReflectionSeekBarView
    lateinit var reflectionModeContainer: LinearLayout

    override fun onFinishInflate() {
        // Base views are bound first; the extra views below come from the same inflated layout.
        super.onFinishInflate()
        reflectionSeekBar = findViewById(R.id.reflection_seek_bar)
        reflectBetweenVerses = findViewById(R.id.reflectBetweenVerses)
        reflectBetweenTracks = findViewById(R.id.reflectBetweenTracks)
        reflectionModeContainer = findViewById(R.id.reflection_mode_container)
        reflectionModeContainer.roundCorners(10)
    }

    fun toggleState(isOn: Boolean) {
        // Off keeps the group visible at half opacity and makes both check marks unclickable; the
        // seek bar receives the same flag.
        reflectionModeContainer.alpha = if (isOn) 1.0f else 0.5f
        reflectBetweenVerses.isClickable = isOn
        reflectBetweenTracks.isClickable = isOn
        reflectionSeekBar.toggleState(isOn)
    }
}
