/*
 * Pairs a RepeatMode with its string value and an active flag.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode

data class RepeatModeState(
    val active: Boolean,
    val stringValue: String,
    val mode: RepeatMode,
)
