/*
 * Binds music-setting items to the generic settings adapter without adding behaviour.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

class PlayerMusicSettingsAdapter(items: ArrayList<MusicSettingsItem>) : PlayerSettingsAdapter<MusicSettingsItem>(items)
