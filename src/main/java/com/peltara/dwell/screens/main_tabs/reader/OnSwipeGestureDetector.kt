/*
 * Feeds every touch to a GestureDetector whose fling handler classifies a fling by its dominant
 * axis. It reports the fling to the listener only when both distance and speed pass their
 * thresholds; onTouch returns whether the event was consumed.
 */
package com.peltara.dwell.screens.main_tabs.reader

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns touches fed through onTouch into swipe callbacks (left, right, top, bottom) on the listener.
 */
class OnSwipeGestureDetector(context: Context, private val listener: OnSwipeTouchListener) : View.OnTouchListener {

    /**
     * All four callbacks have empty defaults, so an implementer overrides only the directions it
     * needs.
     */
    interface OnSwipeTouchListener {
        fun onSwipeLeft() {}
        fun onSwipeRight() {}
        fun onSwipeTop() {}
        fun onSwipeBottom() {}
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets GestureDetector keep the gesture and later report onFling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event no swipe is reported.
            val start = e1 ?: return false
            val diffX = e2.x - start.x
            val diffY = e2.y - start.y
            // Equal distances fall to the vertical branch. For example, diffX -150, diffY 40 and
            // velocityX -300 are horizontal, pass both thresholds, and call onSwipeLeft.
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) listener.onSwipeRight() else listener.onSwipeLeft()
                    return true
                }
            } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) listener.onSwipeBottom() else listener.onSwipeTop()
                return true
            }
            return false
        }
    })

    override fun onTouch(v: View?, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    companion object {
        // Compared against pixel distances and pixels-per-second velocities.
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
