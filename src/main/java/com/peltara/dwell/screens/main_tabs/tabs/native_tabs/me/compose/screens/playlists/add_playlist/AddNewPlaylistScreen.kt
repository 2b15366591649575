/*
 * Shows a playlist in create, edit or view mode, driven by LiveData streams from a Koin-injected
 * AddNewPlaylistViewModel keyed by playlistId. The composable observes those streams as state, and
 * buildScreenState folds content, playlist info, mode and loading into one
 * AddNewPlaylistScreenState, which the Box renders with a dialog layer on top.
 * ObservePlaylistMessages turns view-model messages into toasts and opens the duplicate-track
 * dialog. Row and dialog callbacks go back into the view model; deletion is by track id, while the
 * overflow action needs the track's index in the current Content.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import com.peltara.dwell.utils.compose.toColor
import androidx.compose.foundation.background
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.LoadingView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.AddNewPlaylistDialogs
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.TrackAction
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AddNewPlaylistScreen(
    modifier: Modifier = Modifier,
    playlistId: Long = 0L,
    mode: Mode = Mode.CREATE,
    viewModel: AddNewPlaylistViewModel = koinViewModel { parametersOf(playlistId) },
    onBackClick: () -> Unit,
    onSaved: () -> Unit,
    onAddTrackClick: () -> Unit,
    onTrackClick: (PlayableItemInfoEntity, Int) -> Unit,
    onShowAdditionalActions: (PlayableItemInfoEntity, Int) -> Unit,
    onPlayClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val contentState by viewModel.viewState().observeAsState()
    val playlistInfo by viewModel.playListState().observeAsState()
    val isLoading by viewModel.loading.observeAsState(false)
    // Keyed on mode, so a new mode argument replaces the remembered state instead of keeping the
    // old one.
    val screenState = remember(mode) { mutableStateOf(mode) }

    // Starts as None; ObservePlaylistMessages sets it, and the dialogs' onDismiss resets it to
    // None.
    val dialogState = remember { mutableStateOf<AddPlaylistDialog>(AddPlaylistDialog.None) }

    ObservePlaylistMessages(
        viewModel = viewModel,
        context = context,
        setDialog = { dialogState.value = it }
    )

    val finishedSaving by viewModel.observeSavedAction().observeAsState()
    // The effect restarts only when finishedSaving changes, and only a true value navigates away;
    // null or false does nothing.
    LaunchedEffect(finishedSaving) {
        if (finishedSaving == true) onSaved()
    }

    // The state is rebuilt only when one of the four keys changes, so other recompositions reuse
    // the previous screen object.
    val screen = remember(contentState, playlistInfo, screenState.value, isLoading) {
        buildScreenState(
            content = contentState,
            playlistInfo = playlistInfo,
            mode = screenState.value,
            isLoading = isLoading == true
        )
    }

    Box(modifier = modifier.fillMaxSize()) {

        when (screen) {
            is AddNewPlaylistScreenState.Loading -> LoadingView()
            is AddNewPlaylistScreenState.Error -> ErrorContent(screenState.value, onBackClick, onSaveClick = { viewModel.save() })
            is AddNewPlaylistScreenState.Content -> AddNewPlaylistContent(
                screenState = screen,
                onBackClick = onBackClick,
                onSaveClick = { viewModel.save() },
                onNameChange = { viewModel.updatePlaylistName(it) },
                onAddTrackClick = {
                    if (viewModel.playlistTitle.isNotEmpty()) {
                        onAddTrackClick()
                    } else {
                        Toast.makeText(context, R.string.enter_playlist_name_before_adding_track_error_msg, Toast.LENGTH_SHORT).show()
                    }
                },
                onTrackClick = { track, position ->
                    onTrackClick(track.playableItemInfo, position)
                },
                onDeleteTrackClick = { track, position ->
                    viewModel.deleteByTrackId(track.id)
                },
                onOverflowClick = { track, position ->
                    onShowAdditionalActions(track.playableItemInfo, position)
                },
                onTrackReorder = { from, to ->
                    viewModel.moveItem(from, to)
                },
                onPlayClick = { onPlayClick(false) },
                onShuffleClick = { onPlayClick(true) }
            )
        }

        // Drawn after the content inside the same Box, so any open dialog sits above the list.
        AddNewPlaylistDialogs(
            dialog = dialogState.value,
            onDismiss = {
                dialogState.value =
                    AddPlaylistDialog.None
            },
            onConfirmDuplicate = { viewModel.addContainerInProcessToPlayList() },
            onCancelDuplicate = { viewModel.resetContainerInProcess() },
            onConfirmDiscard = onBackClick,
            onDeleteTrack = { track ->
                handleDeleteTrack(
                    screen,
                    track,
                    viewModel
                )
            },
            onTrackActionSelected = { track, action ->
                handleTrackAction(
                    action,
                    screen,
                    track,
                    viewModel,
                    onShowAdditionalActions
                )
            }
        )
    }
}

@Composable
private fun ErrorContent(
    mode: Mode,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    // The error state shows only the header, so the user can still go back or retry saving.
    Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        AddNewPlaylistScreenHeader(
            mode = mode,
            onBackClick = onBackClick,
            onSaveClick = onSaveClick
        )
    }
}

@Composable
private fun ObservePlaylistMessages(
    viewModel: AddNewPlaylistViewModel,
    context: Context,
    setDialog: (AddPlaylistDialog) -> Unit
) {
    val message by viewModel.msgState().observeAsState()
    val errorMsg by viewModel.errorMsgState().observeAsState()
    val duplicate by viewModel.duplicateContainerMsg().observeAsState()

    // The effect is keyed on the message value, so the same message emitted twice in a row does
    // not restart it and shows only one toast.
    LaunchedEffect(message) {
        message?.let {
            val resId = when (it) {
                AddNewPlaylistViewModel.Message.ENTER_NAME_BEFORE_ADDING_TRACK_ERROR ->
                    R.string.enter_playlist_name_before_adding_track_error_msg

                AddNewPlaylistViewModel.Message.EMPTY_NAME_ERROR ->
                    R.string.add_new_playlist_empty_name_error_msg

                AddNewPlaylistViewModel.Message.FAILED_TO_FETCH_TRACK_INFO ->
                    R.string.msg_failed_to_fetch_track_info

                AddNewPlaylistViewModel.Message.FAILED_TO_FETCH_TRACK_INFO_OFFLINE ->
                    R.string.msg_failed_to_fetch_track_info_offline

                // A successful save maps to no resource, so it produces no toast; navigation is
                // handled by the saved-action observer instead.
                AddNewPlaylistViewModel.Message.SAVED_SUCCESSFULLY -> null
            }
            resId?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
    }

    LaunchedEffect(errorMsg) {
        // Here the view model supplies the error text itself rather than a resource id.
        errorMsg?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    LaunchedEffect(duplicate) {
        // Only true opens the warning; false or null leaves the current dialog as it is.
        if (duplicate == true) setDialog(AddPlaylistDialog.DuplicateTrackWarning)
    }
}

private fun buildScreenState(
    content: Pair<PlaylistHeaderDataModel, List<PlayableItemInfoEntity>>?,
    playlistInfo: UserPlaylistInfo?,
    mode: Mode,
    isLoading: Boolean
): AddNewPlaylistScreenState {
    // The spinner appears only before any content has arrived. For example, isLoading true with
    // content present still yields Content, so a reload keeps the list on screen.
    if (isLoading && content == null) {
        return AddNewPlaylistScreenState.Loading

    }

    val tracks = content?.second.orEmpty()

    // Artwork from the header model wins; if there is none, it is derived from the track list.
    val artwork = content?.first?.artworkState
        ?: tracks.artworkState()

    // With no playlist info yet, the id falls back to 0 and the title to an empty string.
    val playlistId = playlistInfo?.playlistId ?: 0L
    val title = playlistInfo?.title.orEmpty()

    val data = tracks.map { PlaylistTrackUiModel.fromPlayableItemInfo(it) }

    return AddNewPlaylistScreenState.Content(
        mode = mode,
        playlistId = playlistId,
        playlistTitle = title,
        artwork = artwork,
        tracks = data,

        showPlayShuffleButtons = mode == Mode.SHOW && tracks.isNotEmpty(),
        showAddTrackCell = mode == Mode.EDIT || mode == Mode.CREATE,
        isEditableMode = mode != Mode.SHOW,
    )
}



private fun handleDeleteTrack(
    state: AddNewPlaylistScreenState,
    track: PlaylistTrackUiModel,
    model: AddNewPlaylistViewModel
) {
    // Deletion uses the track id only, whatever the screen state is.
    model.deleteByTrackId(track.id)
}

private fun handleTrackAction(
    action: TrackAction,
    state: AddNewPlaylistScreenState,
    track: PlaylistTrackUiModel,
    model: AddNewPlaylistViewModel,
    onShowAdditionalActions:
        (PlayableItemInfoEntity, Int) -> Unit
) {
    val content = state as? AddNewPlaylistScreenState.Content
    // The index comes from equality lookup in the current Content tracks. Any non-Content state
    // returns early, and a track that is not found gives -1 and is caught by the next check, so
    // neither action runs in either case.
    val index = content?.tracks?.indexOf(track) ?: return
    if (index < 0) return

    when (action) {
        TrackAction.REMOVE_FROM_PLAYLIST -> model.deleteByTrackId(track.id)
        TrackAction.SHOW_ADDITIONAL_ACTIONS ->
            onShowAdditionalActions(track.playableItemInfo, index)
    }
}
