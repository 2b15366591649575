/*
 * Wraps an MPAndroidChart BarChart and styles it once at construction, including axes, colors,
 * no-data text and a rounded-bar renderer. Each updateBarChart call then rebuilds the chart's data
 * from an LTChartDataSet. It turns each (x, y) pair into a bar, rounds the left axis maximum up to
 * a multiple of 3 so four labels fall on whole numbers, and picks minute or hour formatters from
 * the set's mode. It fixes the visible x range to the set's label count and scrolls to the newest
 * bars. The last bar's x label is highlighted by changing the x axis renderer's shared label paint
 * from inside the label formatter.
 */
package com.peltara.dwell.screens.settings.listening_time.common

import android.graphics.Typeface
import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.LTChartDataSet
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.LTChartMode
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.LTValueFormatter
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.TimeValuesFormatter
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.hideLegend
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.hideRightAxis
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlin.math.roundToInt

class LTChartAdapter(val chart: BarChart) {
    /**
     * Uses the same resource as the second bar color and marks the last bar's x label.
     */
    val currentXLabelColor = ResourceUtils.color(R.color.lt_bar_color_2)
    val xLabelColor = DwellColor.label.value
    /**
     * This light face is restored on the other labels, because the formatter in updateBarChart
     * changes the shared label paint.
     */
    val typeface =
        Typeface.create("sans-serif-light", Typeface.NORMAL)

    init {
        // Styling runs in init, so the chart is configured before any data arrives.
        configureChart()
    }

    fun configureChart() {
        chart.setDrawBarShadow(false)
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.hideLegend()
        chart.extraBottomOffset = 12f
        chart.hideRightAxis()
        chart.setNoDataTextColor(DwellColor.secondaryLabel.value)
        chart.setNoDataText("No Listening Time Data")
        chart.setDrawValueAboveBar(true)
        // Replaces the default renderer with one that draws rounded bars, with a radius of 6dp
        // converted to pixels.
        chart.renderer = RoundedBarChartRenderer(
            chart, chart.animator, chart.viewPortHandler, Dimens.dpToPx(6).toFloat()
        )
        configureXAxix()
        configureYAxis()
        chart.setPinchZoom(false)
    }

    private fun configureXAxix() {
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
        xAxis.textSize = 15f
        xAxis.textColor = DwellColor.label.value
        xAxis.setDrawGridLines(false)
        xAxis.yOffset = Dimens.dpToPx(3).toFloat()
        // A granularity of 1 keeps x labels on whole bar indices, which the last-label check in
        // updateBarChart compares against.
        xAxis.granularity = 1f
        xAxis.axisLineColor = DwellColor.tableViewSeparator.value
        xAxis.axisLineWidth = 1f
        xAxis.gridLineWidth = 1f
    }

    private fun configureYAxis() {
        val axis = chart.axisLeft
        axis.granularity = 1f
        axis.isGranularityEnabled = true
        axis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        axis.axisMinimum = 0f
        // This is only a starting ceiling, because updateBarChart overrides it from the data.
        axis.axisMaximum = 30f
        axis.typeface = Typeface.DEFAULT_BOLD
        axis.textSize = 12f
        axis.textColor = DwellColor.label.value
        axis.axisLineWidth = 1f
        axis.gridLineWidth = 1f
        axis.setDrawAxisLine(false)
        axis.axisLineColor = DwellColor.tableViewSeparator.value
        axis.gridColor = DwellColor.tableViewSeparator.value
        axis.zeroLineColor = DwellColor.label.value
    }

