/*
 * Makes a ViewPager exactly as tall as its tallest child instead of filling its parent. Each
 * measure pass records every child's natural height in pageHeighs and reports the list to
 * heightListener when one is set. heightDiffForIndexes reads those stored heights, so it returns 0
 * until a measure pass has run.
 */
package com.peltara.dwell.screens.auth.main.ViewPager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

class HeightWrappingViewPager : ViewPager {

    private val pageHeighs = ArrayList<Int>()
    private var heightListener: PageHeightsListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    interface PageHeightsListener {
        fun pageHeightsUpdate(heights: ArrayList<*>)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        pageHeighs.clear()
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its full content height, whatever spec
            // the parent passed in.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            pageHeighs.add(i, h)
            if (h > maxHeight) maxHeight = h
        }
        // The tallest height becomes an EXACTLY spec: children of 300 and 450 px fix the pager at
        // 450.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )

        heightListener?.pageHeightsUpdate(pageHeighs)
    }

    /**
     * Returns the height of the right page minus the height of the left page,
     * or 0 if either index is out of range.
     */
    fun heightDiffForIndexes(rightIndex: Int, leftIndex: Int): Int {
        // The indexes are child indexes from the last pass; heights [300, 450] with right 1 and
        // left 0 give 150.
        if (rightIndex >= pageHeighs.size || leftIndex >= pageHeighs.size) return 0
        return (pageHeighs[rightIndex] - pageHeighs[leftIndex])
    }
}
