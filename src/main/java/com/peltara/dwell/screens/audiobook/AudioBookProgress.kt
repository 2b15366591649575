/*
 * Holds whether listening has started and the formatted time left.
 */
package com.peltara.dwell.screens.audiobook

class AudioBookProgress(
    val started: Boolean = false,
    val timeLeft: String = ""
)
