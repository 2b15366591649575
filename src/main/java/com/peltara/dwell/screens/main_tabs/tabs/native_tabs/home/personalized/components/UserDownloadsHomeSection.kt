package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadItemUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

import kotlinx.coroutines.delay

private const val DOWNLOADS_HOME_POLL_INTERVAL_MS = 1000L
/**
 * Applied after filtering, so up to 10 completed items show even when earlier entries are
 * incomplete.
 */
private const val HOME_DOWNLOADS_LIMIT = 10

/**
 * Completed downloads shown as a horizontal rail on the home feed.
 *
 *  - refreshes once a second,
 *  - shows completed downloads only,
 *  - caps the rail to the first 10 entries.
 *
 * Tap goes to [onDownloadClick], long-press to [onDownloadLongPress],
 * and the header's "see all" action to [onSeeAllClick].
 */
@Composable
fun UserDownloadsHomeSection(
    modifier: Modifier = Modifier,
    downloads: List<DwellDownload>,
    onDownloadClick: (DownloadItemUiModel) -> Unit,
    onDownloadLongPress: (DownloadItemUiModel) -> Unit,
    onSeeAllClick: () -> Unit,
) {
    // Ticks once per second; used as a `remember` key below so the
    // map+filter+take chain re-runs when the downloads change and on
    // every pulse.
    var refreshTick by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the loop starts once per composition entry and is cancelled when the
    // section leaves the composition. That includes the empty case below, where the early return
    // drops it, so polling stops when no completed downloads remain.
    LaunchedEffect(Unit) {
        while (true) {
            delay(DOWNLOADS_HOME_POLL_INTERVAL_MS)
            refreshTick++
        }
    }

    // The tick is a key only to force re-mapping; `downloads` may keep the same reference while
    // item state changes, so without the tick, newly completed items would not appear until the
    // list itself changes.
    val recent = remember(downloads, refreshTick) {
        downloads
            .map { DownloadItemUiModel.fromDwellDownload(it) }
            .filter { it.isCompleted }
            .take(HOME_DOWNLOADS_LIMIT)
    }

    // Hide entirely when the user has no completed downloads.
    if (recent.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
    ) {
        PersonalizedSectionHeader(
            title = stringResource(R.string.title_my_downloads),
            onClick = onSeeAllClick,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Horizontal padding matches no header inset here; the header sets its own.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keys come from `id`; duplicate ids in `recent` make LazyRow throw, so ids must be
            // unique among completed downloads.
            items(
                items = recent,
                key = { it.id },
            ) { model ->
                DownloadSquareTile(
                    item = model,
                    onClick = { onDownloadClick(model) },
                    onLongPress = { onDownloadLongPress(model) },
                )
            }
        }
    }
}
