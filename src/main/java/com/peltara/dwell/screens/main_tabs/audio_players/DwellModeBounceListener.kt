/*
 * Shrinks nothing itself: when the animation it listens to ends, it springs the player's dwell
 * mode button back to full size with a bounce, and its other callbacks do nothing.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.animation.Animator
import android.view.animation.BounceInterpolator

internal class DwellModeBounceListener(
    private val player: MaxiAudioPlayer,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        player._binding?.apply {
            // The button reaches scale 1.0 after a 500 ms delay plus 500 ms of bounce; if the
            // binding is null, nothing runs.
            dwellModeBtn.animate()?.apply {
                duration = 500
                startDelay = 500
                interpolator = BounceInterpolator()
                scaleX(1.0f)
                scaleY(1.0f)
                start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
