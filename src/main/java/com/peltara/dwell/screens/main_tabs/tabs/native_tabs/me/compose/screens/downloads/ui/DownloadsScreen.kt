/*
 * Shows the user's downloads. DownloadsScreen reads the download list and a loading flag from
 * DownloadsViewModel as LiveData, rebuilds the item models every second so their status stays
 * current, and passes plain data and callbacks to DownloadsScreenContent. DownloadsScreenContent
 * chooses between a loading view, an empty state and the list from its parameters alone, so
 * previews can drive it without a view model. Taps go through handleClick or handleAction, which
 * act only on a download that has a ready-to-play container and send locked containers to the
 * locked dialog.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.LoadingView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ScreenHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadItemUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DownloadsViewModel

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import kotlinx.coroutines.delay

import org.koin.compose.viewmodel.koinViewModel

/**
 * Delay between rebuilds of the item models. At 1000L the list is remapped about once a second
 * while the screen is composed.
 */
private const val DOWNLOAD_STATUS_POLL_INTERVAL_MS = 1000L

@Composable
fun DownloadsScreen(
    modifier: Modifier = Modifier,
    viewModel: DownloadsViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onItemClick: (AudioTracksContainer) -> Unit,
    onShowAdditionalActions: (AudioTracksContainer) -> Unit,
    onShowLockedDialog: () -> Unit,
    onExploreClick: () -> Unit,
    onShowRemoveAllDialog: (onConfirm: () -> Unit) -> Unit,
    onShowRefreshDialog: (onConfirm: () -> Unit) -> Unit
) {
    // Starts as an empty list until the LiveData emits.
    val downloads by viewModel.downloadsState.observeAsState(emptyList())
    // Loading starts as true, so the first frame shows LoadingView instead of flashing the empty
    // state before any data arrives.
    val loading by viewModel.loadingLiveData.observeAsState(initial = true)

    // Ticks every poll interval so the item models below are rebuilt.
    val refreshTick = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the loop starts once when the screen enters composition and is cancelled
    // when it leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        while (true) {
            delay(DOWNLOAD_STATUS_POLL_INTERVAL_MS)
            refreshTick.intValue++
        }
    }

    // Keyed on both the list and the tick, so the models are remapped when the view model emits
    // and again on every tick. For example, after 3 seconds with no new list, the mapping has
    // rerun for ticks 1, 2 and 3, picking up any status change held in the same download objects.
    val items = remember(downloads, refreshTick.intValue) {
        downloads.map { DownloadItemUiModel.fromDwellDownload(it) }
    }
    // Counts as empty only once loading has finished, so an empty list during loading shows the
    // loading view and not the empty state.
    val isEmpty = !loading && downloads.isEmpty()

    // Refresh and remove-all do not call the view model directly. They hand the view-model call to
    // the caller's dialog as onConfirm, so it runs only if the user confirms. Both the more and
    // action taps use handleAction. Swipe removal calls the view model with no dialog.
    DownloadsScreenContent(
        modifier = modifier,
        items = items,
        isLoading = loading,
        isEmpty = isEmpty,
        onBackClick = onBackClick,
        onRefreshClick = { onShowRefreshDialog { viewModel.resumeAllAndValidateDownloadsIfNeed() } },
        onRemoveAllClick = { onShowRemoveAllDialog { viewModel.removeAllDownloads() } },
        onItemClick = { item -> handleClick(item, onItemClick, onShowLockedDialog) },
        onItemMoreClick = { item -> handleAction(item, onShowAdditionalActions, onShowLockedDialog) },
        onItemActionClick = { item -> handleAction(item, onShowAdditionalActions, onShowLockedDialog) },
        onRemove = { item -> viewModel.removeFromDownloads(item.download) },
        onExploreClick = onExploreClick
    )
}

/**
 * Header with refresh and remove-all actions, then the loading view, the empty state (its action
 * opens Explore) or the list.
 */
