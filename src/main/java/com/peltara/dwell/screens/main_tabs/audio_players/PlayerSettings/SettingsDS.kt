/*
 * Contract for a settings source: read and write the current value, and observe the selectable
 * items as LiveData.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import androidx.lifecycle.LiveData

import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.SettingsItem

interface SettingsDS<T : SettingsItem?> {
    fun currentSettingsValue(): T
    fun setSettingsValue(item: T)
    fun getSettingsItems(): LiveData<List<T>>
}
