/*
 * Provides a ViewPager whose touch handling is gated by swipeEnabled, which starts false. While it
 * is disabled, both handlers return false, so the pager neither intercepts nor consumes touches
 * and the user cannot swipe between pages.
 */
package com.peltara.dwell.screens.settings.listening_time.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollableViewPager : ViewPager {
    var swipeEnabled: Boolean = false
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }
}