@Composable
fun DownloadsScreenContent(
    modifier: Modifier = Modifier,
    items: List<DownloadItemUiModel>,
    isLoading: Boolean,
    isEmpty: Boolean,
    onBackClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onRemoveAllClick: () -> Unit,
    onItemClick: (DownloadItemUiModel) -> Unit,
    onItemMoreClick: (DownloadItemUiModel) -> Unit,
    onItemActionClick: (DownloadItemUiModel) -> Unit,
    onRemove: (DownloadItemUiModel) -> Unit,
    onExploreClick: () -> Unit
) {
    Column(modifier = modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        // Refresh and remove-all appear only when there are items, so they stay hidden while
        // loading or when the list is empty.
        ScreenHeader(
            title = stringResource(R.string.title_my_downloads),
            onNavigationClick = onBackClick,
            actions = {
                if (items.isNotEmpty()) {
                    IconButton(onClick = onRefreshClick) {
                        Icon(Icons.Default.Refresh, contentDescription = null, tint = DwellColor.label.toColor())
                    }
                    IconButton(onClick = onRemoveAllClick) {
                        Icon(Icons.Default.Delete, contentDescription = null, tint = DwellColor.label.toColor())
                    }
                }
            }
        )
        // Branch order matters. Loading wins only while there are no items, so a reload with items
        // already present keeps the list on screen. Otherwise isEmpty is checked, and every
        // remaining case shows the list.
        when {
            isLoading && items.isEmpty() -> LoadingView()
            isEmpty -> MeEmptyStateView(type = MeEmptyStateType.DOWNLOADS, onActionClick = onExploreClick)
            else -> DownloadsList(
                downloads = items,
                onItemClick = onItemClick,
                onItemActionClick = onItemActionClick,
                onItemLongPress = onItemMoreClick,
                onItemSwipeDelete = onRemove
            )
        }
    }
}

/**
 * Plays the container if the user has it unlocked and shows the locked dialog if not. A tap on a
 * download whose readyToPlayContainer is null does nothing.
 */
private fun handleClick(
    item: DownloadItemUiModel,
    onPlay: (AudioTracksContainer) -> Unit,
    onLocked: () -> Unit
) {
    val container = item.download.readyToPlayContainer
    if (container != null) {
        if (UserState.isUnLocked(container)) onPlay(container) else onLocked()
    }
}

/**
 * Uses the same lock check as handleClick but opens the additional-actions callback. It handles
 * both long press and the item's action button.
 */
private fun handleAction(
    item: DownloadItemUiModel,
    onShowActions: (AudioTracksContainer) -> Unit,
    onLocked: () -> Unit
) {
    val container = item.download.readyToPlayContainer
    if (container != null) {
        if (UserState.isUnLocked(container)) onShowActions(container) else onLocked()
    }
}

/**
 * No items with isLoading set to true, which takes the first when branch and renders LoadingView
 * under a header with no actions.
 */
@Preview(showBackground = true, name = "Downloads - Loading")
@Composable
private fun DownloadsScreenLoadingPreview() {
    DownloadsScreenContent(
        items = emptyList(),
        isLoading = true,
        isEmpty = false,
        onBackClick = {},
        onRefreshClick = {},
        onRemoveAllClick = {},
        onItemClick = {},
        onItemMoreClick = {},
        onItemActionClick = {},
        onRemove = {},
        onExploreClick = {}
    )
}

/**
 * Not loading and isEmpty set to true, which takes the second branch and renders the downloads
 * empty state.
 */
@Preview(showBackground = true, name = "Downloads - Empty")
@Composable
private fun DownloadsScreenEmptyPreview() {
    DownloadsScreenContent(
        items = emptyList(),
        isLoading = false,
        isEmpty = true,
        onBackClick = {},
        onRefreshClick = {},
        onRemoveAllClick = {},
        onItemClick = {},
        onItemMoreClick = {},
        onItemActionClick = {},
        onRemove = {},
        onExploreClick = {}
    )
}
