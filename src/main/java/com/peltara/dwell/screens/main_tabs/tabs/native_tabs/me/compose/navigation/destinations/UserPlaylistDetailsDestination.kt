/*
 * Resolves which playlist to show, gets its view model and a display-name prompt view model, and
 * relays their events as navigation, MeNavCallback calls, toasts or a duplicate-track dialog. Each
 * flow is collected in its own effect keyed on the view model, so collection starts once per view
 * model instance and stops when the destination leaves composition.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui.UserPlaylistDetailsScreenView
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A user playlist opened inside the Me tab, by id or by share slug. The view model's events are
 * answered here the way UserPlayListDetailsFragment answers them.
 */
@Composable
fun UserPlaylistDetailsDestination(
    playlistId: Long?,
    slug: String?,
    navController: NavController,
    callback: MeNavCallback,
    @Suppress("UNUSED_PARAMETER") playerSharedViewModel: PlayerSharedViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    // A non-null slug wins over the id, and with both null the record is RecordId.Id(0). For
    // example, playlistId 42 with no slug gives Id(42).
    val recordId: RecordId = slug?.let { RecordId.Slug(it) } ?: RecordId.Id(playlistId ?: 0)
    // Keying by recordId.toString() gives each playlist its own view model in the store, and
    // recordId is handed to the Koin definition as its parameter.
    val viewModel: UserPlaylistDetailsViewModel = koinViewModel(key = recordId.toString()) { parametersOf(recordId) }
    val promptViewModel: UserNamePromptViewModel = koinViewModel()
    var showDuplicateWarning by remember { mutableStateOf(false) }

    val close by viewModel.closeAction.observeAsState()
    // Pops only when the value is true. A null or false value does nothing.
    LaunchedEffect(close) { if (close == true) navController.popBackStack() }
    LaunchedEffect(viewModel) {
        viewModel.showAdditionalActionFlow.collect { item ->
            val container = PlayableItem(item.asPlayableItemInfo(viewModel.userPlayList.playlistId))
            container.canBeDeleted = viewModel.userPlayList.isMyPlaylist
            callback.showAdditionalActionsForPlaylistItem(container, AdditionalActionContext.EDIT_PLAYLIST) {
                viewModel.refreshPlaylistState()
            }
        }
    }
    LaunchedEffect(viewModel) { viewModel.showPlaylistAdditionalActionFlow.collect { callback.showPlaylistAdditionalActions(it) } }
    LaunchedEffect(viewModel) { viewModel.showLockedDialogFlow.collect { callback.showLockedContentDialog() } }
    LaunchedEffect(viewModel) { viewModel.errorMsgFlow.collect { callback.showToast(it) } }
    // The emitted value is ignored, and the same fixed message is shown each time.
    LaunchedEffect(viewModel) { viewModel.emptyPlaylistMsgFlow.collect { callback.showToast(R.string.playlist_is_empty_msg) } }
    // Only raises the flag. The dialog itself is drawn at the end of this function.
    LaunchedEffect(viewModel) { viewModel.duplicateContainerMsgFlow.collect { showDuplicateWarning = true } }
    LaunchedEffect(viewModel) {
        // Adding tracks needs a subscription; otherwise the locked dialog is shown.
        viewModel.addNewTrackActionFlow.collect {
            // The subscription is checked again for each event, not once.
            if (UserState.hasSubscription()) callback.showSearchModal() else viewModel.showLockedDialog()
        }
    }
    // After the display-name prompt, the playlist is shared like the direct share action.
    val sharedPlaylist by promptViewModel.sharePlaylistAction.observeAsState()
    LaunchedEffect(sharedPlaylist) {
        // Nothing happens until the prompt has produced a playlist. Each new value registers the
        // container with the main activity view model before the share action runs, then the
        // playlist state is refreshed.
        val container = sharedPlaylist?.asAudioTrackContainer() ?: return@LaunchedEffect
        mainActivityViewModel.setNewProcessedContainer(container)
        mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, container)
        viewModel.refreshPlaylistState()
    }

    // Downloads may change while the screen is in the background, so their state is reloaded on
    // each resume.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a new observer and the old one is removed. Adding
    // the observer to an already resumed lifecycle delivers ON_RESUME at once, so downloads are
    // also refreshed on first display.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.updateDownloadsState()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    UserPlaylistDetailsScreenView(promptViewModel, viewModel, mainActivityViewModel)

    // Yes adds the pending container despite the duplicate, and cancel drops it. Both buttons
    // clear the flag first, so the dialog closes either way.
    if (showDuplicateWarning) {
        // Cannot be cancelled: the pending container is always either added or reset.
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.add_duplicate_track_warning_title)) },
            text = { Text(stringResource(R.string.add_duplicate_track_warning_msg)) },
            confirmButton = {
                TextButton(onClick = { showDuplicateWarning = false; viewModel.addContainerInProcessToPlayList() }) {
                    Text(stringResource(R.string.action_yes))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDuplicateWarning = false; viewModel.resetContainerInProcess() }) {
                    Text(stringResource(R.string.action_cancel))
                }
            }
        )
    }
}
