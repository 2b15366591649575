/*
 * A LinearLayoutManager that never scrolls and sizes each item to an equal share of the
 * RecyclerView's inner length along its orientation. The share is set whenever layout params are
 * created through any of the three generate paths, using the item count at that moment. The
 * cross-axis size is left as the superclass made it.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanningLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
        super(context, orientation, reverseLayout)

    /**
     * Both directions are off, since the items are sized to fit the available space.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    private fun getHorizontalSpace(): Int {
        // Width minus horizontal padding; the vertical version below does the same with height.
        return width - paddingRight - paddingLeft
    }

    private fun getVerticalSpace(): Int {
        return height - paddingBottom - paddingTop
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        return this.spanLayoutSize(layoutParams)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        return this.spanLayoutSize(layoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return this.spanLayoutSize(layoutParams)
    }

    // Gives every item an equal share of the available space along the orientation
    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (this.orientation == HORIZONTAL) {
            // Rounded to the nearest pixel. For example, width 1000 with 20 padding on each side
            // and 3 items gives 960 / 3 = 320. An inner width of 962 over 4 items gives 240.5,
            // which rounds to 241.
            layoutParams.width = Math.round(getHorizontalSpace() / itemCount.toDouble()).toInt()
        } else if (this.orientation == VERTICAL) {
            layoutParams.height = Math.round(getVerticalSpace() / itemCount.toDouble()).toInt()
        }
        return layoutParams
    }
}
