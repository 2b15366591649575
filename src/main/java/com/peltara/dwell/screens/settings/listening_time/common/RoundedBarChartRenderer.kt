package com.peltara.dwell.screens.settings.listening_time.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar with its top corners rounded by radius (pixels); the bottom stays square on the
 * x axis. A bar lower or narrower than two radii gets the largest radius that fits.
 */
class RoundedBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Float
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val path = Path()

    override fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        // Half the width keeps the two top arcs from overlapping, and the height keeps them inside
        // a short bar. For example, radius 12 on a 10×5 bar gives 5.
        val r = minOf(radius, bar.width() / 2f, bar.height())
        path.reset()
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; the four
        // zeros keep the bottom square.
        path.addRoundRect(bar, floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
