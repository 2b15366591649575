/*
 * Compose UI for creating, editing or viewing a playlist. AddNewPlaylistContent places the title
 * bar above a LazyColumn whose items come in a fixed order: the header, the add-track row, one row
 * per track and a bottom spacer. The drag handler's index offset relies on that order. Name edits
 * and drags show at once from local state, and every change is also reported through callbacks to
 * the caller, which owns the real data. The mode and the flags on
 * AddNewPlaylistScreenState.Content decide what can be edited and which buttons appear.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ScreenHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui.AddNewTrackBlock
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.moveItem
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Title bar of the create/edit screen: back arrow, a title by mode and, except when only showing
 * the playlist, a Save action.
 */
@Composable
fun AddNewPlaylistScreenHeader(
    mode: Mode,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    // Only EDIT gets the edit title; every other mode, SHOW included, uses the add-new title.
    ScreenHeader(
        title = stringResource(if (mode == Mode.EDIT) R.string.edit_playlist else R.string.add_new_playlist),
        onNavigationClick = onBackClick,
        actions = {
            if (mode != Mode.SHOW) {
                // Save only reports the click, because the name and track order were already sent
                // to the caller as they changed.
                TextButton(onClick = onSaveClick) {
                    Text(stringResource(R.string.action_save), color = DwellColor.dwellNewPink.toColor(), fontFamily = heeboFamily())
                }
            }
        }
    )
}

/**
 * Artwork, the playlist name (editable with a clear button in editable modes) and, when the
 * playlist has tracks to play, the Begin and Shuffle buttons.
 */
@Composable
fun AddNewPlaylistHeader(
    state: AddNewPlaylistScreenState.Content,
    onNameChange: (String) -> Unit,
    onPlayClick: () -> Unit,
    onShuffleClick: () -> Unit
) {
    // The Column centres the artwork, the name and the buttons horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlaylistArtworkView(artwork = state.artwork, size = 160)
        Spacer(modifier = Modifier.height(16.dp))
        // isEditableMode alone picks between a field and plain text; this header never reads mode.
        if (state.isEditableMode) {
            // The typed name is held here until the loaded title changes: the view model keeps it
            // in a plain field that the screen does not observe.
            var name by rememberSaveable(state.playlistTitle) { mutableStateOf(state.playlistTitle) }
            // Typing and the clear button both go through this, so the shown text and the caller
            // never disagree.
            val changeName: (String) -> Unit = { name = it; onNameChange(it) }
            // The clear icon appears only while the name is non-empty; tapping it sets the name to
            // "" and reports that.
            TextField(
                value = name,
                onValueChange = changeName,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.add_new_playlist), color = DwellColor.secondaryLabel.toColor()) },
                trailingIcon = if (name.isNotEmpty()) {
                    { IconButton(onClick = { changeName("") }) { clearIconLambda() } }
                } else null,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = DwellColor.label.toColor(),
                    unfocusedTextColor = DwellColor.label.toColor(),
                    focusedContainerColor = DwellColor.groupedCellBackground.toColor(),
                    unfocusedContainerColor = DwellColor.groupedCellBackground.toColor()
                )
            )
        } else {
            // When the page is not editable the title is plain text, so onNameChange is never
            // called.
            Text(text = state.playlistTitle, color = DwellColor.label.toColor(), fontSize = 20.sp, fontFamily = heeboFamily())
        }
        // The spacer sits inside the condition so no gap is left when the buttons are hidden.
        if (state.showPlayShuffleButtons) {
            Spacer(modifier = Modifier.height(16.dp))
            // The Row centres the Begin and Shuffle buttons with a 12 dp gap between them.
            Row(horizontalArrangement = Arrangement.Center) {
                Button(
                    onClick = onPlayClick,
                    colors = ButtonDefaults.buttonColors(containerColor = DwellColor.actionButtonColor.toColor()),
                    content = playArrowButtonLambda
                )
                Spacer(modifier = Modifier.width(12.dp))
                Button(
                    onClick = onShuffleClick,
                    colors = ButtonDefaults.buttonColors(containerColor = DwellColor.actionButtonColor.toColor()),
                    content = shuffleButtonLambda
                )
            }
        }
    }
}

/**
 * The whole editor: title bar, header, an optional add-track row and the tracks. In editable modes
 * the tracks can be dragged into a new order (long press) and each row's button asks to delete it;
 * otherwise the button opens the track's actions.
 */
