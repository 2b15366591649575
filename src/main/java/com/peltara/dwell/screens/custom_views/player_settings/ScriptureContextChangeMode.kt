/*
 * A player-settings widget showing two context-change choices, spoken announcement and chime, in a
 * rounded options container. After inflation it finds the child views by id, titles each choice
 * from the domain enum and rounds the container. toggleState then switches the choices between
 * usable and dimmed.
 */
package com.peltara.dwell.screens.custom_views.player_settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltara.dwell.R
import com.peltara.dwell.models.domain.ScriptureContextChangeMode as ContextChangeMode
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView
import com.peltara.dwell.utils.image_utils.roundCorners

class ScriptureContextChangeMode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayerSettingsWidget(context, attrs, defStyleAttr) {

    // views
    lateinit var spokenMode: CheckMarkView
    lateinit var chimeMode: CheckMarkView
    lateinit var optionsContainer: LinearLayout

    /**
     * Fills the lateinit view fields, so toggleState must not be called before inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        spokenMode = findViewById(R.id.spokenMode)
        spokenMode.setTitle(ContextChangeMode.ANNOUNCEMENT.displayTitle)

        spokenMode.setTitle(ContextChangeMode.ANNOUNCEMENT.displayTitle)

        chimeMode = findViewById(R.id.chimeMode)
        chimeMode.setTitle(ContextChangeMode.CHIME.displayTitle)

        optionsContainer = findViewById(R.id.optionsContainer)
        optionsContainer.roundCorners(10)
    }

    fun toggleState(isEnabled: Boolean) {
        if (isEnabled) {
            optionsContainer.alpha = 1f
            spokenMode.isClickable = true
            chimeMode.isClickable = true
        } else {
            optionsContainer.alpha = 0.5f
            spokenMode.isClickable = false
            chimeMode.isClickable = false
            // Only the disabling branch calls configure. Enabling restores opacity and clicks but
            // calls nothing else.
            configure("Off")
        }
    }
}
