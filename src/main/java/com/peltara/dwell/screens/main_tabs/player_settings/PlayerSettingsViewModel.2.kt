package com.peltara.dwell.screens.main_tabs.player_settings

fun onOff(on: Boolean) = if (on) "On" else "Off"

fun speedValue(speed: Float): String {
    val int = speed.toInt()
    // Whole speeds drop the decimal part, so 2.0 gives "2x" and 1.5 gives "1.5x".
    return if (speed == int.toFloat()) "${int}x" else "${speed}x"
}
