/*
 * Bundles a ReflectionMode with its string value and an active flag.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionMode

data class ReflectionModeState(
    val active: Boolean,
    val stringValue: String,
    val mode: ReflectionMode,
)
