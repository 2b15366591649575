/*
 * Renders daily listening time from the view model's state and asks the model to reload when the
 * screen enters composition. The top box shows a loading view, a bar chart of the chart data, or a
 * no-data message. The daily average and week comparison are always drawn below it, with fallback
 * values until state exists.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

import com.peltara.dwell.screens.custom_views.compose.LoadingScreen
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun DailyListeningTimeScreen(
    modifier: Modifier = Modifier,
    model: LTDailyViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below started; the value may be null, and every
    // read below handles that.
    val state by model.viewState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the reload runs once each time this enters composition, not on each
    // recomposition from new state.
    LaunchedEffect(Unit) {
        model.reloadData()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // Nothing is drawn here while state is null; the loading flag wins over any chart
            // data.
            state?.let {
                if (it.loading){
                    LoadingScreen()
                } else {
                    // This it is the non-null chart data, shadowing the state; null chart data
                    // after loading falls to the no-data message.
                    it.chartData?.let {
                        DailyBarChart(
                            chartData = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(300.dp)
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 16.dp
                                )
                        )
                    } ?: run {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                        )  {
                            Text(
                                text = "No Listening Time Data",
                                color = DwellColor.secondaryLabel.toColor(),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }

        // An empty string is used when state or its average is null.
        DailyAverageSection(
            dailyAverageValue = state?.dailyAverageValue ?: "",
            modifier = Modifier.fillMaxWidth()
        )

        // Drawn before state arrives, with 0 as the percentage.
        WeekComparisonSection(
            lastWeekPercentage = state?.lastWeekPercentage ?: 0,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        )
    }
}
