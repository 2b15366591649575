package com.peltara.dwell.screens.utils

import android.view.View

/**
 * allow to detect a click on a button/view not immediatelty but after a certain number of clicks (multi-click)
 */
abstract class CustomCountClickListener(
    val fireClickCount: Int
) : View.OnClickListener {
    var clickCount: Int = 0
    var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val clickTime = System.currentTimeMillis()

        // A click within 500 ms of the previous one extends the streak; a slower click restarts it
        // at 0, so the first click of a streak counts as 0.
        if (clickTime - this.lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            this.clickCount++
        } else {
            this.clickCount = 0
        }

        // Fires on the fireClickCount-th quick click: with fireClickCount 3, clicks counted 0, 1,
        // 2 fire on the third. A value of 1 fires on every click.
        if (this.clickCount == fireClickCount - 1) {
            this.clickCount = 0
            onCustomCountClick(view)
        }

        this.lastClickTime = clickTime
    }

    abstract fun onCustomCountClick(view: View)

    companion object {
        private const val DOUBLE_CLICK_TIME_DELTA: Long = 500
    }

}
