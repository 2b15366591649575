/*
 * Hosts the downloads screen and keeps the state of its confirmation dialogs. The view model comes
 * from Koin unless a caller passes one in. The screen asks for a dialog by passing an onApproved
 * callback, which is stored inside a DownloadsDialogType. DownloadsDialogHandler reads that state
 * and shows the matching dialog, and dismissing it sets the state back to None.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DownloadsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.ui.DownloadsScreen
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DownloadsRoute(
    modifier: Modifier = Modifier,
    viewModel: DownloadsViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onItemClick: (AudioTracksContainer) -> Unit,
    onShowAdditionalActions: (AudioTracksContainer) -> Unit,
    onShowLockedDialog: () -> Unit,
    onExploreClick: () -> Unit,
) {
    // remember keeps this across recompositions only, so an open dialog is lost if the route
    // leaves composition.
    val dialogState = remember { mutableStateOf<DownloadsDialogType>(DownloadsDialogType.None) }
    
    DownloadsScreen(
        modifier = modifier,
        viewModel = viewModel,
        onBackClick = onBackClick,
        onItemClick = onItemClick,
        onShowAdditionalActions = onShowAdditionalActions,
        onShowLockedDialog = onShowLockedDialog,
        onExploreClick = onExploreClick,
        onShowRemoveAllDialog = { onApproved -> dialogState.value = DownloadsDialogType.RemoveAll(onApproved) },
        onShowRefreshDialog = { onApproved -> dialogState.value = DownloadsDialogType.RefreshAll(onApproved) }
    )
    
    // Reads dialogState.value, so it recomposes whenever the screen sets a new dialog type or the
    // dialog is dismissed.
    DownloadsDialogHandler(
        state = dialogState.value,
        onDismiss = { dialogState.value = DownloadsDialogType.None }
    )
}
