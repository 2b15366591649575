/*
 * Renders a user's playlists as a scrolling lazy list of add-new cells, section headers and
 * playlist rows. PlaylistsList decides once, from the context, whether swipe-to-delete applies. It
 * then hands each model and its index to PlaylistListItem, which picks a cell by the model's
 * subtype. Playlist rows go through PlaylistItemRow, which wraps the cell in a swipeable container
 * only when deletion is allowed. The playlist callbacks are passed down unchanged, and each one is
 * bound to its row's item.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SwipeableListItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.deleteSwipeAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistItemUiModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext

@Composable
private fun PlaylistItemRow(
    item: PlaylistItemUiModel.Playlist,
    showDivider: Boolean,
    canSwipeToDelete: Boolean,
    onPlaylistClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistActionClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistLongPress: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistSwipeDelete: (PlaylistItemUiModel.Playlist) -> Unit,
) {
    // Both branches build the same cell with the same arguments. The flag only decides whether a
    // swipe gesture that triggers onPlaylistSwipeDelete surrounds it.
    if (canSwipeToDelete) {
        SwipeableListItem(
            endAction = deleteSwipeAction { onPlaylistSwipeDelete(item) },
        ) {
            PlaylistItemCell(
                item = item,
                showDivider = showDivider,
                onClick = { onPlaylistClick(item) },
                onActionClick = { onPlaylistActionClick(item) },
                onLongPress = { onPlaylistLongPress(item) },
            )
        }
    } else {
        PlaylistItemCell(
            item = item,
            showDivider = showDivider,
            onClick = { onPlaylistClick(item) },
            onActionClick = { onPlaylistActionClick(item) },
            onLongPress = { onPlaylistLongPress(item) },
        )
    }
}

/**
 * Turns a flat position into one row and works out whether that row draws a divider below itself.
 */
@Composable
internal fun PlaylistListItem(
    model: PlaylistItemUiModel,
    index: Int,
    lastIndex: Int,
    canSwipeToDelete: Boolean,
    onAddNewClick: () -> Unit,
    onPlaylistClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistActionClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistLongPress: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistSwipeDelete: (PlaylistItemUiModel.Playlist) -> Unit,
) {
    // The divider rule index < lastIndex hides the divider only on the final entry. With three
    // items, lastIndex is 2, so rows 0 and 1 show it and row 2 does not. Section headers never
    // receive a divider flag.
    when (model) {
        is PlaylistItemUiModel.AddNewItem -> AddNewPlaylistCell(
            showDivider = index < lastIndex,
            onClick = onAddNewClick,
        )
        is PlaylistItemUiModel.SectionHeader -> PlaylistSectionHeader(title = model.title)
        is PlaylistItemUiModel.Playlist -> PlaylistItemRow(
            item = model,
            showDivider = index < lastIndex,
            canSwipeToDelete = canSwipeToDelete,
            onPlaylistClick = onPlaylistClick,
            onPlaylistActionClick = onPlaylistActionClick,
            onPlaylistLongPress = onPlaylistLongPress,
            onPlaylistSwipeDelete = onPlaylistSwipeDelete,
        )
    }
}

/**
 * Stateless entry point: all actions are reported to the caller through the lambdas, and the list
 * never changes items itself.
 */
@Composable
fun PlaylistsList(
    modifier: Modifier = Modifier,
    items: List<PlaylistItemUiModel>,
    context: UserPlayListContext,
    onAddNewClick: () -> Unit,
    onPlaylistClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistActionClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistLongPress: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistSwipeDelete: (PlaylistItemUiModel.Playlist) -> Unit,
) {
    // Swipe-to-delete is only offered in the regular playlists context
    val canSwipeToDelete = context == UserPlayListContext.REGULAR
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The key appends the index to the model id, so two models that share an id still get
        // distinct keys, which LazyColumn requires. As a result, a row's key changes whenever its
        // position shifts.
        itemsIndexed(
            items = items,
            key = { index, model -> "${model.id}_$index" },
        ) { index, model ->
            PlaylistListItem(
                model = model,
                index = index,
                lastIndex = items.lastIndex,
                canSwipeToDelete = canSwipeToDelete,
                onAddNewClick = onAddNewClick,
                onPlaylistClick = onPlaylistClick,
                onPlaylistActionClick = onPlaylistActionClick,
                onPlaylistLongPress = onPlaylistLongPress,
                onPlaylistSwipeDelete = onPlaylistSwipeDelete,
            )
        }
        // This item follows all rows, so the list always ends with 120 dp of empty scroll space,
        // even when items is empty.
        item { Spacer(modifier = Modifier.height(120.dp)) }
    }
}

/**
 * Previews the smallest list the screen shows: a lone add-new cell with no playlists. That cell is
 * also the last index, so it draws no divider.
 */
@Composable
@Preview
private fun PlaylistsListEmptyPreview() {
    val items = listOf(
        PlaylistItemUiModel.AddNewItem(),
    )
    PlaylistsList(
        items = items,
        context = UserPlayListContext.REGULAR,
        onAddNewClick = {},
        onPlaylistClick = {},
        onPlaylistActionClick = {},
        onPlaylistLongPress = {},
        onPlaylistSwipeDelete = {},
    )
}
