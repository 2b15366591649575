/*
 * Draws a bar chart of daily listening time with the Vico chart library and formats its values as
 * durations. DailyBarChart copies the bar heights from chartData into a remembered model producer,
 * and CartesianChartHost draws from that producer. Day names come from the first elements of
 * chartData.data, and bar heights come from the second elements of chartData.values.
 * formatYAxisValue and formatBarValue read each value as minutes or hours, depending on
 * chartData.mode. The formatters and the range provider are remembered with chartData or its mode
 * as keys, so they are rebuilt only when those inputs change.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.DailyChartData
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.LTChartMode
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLabelComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLineComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.Position
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.CorneredShape

@Composable
fun DailyBarChart(
    chartData: DailyChartData,
    modifier: Modifier = Modifier,
) {
    // Remembered so that one producer lasts across recompositions: the LaunchedEffect writes to
    // it, and the chart host reads from it.
    val chartModelProducer = remember { CartesianChartModelProducer() }

    val barColor = DwellColor.dwellNewPink.toColor()
    val axisLabelColor = DwellColor.label.toColor()
    val gridLineColor = DwellColor.tableViewSeparator.toColor()
    val lastIndex = chartData.values.lastIndex

    // Update chart model when data changes
    LaunchedEffect(chartData) {
        // runTransaction suspends, so it runs inside the LaunchedEffect coroutine, which restarts
        // only when chartData stops being equal to its previous value.
        chartModelProducer.runTransaction {
            columnSeries {
                // Bar heights are the second value of each pair, as floats
                series(chartData.values.map { it.second.toFloat() })
            }
        }
    }

    // X axis formatter for day names
    val dayNamesAxisFormatter =
        remember(chartData) {
            // Only y values are given to the series, so each column's x value is its position in
            // the list (0, 1, 2, …), and that position is used here as an index into
            // chartData.data.
            CartesianValueFormatter { _, value, _ ->
                val index = value.toInt()
                // An index outside chartData.data gives a blank label instead of throwing.
                chartData.data.getOrNull(index)?.first?.dayName ?: ""

            }
        }

    // Y axis formatter for time duration
    val timeValueAxisFormatter =
        remember(chartData.mode) {
            // Keyed on the mode alone because the y labels depend only on the unit, not on the
            // data.
            CartesianValueFormatter { _, value, _ ->
                formatYAxisValue(value, chartData.mode)
            }
        }

    // Rounded shape for bars
    val roundedShape = remember {
        // Only the top corners are rounded, at 4 percent, so each bar sits flat on the bottom axis
        // line.
        CorneredShape.rounded(
            topLeftPercent = 4,
            topRightPercent = 4,
            bottomRightPercent = 0,
            bottomLeftPercent = 0,
        )
    }

    // Column provider for bar styling
    val columnProvider = remember(barColor) {
        // Every column in the series uses this one component: a 24dp-wide bar with no visible
        // stroke. It is rebuilt only when barColor changes.
        LineComponent(
            fill = Fill(barColor.toArgb()),
            thicknessDp = 24f,
            shape = roundedShape,
            strokeFill = Fill.Transparent,
            strokeThicknessDp = 0f,
        ).let { lineComponent ->
            ColumnCartesianLayer.ColumnProvider.series(lineComponent)
        }
    }

    // The start axis has no axis line or ticks and shows only guidelines. The bottom axis shows a
    // line and the day labels, with no ticks or guidelines.
    CartesianChartHost(
        chart = rememberCartesianChart(
            rememberColumnCartesianLayer(
                columnProvider = columnProvider,
                dataLabel = rememberTextComponent(
                    color = axisLabelColor,
                    textSize = 10.sp,
                    typeface = Typeface.DEFAULT_BOLD
                ),
                dataLabelPosition = Position.Vertical.Top,
                dataLabelValueFormatter = remember(chartData.mode) {
                    CartesianValueFormatter { _, value, _ ->
                        formatBarValue(value.toFloat(), chartData.mode)
                    }
                },
                rangeProvider = remember(chartData) {
                    object : CartesianLayerRangeProvider {
                        /**
                         * The y range is pinned to start at 0, so bar heights stay in proportion
                         * even when every value is large.
                         */
                        override fun getMinY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
                            return 0.0
                        }

                        /**
                         * For example, a tallest bar of 40 gives a top of 46, which leaves room
                         * for the value labels drawn above the bars. If every bar is zero, the top
                         * is also 0.
                         */
                        override fun getMaxY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
                            // Add 15% headroom above the tallest bar
                            return maxY * 1.15
                        }
                    }
                }
            ),
            startAxis = VerticalAxis.rememberStart(
                line = null,
                label = rememberAxisLabelComponent(
                    color = axisLabelColor,
                    textSize = 12.sp,
                    typeface = Typeface.DEFAULT_BOLD
                ),
                valueFormatter = timeValueAxisFormatter,
                tick = null,
                guideline = rememberAxisGuidelineComponent(
                    fill = fill(gridLineColor),
                    thickness = 1.dp
                ),
                itemPlacer = remember {
                    // Always places four labels and guidelines on the start axis, whatever the
                    // data range.
                    VerticalAxis.ItemPlacer.count(
                        count = { 4 }
                    )
                }
            ),
            bottomAxis = HorizontalAxis.rememberBottom(
                line = rememberAxisLineComponent(
                    fill = fill(gridLineColor),
                    thickness = 1.dp
                ),
                label = rememberAxisLabelComponent(
                    color = axisLabelColor,
                    textSize = 15.sp,
                    typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
                ),
                valueFormatter = dayNamesAxisFormatter,
                tick = null,
                guideline = null
            )
        ),
        modelProducer = chartModelProducer,
        modifier = modifier,
    )
}

