/*
 * Shows all-time listening statistics (minutes, hours and months) as three labelled rows, with
 * data from a view model that Koin supplies by default. The main screen collects a UI state flow
 * and switches between a spinner, the statistics, or an error message with a button that reloads.
 * The legacy screen observes LiveData instead and feeds the value straight to the same content.
 * Both screens call reloadData once when they first enter composition. The content composable
 * takes nullable data, so one layout serves both the filled state and the "--" placeholder state.
 */
package com.peltara.dwell.screens.settings.listening_time.all_time

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.AllTimeListeningTimeUiState
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.LTAllTimeViewData
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.LTAllTimeViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.util.Locale

import org.koin.androidx.compose.koinViewModel

@SuppressLint("DefaultLocale")
@Composable
fun AllTimeListeningTimeScreen(modifier: Modifier = Modifier, viewModel: LTAllTimeViewModel = koinViewModel()) {
    // Delegating with `by` makes each new emission of uiState recompose this screen, so the when
    // below always matches the latest state.
    val uiState by viewModel.uiState.collectAsState()
    
    // Load data when screen first appears
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once per entry into composition, not on every
        // recomposition. If the screen leaves and re-enters composition, the data loads again.
        viewModel.reloadData()
    }
    
    // Binding uiState to a local val lets the branches smart cast to Success and Error. A
    // delegated property cannot be smart cast.
    when (val state = uiState) {
        is AllTimeListeningTimeUiState.Loading -> {
            AllTimeLoadingContent(modifier)
        }
        is AllTimeListeningTimeUiState.Success -> {
            AllTimeListeningTimeContent(modifier, state.data)
        }
        is AllTimeListeningTimeUiState.Error -> {
            // Retry only calls reloadData again, so this screen leaves the error state only when
            // the view model emits a new state.
            AllTimeErrorContent(
                modifier = modifier,
                message = state.message,
                onRetry = { viewModel.reloadData() }
            )
        }
    }
}

@Composable
fun AllTimeListeningTimeScreenLegacy(modifier: Modifier = Modifier, viewModel: LTAllTimeViewModel = koinViewModel()) {
    // observeAsState yields null until the LiveData emits, so the content shows "--" in every row
    // until then.
    val data by viewModel.viewData().observeAsState()
    
    // Load data when screen first appears
    LaunchedEffect(Unit) {
        viewModel.reloadData()
    }
    
    // There is no loading or error branch here, and the nullable value is passed through
    // unchanged.
    AllTimeListeningTimeContent(modifier, data)
}

@SuppressLint("DefaultLocale")
@Composable
fun AllTimeListeningTimeContent(modifier: Modifier = Modifier, data: LTAllTimeViewData?) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
            .padding(top = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All three rows pass showDivider = true, so a divider also follows the last row.
            StatisticRow(
                label = stringResource(R.string.total_minutes), 
                value = if (data != null) String.format(java.util.Locale.getDefault(), "%d", data.totalMinutes) else "--", 
                iconResId = R.drawable.ic_minutes, 
                showDivider = true
            )
            
            StatisticRow(
                label = stringResource(R.string.total_hours), 
                value = if (data != null) String.format(java.util.Locale.getDefault(), "%.2f", data.totalHours) else "--", 
                iconResId = R.drawable.ic_hours, 
                showDivider = true
            )
            
            StatisticRow(
                label = stringResource(R.string.total_months), 
                value = if (data != null) String.format(java.util.Locale.getDefault(), "%d", data.totalMonths) else "--", 
                iconResId = R.drawable.ic_months, 
                showDivider = true
            )
        }
    }
}

@Composable
private fun StatisticRow(
    label: String,
    value: String,
    @DrawableRes iconResId: Int,
    showDivider: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has a fixed 60dp height, and its children are centred vertically. The label's
        // weight(1f) takes all the leftover width, which pushes the icon and value to the right
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 27.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label on the left
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = DwellColor.label.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            
            // Icon in the middle
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = DwellColor.secondaryTint.toColor()
            )
            
            // This keeps a 10dp gap between the icon and the large value text.
            Spacer(modifier = Modifier.width(10.dp))
            
            // Value on the right
            Text(
                text = value,
                color = DwellColor.label.toColor(),
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal
            )
        }
        
        // Divider
        if (showDivider) {
            // The divider is inset 16dp while the row content is inset 27dp, so the line reaches
            // past the text on both sides.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = DwellColor.tableViewSeparator.toColor()
            )
        }
    }
}

// Loading content for when data is being fetched
@Composable
private fun AllTimeLoadingContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        contentAlignment = Alignment.Center
    ) {
        // The spinner sits centred in a full-size box on the same background as the content, so
        // the screen keeps its colour while switching states.
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = DwellColor.secondaryTint.toColor()
        )
    }
}

// Error content for when data loading fails
@Composable
private fun AllTimeErrorContent(
    modifier: Modifier = Modifier,
    message: String,
    onRetry: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message comes unchanged from the Error state and is centred with 32dp side
            // padding, so long text wraps inside the screen.
            Text(
                text = message,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp)
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // The button's label comes from R.string.ok, and clicking it invokes onRetry, which
            // reloads the data.
            TextButton(onClick = onRetry) {
                Text(
                    text = stringResource(R.string.ok),
                    color = DwellColor.secondaryTint.toColor()
                )
            }
        }
    }
}

@Composable
private fun AllTimeListeningTimeScreenPreview() {
    // With these values the rows read "1542", "25.70" and "3".
    AllTimeListeningTimeContent(data = LTAllTimeViewData(1542, 25.7, 3))
}

@Composable
private fun AllTimeListeningTimeScreenLoadingPreview() {
    // Null data shows "--" in all three rows, which matches the legacy screen before its first
    // emission.
    AllTimeListeningTimeContent(data = null)
}
