/*
 * Describes what a modal card header shows: title, description, icon and close action, plus
 * optional colour overrides that default to null.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.res.ColorStateList
import android.view.View

interface CardHeaderData {
    fun title(): String
    fun description(): String
    fun iconResource(): Int
    fun closeListener(): View.OnClickListener
    fun iconTint(): ColorStateList? = null
    fun titleColor(): Int? = null
    fun separatorColor(): Int? = null
    fun cardBackgroundColor(): Int? = null
}