@Composable
fun AddNewPlaylistContent(
    screenState: AddNewPlaylistScreenState.Content,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onAddTrackClick: () -> Unit,
    onTrackClick: (PlaylistTrackUiModel, Int) -> Unit,
    onDeleteTrackClick: (PlaylistTrackUiModel, Int) -> Unit,
    onOverflowClick: (PlaylistTrackUiModel, Int) -> Unit,
    onTrackReorder: (Int, Int) -> Unit,
    onPlayClick: () -> Unit,
    onShuffleClick: () -> Unit
) {
    // Shared with the reorder state, so drag positions are the LazyColumn's own item indices.
    val lazyListState = rememberLazyListState()
    // The list shows the dragged order at once (the view model's moveItem posts nothing); a new
    // state from the view model replaces it.
    var tracks by remember(screenState.tracks) { mutableStateOf(screenState.tracks) }
    // Two rows (header and add-track row) come before the tracks, so list positions are shifted
    // back to track indices; moves onto those rows are ignored.
    val reorderState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val fromIndex = from.index - 2
        val toIndex = to.index - 2
        // The upper bounds keep out the bottom spacer, whose list index maps to tracks.size.
        if (fromIndex >= 0 && toIndex >= 0 && fromIndex < tracks.size && toIndex < tracks.size) {
            // A new list is assigned instead of mutating the old one in place, so the state change
            // triggers recomposition.
            tracks = tracks.toMutableList().apply { moveItem(fromIndex, toIndex) }
            // The caller receives track indices, not list positions.
            onTrackReorder(fromIndex, toIndex)
        }
    }
    // The title bar stays outside the LazyColumn, so it does not scroll and is not counted in the
    // list indices.
    Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        AddNewPlaylistScreenHeader(mode = screenState.mode, onBackClick = onBackClick, onSaveClick = onSaveClick)
        LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
            // Fixed keys keep the header and add-track rows stable while the tracks below them
            // move.
            item(key = "header") {
                AddNewPlaylistHeader(
                    state = screenState,
                    onNameChange = onNameChange,
                    onPlayClick = onPlayClick,
                    onShuffleClick = onShuffleClick
                )
            }
            // This item is emitted even when the add-track row is hidden, so the two-row offset
            // holds in every mode.
            item(key = "add_track") {
                if (screenState.showAddTrackCell) AddNewTrackBlock(onClick = onAddTrackClick)
            }
            // Keys come from track ids, so ids must be unique, because LazyColumn rejects
            // duplicate keys.
            itemsIndexed(tracks, key = { _, track -> "track_${track.id}" }) { index, track ->
                ReorderableItem(reorderState, key = "track_${track.id}", enabled = screenState.isEditableMode) { isDragging ->
                    AddNewPlaylistTrackCell(
                        scope = this,
                        track = track,
                        isEditMode = screenState.isEditableMode,
                        isDragging = isDragging,
                        showDivider = index < tracks.lastIndex,
                        onClick = { onTrackClick(track, index) },
                        onActionClick = {
                            if (screenState.isEditableMode) onDeleteTrackClick(track, index) else onOverflowClick(track, index)
                        },
                        onLongPress = { onOverflowClick(track, index) }
                    )
                }
            }
            // Leaves 100 dp of empty room after the last track; its list index is outside the
            // range the drag handler accepts.
            item(key = "bottom_spacer") { Spacer(modifier = Modifier.height(100.dp)) }
        }
    }
}

/**
 * Clear button of the name field.
 */
private val clearIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, contentDescription = "Clear", modifier = Modifier.size(18.dp), tint = DwellColor.secondaryLabel.toColor())
}

/**
 * Row content for the play button, shown as an icon, a spacer and the "begin" label left to right.
 */
private val playArrowButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.size(18.dp), tint = DwellColor.actionButtonTextColor.toColor())
    Spacer(modifier = Modifier.width(6.dp))
    Text(stringResource(R.string.begin), color = DwellColor.actionButtonTextColor.toColor(), fontFamily = heeboFamily())
}

/**
 * Same layout as the play button with the shuffle icon and label.
 */
private val shuffleButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Shuffle, contentDescription = null, modifier = Modifier.size(18.dp), tint = DwellColor.actionButtonTextColor.toColor())
    Spacer(modifier = Modifier.width(6.dp))
    Text(stringResource(R.string.action_shuffle), color = DwellColor.actionButtonTextColor.toColor(), fontFamily = heeboFamily())
}
