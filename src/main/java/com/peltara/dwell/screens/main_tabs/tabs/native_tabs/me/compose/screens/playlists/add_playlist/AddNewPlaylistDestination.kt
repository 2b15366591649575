/*
 * Builds the screen for creating or editing a playlist. Three route composables all delegate to
 * one destination. The destination works out a Mode, gets a Koin view model built with the
 * playlist id, and writes the preselected container and the first mode into it. It then observes
 * the playlist LiveData and turns the callbacks for playing, shuffling and item actions into
 * MeNavCallback calls before handing everything to AddNewPlaylistScreen.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Routes
@Composable
fun CreatePlaylistRoute(
    modifier: Modifier = Modifier,
    callback: MeNavCallback,
    onNavigateBack: () -> Unit,
    onSaved: () -> Unit
) {
    // With no container and no edit flag this resolves to Mode.CREATE, and the view model is built
    // with id 0L.
    AddNewPlaylistDestination(
        modifier = modifier,
        playlistId = null,
        isEditMode = false,
        preselectedContainer = null,
        callback = callback,
        onNavigateBack = onNavigateBack,
        onSaved = onSaved
    )
}

@Composable
fun CreatePlaylistWithItemRoute(
    modifier: Modifier = Modifier,
    container: AudioTracksContainer,
    callback: MeNavCallback,
    onNavigateBack: () -> Unit,
    onSaved: () -> Unit
) {
    // A non-null container alone selects Mode.PRESELECTED_CREATE, because that branch is checked
    // first.
    AddNewPlaylistDestination(
        modifier = modifier,
        playlistId = null,
        isEditMode = false,
        preselectedContainer = container,
        callback = callback,
        onNavigateBack = onNavigateBack,
        onSaved = onSaved
    )
}

@Composable
fun EditPlaylistRoute(
    modifier: Modifier = Modifier,
    playlistId: Long,
    callback: MeNavCallback,
    onNavigateBack: () -> Unit,
    onSaved: () -> Unit
) {
    // Both the edit flag and a non-null id are given, so the mode resolves to Mode.EDIT.
    AddNewPlaylistDestination(
        modifier = modifier,
        playlistId = playlistId,
        isEditMode = true,
        preselectedContainer = null,
        callback = callback,
        onNavigateBack = onNavigateBack,
        onSaved = onSaved
    )
}

@Composable
fun AddNewPlaylistDestination(
    modifier: Modifier = Modifier,
    playlistId: Long? = null,
    isEditMode: Boolean = false,
    preselectedContainer: AudioTracksContainer? = null,
    callback: MeNavCallback,
    onNavigateBack: () -> Unit,
    onSaved: () -> Unit
) {
    val viewModelDomain =
        when {
            // Checked before edit, so a preselected container wins even if isEditMode is true.
            preselectedContainer != null -> Mode.PRESELECTED_CREATE
            // Edit needs both conditions; isEditMode with a null id falls through to CREATE.
            isEditMode && playlistId != null -> Mode.EDIT
            else -> Mode.CREATE
        }
    // The lambda is remembered per playlistId, and a null id becomes 0L, so every create mode
    // builds the view model with 0L.
    val createParams = remember(playlistId) {
        { parametersOf(playlistId ?: 0L) }
    }
    val viewModel: AddNewPlaylistViewModel = koinViewModel(
        parameters = createParams
    )
    LaunchedEffect(preselectedContainer) {
        if (preselectedContainer != null) {
            // Only a non-null container is written, so an earlier value is never cleared here.
            viewModel.preselectedContainer = preselectedContainer
        }
    }
    LaunchedEffect(viewModelDomain) {
        // Only the first mode is stored; if viewModelDomain later changes, originalMode keeps its
        // first value.
        if (viewModel.originalMode == null) {
            viewModel.originalMode = viewModelDomain
        }
    }
    // Stays null until the LiveData emits, and the play and shuffle callbacks do nothing while it
    // is null.
    val playlistData by viewModel.playListState().observeAsState()
    val onSearch: () -> Unit = {
        callback.showSearchModal()
    }
    val onResumeAt: (PlayableItemInfoEntity, Int) -> Unit = { _, index ->
        playlistData?.let { playlist ->
            val playable = PlayableItem(playlist)
            // The tapped item is ignored and the whole playlist starts at the row index with
            // offset 0, e.g. the third row gives ContainerPosition(2, 0).
            playable.resumeAt = ContainerPosition(index, 0)
            callback.handlePlayableAction(playable)
        }
    }
    val onActions: (PlayableItemInfoEntity, Int) -> Unit = { item, _ ->
        callback.showAdditionalActionsForPlaylistItem(
            PlayableItem(item),
            when (viewModelDomain) {
                // Every mode other than preselected create, including plain CREATE, uses the
                // edit-playlist action context.
                Mode.PRESELECTED_CREATE -> AdditionalActionContext.PLAYLIST_CREATION
                else -> AdditionalActionContext.EDIT_PLAYLIST
            }
        )
    }
    val onShuffle: (Boolean) -> Unit = { shuffle ->
        playlistData?.let { playlist ->
            if (playlist.items.isNotEmpty()) {
                val playable = PlayableItem(playlist)
                playable.shuffle = shuffle
                callback.handlePlayableAction(playable)
            }
        }
    }
    AddNewPlaylistScreen(
        modifier = modifier,
        playlistId = playlistId ?: 0L,
        mode = viewModelDomain,
        viewModel = viewModel,
        onBackClick = onNavigateBack,
        onSaved = onSaved,
        onAddTrackClick = onSearch,
        onTrackClick = onResumeAt,
        onShowAdditionalActions = onActions,
        onPlayClick = onShuffle
    )
}
