/*
 * A sleep timer choice: off, a preset minute count, or custom hours and minutes.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer

sealed class SleepTimerState {
    object Off: SleepTimerState()
    class Minutes(val minutes: Int): SleepTimerState()
    class Custom(val hours: Int, val minutes: Int): SleepTimerState()
}
