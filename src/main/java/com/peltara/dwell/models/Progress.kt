/*
 * Computes playback state only once, at construction, so later edits to duration or elapsedTime
 * don't update it; progress is in thousandths (30 of 120 gives 250).
 */
package com.peltara.dwell.models

class Progress(var duration: Double, var elapsedTime: Double, val introDuration: Double = 0.0) {
    var progress = 0
    var remainingTime = 0.0
    var showSkipIntro: Boolean = elapsedTime < introDuration

    init {
        if (duration > 0) {
            progress = (elapsedTime / duration * 1000).toInt()
        }

        remainingTime = duration - elapsedTime
        if (remainingTime < 0) {
            remainingTime = 0.0
        }
    }
}
