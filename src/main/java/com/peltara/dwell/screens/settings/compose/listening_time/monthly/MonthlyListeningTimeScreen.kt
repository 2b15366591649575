/*
 * Composes the monthly listening-time screen by observing two LiveData streams from the view model
 * and asking it to reload once when the screen enters composition. It shows a fixed-height chart
 * area, with a text placeholder while no chart data is held, and a list below it that takes the
 * remaining height.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlin.collections.emptyList
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MonthlyListeningTimeScreen(
    modifier: Modifier = Modifier,
    viewModel: LTMonthlyViewModel = koinViewModel()
) {
    // The empty-list initial value keeps the list non-null, so it renders empty until the first
    // emission.
    val monthlyData by viewModel.monthlyData().observeAsState(emptyList())
    // Without an initial argument this starts from the LiveData's current value, so the chart is
    // null, and the placeholder shows, until a non-null value is posted.
    val monthlyChartData by viewModel.monthlyChartData().observeAsState()
    
    // A Unit key runs the reload once per entry into composition, not on recompositions; leaving
    // and returning to the screen reloads again.
    LaunchedEffect(key1 = Unit) {
        viewModel.reloadData()
    }
    
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Chart Section
        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null chart value takes the run branch below instead of drawing the chart.
            monthlyChartData?.let { chartData ->
                MonthlyBarChart(
                    data = chartData,
                    modifier = Modifier.fillMaxSize()
                )
            } ?: run {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No Listening Time Data",
                        fontSize = 16.sp,
                        color = DwellColor.secondaryLabel.toColor()
                    )
                }
            }
        }
        
        // Monthly Data List Section
        MonthlyDataList(
            items = monthlyData,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
    }
}
