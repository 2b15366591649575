/*
 * Hosts the queue screen in the Me tab's navigation and wires its callbacks to QueueListViewModel
 * and MainActivityViewModel. Tapping an item or the current item updates the queue through the
 * view model, navigates back, then opens the full-screen player. Clearing the queue goes through a
 * confirmation dialog whose visibility is held in local state.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueListViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue.QueueScreen
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun QueueDestination(
    modifier: Modifier = Modifier,
    viewModel: QueueListViewModel = koinViewModel(),
    mainActivityViewModel: MainActivityViewModel,
    onNavigateBack: () -> Unit
) {
    // Only the clear-all button sets this to true; confirm, cancel and an outside dismissal all
    // set it back to false.
    var showClearDialog by remember { mutableStateOf(false) }

    // Persist the list position when leaving the screen
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so recompositions do not restart it and the save runs once,
        // when this destination leaves composition.
        onDispose { viewModel.saveListState() }
    }

    // In both tap handlers the view-model call comes before navigating back, so the selection is
    // made before this screen closes.
    QueueScreen(
        modifier = modifier,
        viewModel = viewModel,
        onCloseClick = onNavigateBack,
        onClearAllClick = { showClearDialog = true },
        onItemClick = { index ->
            viewModel.didSelectItem(index)
            onNavigateBack()
            mainActivityViewModel.showFullScreenPlayer()
        },
        onCurrentItemClick = {
            viewModel.currentItemTapped()
            onNavigateBack()
            mainActivityViewModel.showFullScreenPlayer()
        }
    )

    // The queue is cleared only from the confirm callback; dismissing leaves it untouched.
    if (showClearDialog) {
        ClearQueueDialog(
            onConfirm = {
                viewModel.clearQueue()
                showClearDialog = false
            },
            onDismiss = { showClearDialog = false }
        )
    }
}

@Composable
private fun ClearQueueDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside the dialog calls onDismiss, the same as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "Clear")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "\"Sleep Now\" would like to Clear Queue") },
        text = { Text(text = "Are you sure you want to clear all items from your queue?") },
        containerColor = DwellColor.groupedCellBackground.toColor()
    )
}
