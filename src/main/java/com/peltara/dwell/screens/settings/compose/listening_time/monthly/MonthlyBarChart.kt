/*
 * Draws monthly listening totals as a Vico column chart. One remembered model producer is shared
 * by the chart host and a launched effect, which pushes the bar heights from data.values into it
 * whenever data changes. Formatters turn chart positions and values back into text: bar i takes
 * its height from data.values[i] and its bottom label from data.data[i]. Value and Y-axis text
 * depend only on data.mode.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.settings.compose.listening_time.daily.formatBarValue
import com.peltara.dwell.screens.settings.compose.listening_time.daily.formatYAxisValue
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.MonthLyChartData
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
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.CorneredShape

@Composable
fun MonthlyBarChart(
    data: MonthLyChartData,
    modifier: Modifier = Modifier
) {
    // Remembered without a key so the same producer survives recomposition; the effect writes into
    // it and the host reads from it, so a fresh producer per recomposition would show no data.
    val modelProducer = remember { CartesianChartModelProducer() }
    val pinkColor = DwellColor.dwellNewPink.toColor()
    val labelColor = DwellColor.label.toColor()
    val gridColor = DwellColor.tableViewSeparator.toColor()
    data.values.lastIndex

    // Push the values into the chart model whenever the data changes
    LaunchedEffect(data) {
        // The effect restarts, cancelling any running transaction, only when data compares unequal
        // to its previous value.
        modelProducer.runTransaction {
            columnSeries {
                // X positions are implicit indices: values [(a, 90), (b, 30)] become a bar of
                // height 90 at x = 0 and one of 30 at x = 1.
                series(y = data.values.map { it.second.toFloat() })
            }
        }
    }
    // Bottom axis: month names
    val bottomAxisFormatter = remember(data) {
        // The axis passes x as a Double, so toInt truncates it; an index outside data.data yields
        // an empty label instead of throwing.
        CartesianValueFormatter { _, value, _ ->
            data.data.getOrNull(value.toInt())?.first?.monthName ?: ""
        }
    }

    // Start (Y) axis: values formatted for the chart mode
    val startAxisFormatter = remember(data.mode) {
        // Only data.mode is read here, so keying the remember on the mode alone is enough to keep
        // the text current.
        CartesianValueFormatter { _, value, _ ->
            formatYAxisValue(value, data.mode)
        }
    }
    // Bar styling: rounded top corners only
    val cornerShape = remember {
        CorneredShape.rounded(4, 4, 0, 0)
    }

    // Rebuilt when the theme pink changes. series with a single component styles every series the
    // same way, and each column is drawn 32 dp wide.
    val columnProvider = remember(pinkColor) {
        ColumnCartesianLayer.ColumnProvider.series(
            LineComponent(
                fill = Fill(pinkColor.toArgb()),
                thicknessDp = 32f,
                shape = cornerShape
            )
        )
    }

    // Y range starts at zero and leaves 15% headroom above the tallest bar
    val rangeProvider = remember(data) {
        object : CartesianLayerRangeProvider {
            /**
             * Ignores the data minimum, so the axis always starts at zero.
             */
            override fun getMinY(minY: Double, maxY: Double, extraStore: ExtraStore): Double = 0.0

            /**
             * A tallest bar of 200 gives a top of 230, leaving room for the value label drawn
             * above it.
             */
            override fun getMaxY(minY: Double, maxY: Double, extraStore: ExtraStore): Double = maxY * 1.15
        }
    }

    // Bold 10 sp text used for the value shown above each column.
    val labelComponent = rememberTextComponent(
        color = labelColor,
        typeface = Typeface.DEFAULT_BOLD,
        textSize = 10.sp
    )

    // The start axis keeps only guidelines, with no axis line or ticks. The bottom axis keeps its
    // line but has no ticks or guidelines, so the grid is horizontal only.
    CartesianChartHost(
        chart = rememberCartesianChart(
            rememberColumnCartesianLayer(
                columnProvider = columnProvider,
                dataLabel = labelComponent,
                dataLabelValueFormatter = remember(data.mode) {
                    // The value is narrowed to Float before formatBarValue formats it for the
                    // current mode.
                    CartesianValueFormatter { _, value, _ ->
                        formatBarValue(value.toFloat(), data.mode)
                    }
                },
                rangeProvider = rangeProvider
            ),
            startAxis = VerticalAxis.rememberStart(
                line = null,
                tick = null,
                valueFormatter = startAxisFormatter,
                // 3 labels on the start axis
                itemPlacer = remember {
                    // The count lambda returns 3 for every range, so the start axis always gets
                    // three labelled guidelines however tall the bars are.
                    VerticalAxis.ItemPlacer.count(
                        count = { 3 }
                    )
                },
                guideline = rememberAxisGuidelineComponent(
                    fill = fill(gridColor),
                    thickness = 1.dp
                ),
                label = rememberAxisLabelComponent(
                    color = labelColor,
                    typeface = Typeface.DEFAULT_BOLD,
                    textSize = 12.sp
                )
            ),
            bottomAxis = HorizontalAxis.rememberBottom(
                valueFormatter = bottomAxisFormatter,
                line = rememberAxisLineComponent(
                    fill = fill(gridColor),
                    thickness = 1.dp
                ),
                tick = null,
                guideline = null,
                label = rememberAxisLabelComponent(
                    color = labelColor,
                    typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL),
                    textSize = 13.sp
                )
            )
        ),
        modelProducer = modelProducer,
        modifier = modifier
    )
}