/**
 * Reads value as minutes or hours according to mode and truncates instead of rounding. For
 * example, 12.7 in MINUTES mode gives "12 min".
 */
fun formatYAxisValue(value: Double, mode: LTChartMode): String {
    return when {
        // Zero is checked before the mode, so it reads "0s" in every mode.
        value == 0.0 -> "0s"
        mode == LTChartMode.MINUTES -> {
            // Values below one minute are shown in seconds. For example, 0.5 gives 30 → "30s",
            // while 0.005 gives 0 and falls through to "0min".
            if (value < 1) {
                val seconds = (value * 60).toInt()
                if (seconds > 0) {
                    "${seconds}s"
                } else {
                    "0min"
                }
            } else {
                "${value.toInt()} min"
            }
        }

        mode == LTChartMode.HOURS -> {
            // Values below one hour are shown in minutes. For example, 0.25 gives 15 → "15 min".
            // Whole hours use the singular only at exactly 1.0, so 2.9 gives "2 hrs".
            if (value < 1) {
                val minutes = (value * 60).toInt()
                if (minutes > 0) {
                    "${minutes} min"
                } else {
                    "0hrs"
                }
            } else if (value == 1.0) {
                "1 hr"
            } else {
                "${value.toInt()} hrs"
            }
        }

        else -> value.toString()
    }
}

/**
 * Builds the label shown above a bar, combining two units instead of truncating to one.
 */
fun formatBarValue(value: Float, mode: LTChartMode): String {
    if (value == 0f) return "0s"

    return when(mode) {
        LTChartMode.MINUTES -> {
            // Converts minutes to whole seconds and splits them. For example, 2.5 gives 150 s → 2
            // and 30 → "2m 30s", and 0.75 gives 45 s → "45s".
            val totalSeconds = (value * 60f).toInt()
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            when {
                minutes > 0 && seconds > 0 -> "${minutes}m ${seconds}s"
                minutes > 0 -> "${minutes}m"
                seconds > 0 -> "${seconds}s"
                else -> "0s"
            }
        }
        LTChartMode.HOURS -> {
            // Splits the value into whole hours and the truncated minutes that remain. For
            // example, 1.5 gives 1 and 30 → "1hr 30m".
            val hours = value.toInt()
            val minutes = ((value - hours) * 60f).toInt()

            when {
                hours > 0 && minutes > 0 -> "${hours}hr ${minutes}m"
                hours > 0 -> "${hours}hr"
                minutes > 0 -> "${minutes}m"
                else -> {
                    // For very small values, show in seconds
                    val totalSeconds = (value * 3600f).toInt()
                    // Reached only when both hours and minutes truncate to 0. For example, 0.01 h
                    // gives 0.6 minutes → 0, so 36 seconds → "36s".
                    if (totalSeconds > 0) "${totalSeconds}s" else "0s"
                }
            }
        }
        else -> TODO()
    }
}
