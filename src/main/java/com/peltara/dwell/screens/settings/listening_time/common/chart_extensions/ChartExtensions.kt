/*
 * Extensions that hide a BarChart's legend and blank out its right axis labels, axis line and grid
 * lines.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions

import com.github.mikephil.charting.charts.BarChart

fun BarChart.hideLegend() {
    legend.isEnabled = false
}

fun BarChart.hideRightAxis() {
    axisRight.setDrawLabels(false)
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(false)
}
