/*
 * Converts between dp, sp and pixels using the display metrics of a Koin-injected Context, which
 * is resolved on first use, so Koin must be able to provide a Context before any call.
 */
package com.peltara.dwell.utils

import android.content.Context
import android.util.DisplayMetrics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object Dimens : KoinComponent {

    val context: Context by inject()

    fun cornerRadius(dp: Int = 8): Float = dpToPx(dp).toFloat()

    fun dpToPx(dp: Int): Int {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // The result is truncated, not rounded: 3 dp at density 2.625 gives 7.875, so 7 px.
        return (dp * metrics.density).toInt()
    }

    fun pxToDp(px: Int): Int {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        return Math.round(px / metrics.density)
    }

    fun spToPx(sp: Int): Int {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        return (sp * metrics.scaledDensity).toInt()
    }
}