    fun updateBarChart(chartData: LTChartDataSet) {
        val maxValue = chartData.maximum
        val xAxisFormatter = chartData.xAxisFormatter
        val lastIndex = chartData.values.lastIndex
        // Highlights the label of the last (current) bar
        val colorChangingFormatter = object : ValueFormatter() {
            // The paint is changed just before this label's text is returned for drawing, so each
            // label is drawn with the color set for it here.
            override fun getFormattedValue(value: Float): String {
                if (value.toInt() == lastIndex) {
                    chart.rendererXAxis.paintAxisLabels.color = currentXLabelColor
                    chart.rendererXAxis.paintAxisLabels.typeface = Typeface.DEFAULT_BOLD
                } else {
                    chart.rendererXAxis.paintAxisLabels.color = xLabelColor
                    chart.rendererXAxis.paintAxisLabels.typeface = typeface
                }
                return xAxisFormatter.getFormattedValue(value)
            }
        }
        chart.xAxis.valueFormatter = colorChangingFormatter
        val yVals1: ArrayList<BarEntry> = ArrayList()

        for (nextData in chartData.values) {
            // Each pair's first value becomes the bar's x position and its second value the bar
            // height.
            yVals1.add(BarEntry(nextData.first.toFloat(), nextData.second))
        }
        // For example, a maximum of 23 gives 28 after adding 5, and that rises to 30, so the four
        // labels read 0, 10, 20 and 30.
        var newMaximum = getMaximumForFourLabelsCount(maxValue)
        chart.axisLeft.setLabelCount(4, true)
        chart.axisLeft.axisMaximum = newMaximum.toFloat()
        if (chartData.mode == LTChartMode.MINUTES) {
            chart.axisLeft.valueFormatter =
                LTValueFormatter.MinutesFormatter()
        } else {
            chart.axisLeft.valueFormatter = LTValueFormatter.HoursFormatter()
        }
        val set1: BarDataSet

        set1 = BarDataSet(yVals1, "")
        set1.setDrawIcons(false)
        set1.setDrawValues(true)
        set1.valueFormatter = TimeValuesFormatter(chartData.mode)
        set1.setValueTextColors(listOf(DwellColor.label.value))
        set1.valueTextSize = 10f
        set1.valueTypeface = Typeface.DEFAULT_BOLD
        // The two colors alternate from bar to bar.
        set1.colors = listOf(
            ResourceUtils.color(R.color.lt_bar_color_1),
            ResourceUtils.color(R.color.lt_bar_color_2)
        )

        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.isHighlightEnabled = false
        data.setDrawValues(true)
        data.barWidth = 0.8f
        chart.data = data
        chart.xAxis.labelCount = chartData.xLabelsCount
        // Setting the same minimum and maximum shows exactly xLabelsCount bars at a time, and any
        // other bars are reached by scrolling.
        chart.setVisibleXRangeMinimum(chartData.xLabelsCount.toFloat())
        chart.setVisibleXRangeMaximum(chartData.xLabelsCount.toFloat())
        // A half-unit margin on each side keeps the 0.8-wide first and last bars fully inside the
        // axis.
        chart.xAxis.mAxisMaximum = lastIndex + 0.5f
        chart.xAxis.mAxisMinimum = -0.5f
        chart.invalidate()
        // Scrolls past the last index so the newest bars are in view.
        chart.moveViewToX(chartData.values.size.toFloat())
    }

    /**
     * Builds an even maximum about 1.5 times the data. For example, 7 becomes 10.57, rounds to 11
     * and rises to 12, and 12 − 7 = 5 keeps it. For 40, the result is 60, but 20 of headroom is
     * more than 5, so it becomes 45 and then 46.
     */
    fun getMaximumForThreeLabelsCount(originalMax: Float): Int {
        var newMax = (originalMax * 1.51f).roundToInt()
        if (newMax % 2 != 0) {
            if (newMax == 1) {
                newMax = 2
            } else {
                newMax += 1
            }
        }
        var roundingValue = 5f
        // The allowed headroom grows with the data: 5 up to 50, 10 up to 100 and 20 above that.
        if (originalMax > 100f) roundingValue = 20f
        else if (originalMax > 50f) roundingValue = 10f

        if (newMax - originalMax > roundingValue) {
            newMax = (originalMax + roundingValue).toInt()
            if (newMax % 2 != 0) newMax += 1
        }
        return newMax
    }

    /**
     * Adds headroom and then climbs to a multiple of 3. For example, 3.2 becomes 4.2, truncates to
     * 4 and rises to 6. A maximum of 7 gives exactly 9, and 0 gives 1 and then 3.
     */
    fun getMaximumForFourLabelsCount(originalMax: Float): Int {
        var roundingValue = 5f
        if (originalMax < 5f) roundingValue = 1f
        else if (originalMax < 10f) roundingValue = 2f

        var newMax = (originalMax + roundingValue).toInt()
        // At most two increments are needed to reach the next multiple of 3.
        while (newMax % 3 != 0) {
            newMax += 1
        }
        return newMax
    }
}
