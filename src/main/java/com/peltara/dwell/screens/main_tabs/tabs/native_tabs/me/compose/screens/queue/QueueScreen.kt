/*
 * Shows the audio playback queue as a sectioned list with an empty state, a clear-all action,
 * swipe-to-remove, tap and drag-to-reorder. QueueScreen observes the view model's queue, maps each
 * cell to a QueueItemUiModel together with its position and current flag, and asks the view model
 * to refresh once. QueueScreenContent chooses between the empty view and QueueList. QueueList
 * keeps local copies of the items and the current index, and buildDisplayList turns them into
 * headers, rows and a trailing spacer. A drag maps lazy-list positions back to queue indices with
 * getActualItemIndex, updates the local copies at once, and then reports the move to the view
 * model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueListViewModel
import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ModalScreenHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SwipeableListItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.removeSwipeAction
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun QueueScreen(
    modifier: Modifier = Modifier,
    viewModel: QueueListViewModel,
    onCloseClick: () -> Unit,
    onClearAllClick: () -> Unit,
    onItemClick: (index: Int) -> Unit,
    onCurrentItemClick: () -> Unit
) {
    // Until the LiveData holds a value this is the initial empty list, so the empty state is what
    // renders first.
    val queueItems: List<QueueCellData> by viewModel.queueState.observeAsState(emptyList())
    // Keyed on the observed list, so the mapping reruns only when the view model emits a new list.
    // The index passed here is what later reaches onItemClick as originalIndex.
    val uiItems: List<QueueItemUiModel> = remember(queueItems) {
        queueItems.mapIndexed { index, cell -> QueueItemUiModel.from(cell.item, index, cell.current) }
    }

    val isEmpty = uiItems.isEmpty()

    // This is -1 when no cell is marked current, and the first match if several are.
    val currentIndex = uiItems.indexOfFirst { it.isCurrent }

    // Keyed on Unit, so the refresh runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.update() }

    QueueScreenContent(
        modifier = modifier,
        isEmpty = isEmpty,
        items = uiItems,
        initialCurrentIndex = currentIndex,
        onCloseClick = onCloseClick,
        onClearAllClick = onClearAllClick,
        onItemClick = { item ->
            if (item.isCurrent) {
                // The current item goes to its own callback instead of being reported by index.
                onCurrentItemClick()
            } else {
                // This sends the position the item had when the view model's list was last mapped,
                // not its place in the local drag order.
                onItemClick(item.originalIndex)
            }
        },
        onItemSwipeDelete = { item -> viewModel.deleteItemByStableId(item.id) },
        onItemReorder = { fromOriginalIndex, toOriginalIndex ->
            viewModel.moveItem(fromOriginalIndex, toOriginalIndex)
        }
    )
}

// - Content

@Composable
fun QueueScreenContent(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    items: List<QueueItemUiModel>,
    initialCurrentIndex: Int,
    onCloseClick: () -> Unit,
    onClearAllClick: () -> Unit,
    onItemClick: (QueueItemUiModel) -> Unit,
    onItemSwipeDelete: (QueueItemUiModel) -> Unit,
    onItemReorder: (fromOriginalIndex: Int, toOriginalIndex: Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.secondaryBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clear all is offered only when there is at least one item.
        QueueScreenHeader(
            showClearAll = !isEmpty,
            onCloseClick = onCloseClick,
            onClearAllClick = onClearAllClick
        )

        // The whole area below the header is either the empty state or the list, never both.
        if (isEmpty) {
            MeEmptyStateView(
                modifier = Modifier.fillMaxSize(),
                type = MeEmptyStateType.QUEUE
            )
        } else {
            QueueList(
                items = items,
                initialCurrentIndex = initialCurrentIndex,
                onItemClick = onItemClick,
                onItemSwipeDelete = onItemSwipeDelete,
                onItemReorder = onItemReorder
            )
        }
    }
}

// - List

@Composable
private fun QueueList(
    items: List<QueueItemUiModel>,
    initialCurrentIndex: Int,
    onItemClick: (QueueItemUiModel) -> Unit,
    onItemSwipeDelete: (QueueItemUiModel) -> Unit,
    onItemReorder: (fromOriginalIndex: Int, toOriginalIndex: Int) -> Unit
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Local copies so a drag can reorder the list before the view model reports back
    var itemsState by remember(items) { mutableStateOf(items) }
    // Keyed on items like the line above, so a new list from the caller throws away any local
    // order and restarts from initialCurrentIndex.
    var currentIndexState by remember(items) { mutableIntStateOf(initialCurrentIndex) }

    // The titles are resolved here because buildDisplayList is a plain function and cannot read
    // resources itself.
    val historyTitle = stringResource(R.string.queue_history_header)
    val currentTitle = stringResource(R.string.queue_currently_playing)
    val upcomingTitle = stringResource(R.string.queue_upcoming)

    // The remember keys make a new derived list whenever the local items or the current index are
    // replaced, such as after each drag step.
    val displayList by remember(itemsState, currentIndexState) {
        derivedStateOf {
            buildDisplayList(itemsState, currentIndexState, historyTitle, currentTitle, upcomingTitle)
        }
    }

    val lazyListState = rememberLazyListState()
    // from.index and to.index are lazy-list positions that count headers and the spacer, so they
    // must be converted to queue indices first.
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val fromIndex = getActualItemIndex(displayList, from.index)
        val toIndex = getActualItemIndex(displayList, to.index)
        // A drag from or onto a header or the spacer is ignored.
        if (fromIndex == null || toIndex == null) return@rememberReorderableLazyListState
        // The currently playing item can't be moved
        if (fromIndex == currentIndexState) return@rememberReorderableLazyListState

        if (fromIndex >= 0 && toIndex >= 0 && fromIndex < itemsState.size && toIndex < itemsState.size) {
            val reordered = itemsState.toMutableList()
            // Removing first and inserting at the target gives the standard move: [A,B,C,D] moved
            // from 3 to 1 becomes [A,D,B,C].
            reordered.add(toIndex, reordered.removeAt(fromIndex))
            itemsState = reordered
            // This keeps the current index on the same item after the move. With current 2, moving
            // 0 to 3 shifts it down to 1, and moving 3 to 1 shifts it up to 3. Moves that stay on
            // one side of it leave it unchanged.
            currentIndexState = when {
                fromIndex < currentIndexState && toIndex >= currentIndexState -> currentIndexState - 1
                fromIndex > currentIndexState && toIndex <= currentIndexState -> currentIndexState + 1
                else -> currentIndexState
            }
            // The local state changes first so the row moves without waiting; the view model then
            // gets the same queue indices.
            onItemReorder(fromIndex, toIndex)
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        // Stable keys from each entry let the reorder library track a row while the list is
        // rebuilt. The content types keep headers, the current row and other rows in separate
        // reuse pools.
        items(
            displayList,
            key = { it.key },
            contentType = { listItem ->
                when (listItem) {
                    is QueueListItem.Header -> "header"
                    is QueueListItem.Item -> if (listItem.item.isCurrent) "current_item" else "queue_item"
                    is QueueListItem.BottomSpacer -> "spacer"
                }
            }
        ) { listItem ->
            when (listItem) {
                is QueueListItem.Header -> QueueSectionHeader(
                    title = listItem.title,
                    showTopDivider = listItem.showTopDivider
                )

                // The current item cannot be swiped away; the others sit in a swipe-to-remove row.
                is QueueListItem.Item -> ReorderableItem(reorderableLazyListState, key = listItem.key) { isDragging ->
                    if (listItem.item.isCurrent) {
                        // The reorder callback ignores drags from the current item, so its row is
                        // always drawn as not dragging.
                        QueueItemCell(
                            item = listItem.item,
                            isDragging = false,
                            showDivider = listItem.showDivider,
                            onClick = { onItemClick(listItem.item) }
                        )
                    } else {
                        // Every row except the current one gets an end swipe that removes the item
                        // through the stable-id delete path.
                        SwipeableListItem(endAction = removeSwipeAction { onItemSwipeDelete(listItem.item) }) {
                            QueueItemCell(
                                item = listItem.item,
                                isDragging = isDragging,
                                showDivider = listItem.showDivider,
                                onClick = { onItemClick(listItem.item) }
                            )
                        }
                    }
                }

                is QueueListItem.BottomSpacer -> Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}

// - Empty Preview

@Preview(showBackground = true)
@Composable
private fun QueueScreenEmptyPreview() {
    // Renders the empty state with -1 as the current index, since there are no items.
    QueueScreenContent(
        isEmpty = true,
        items = emptyList(),
        initialCurrentIndex = -1,
        onCloseClick = {},
        onClearAllClick = {},
        onItemClick = {},
        onItemSwipeDelete = {},
        onItemReorder = { _, _ -> }
    )
}

// - Header

@Composable
private fun QueueScreenHeader(
    showClearAll: Boolean,
    onCloseClick: () -> Unit,
    onClearAllClick: () -> Unit
) {
    // The actions slot stays empty when showClearAll is false, leaving only the title and close
    // button.
    ModalScreenHeader(
        title = stringResource(R.string.title_my_queue),
        onCloseClick = onCloseClick,
        actions = {
            if (showClearAll) {
                TextButton(onClick = onClearAllClick) {
                    Text(
                        text = stringResource(R.string.btn_clear_all),
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                            lineHeight = 20.sp
                        ),
                        color = DwellColor.dwellNewPink.toColor()
                    )
                }
            }
        }
    )
}

// - Section Header

@Composable
internal fun QueueSectionHeader(
    title: String,
    showTopDivider: Boolean = false
) {
    // Local alias for the color holder used by every color below.
    val dwellColor = DwellColor

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(dwellColor.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top divider is optional so the first section on screen does not draw a line above
        // itself.
        if (showTopDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = dwellColor.tableViewSeparator.toColor()
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = dwellColor.label.toColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
        }
        // The bottom divider is always drawn, separating the title from the rows under it.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = dwellColor.tableViewSeparator.toColor()
        )
    }
}

@Preview(showBackground = true, widthDp = 400)
@Composable
private fun QueueSectionHeaderPreview() {
    QueueSectionHeader(title = "Currently Playing", showTopDivider = true)
}

// - List builder

private fun buildDisplayList(
    list: List<QueueItemUiModel>,
    currentIndex: Int,
    historyTitle: String,
    currentTitle: String,
    upcomingTitle: String
): List<QueueListItem> = buildList {
    // History exists only when at least one item comes before the current one. If currentIndex is
    // -1, all three flags are false and the result holds only the bottom spacer.
    val hasHistory = currentIndex > 0
    val hasCurrent = currentIndex in list.indices
    // Upcoming items exist only when the current index is valid and not the last position.
    val hasUpcoming = currentIndex in list.indices && currentIndex < list.size - 1

    if (hasHistory) {
        add(QueueListItem.Header(historyTitle, showTopDivider = true))
        for (i in 0 until currentIndex) {
            val isLastHistory = i == currentIndex - 1
            // The last history row has no divider because the next section's header draws its own
            // top line.
            add(QueueListItem.Item(list[i], showDivider = !isLastHistory))
        }
    }

    if (hasCurrent) {
        // This header draws a top line only when a history section sits above it. For five items
        // with current index 2, the result is history header, items 0 and 1, this header, item 2,
        // upcoming header, items 3 and 4, and the spacer, for nine entries.
        add(QueueListItem.Header(currentTitle, showTopDivider = hasHistory))
        // The current row gets a divider only when an upcoming section follows it.
        add(QueueListItem.Item(list[currentIndex], showDivider = hasUpcoming))
    }

    if (hasUpcoming) {
        add(QueueListItem.Header(upcomingTitle, showTopDivider = true))
        for (i in (currentIndex + 1) until list.size) {
            val isLast = i == list.size - 1
            add(QueueListItem.Item(list[i], showDivider = !isLast))
        }
    }

    // The spacer is always appended last, so the list never comes out empty and its final row
    // clears the navigation bar.
    add(QueueListItem.BottomSpacer)
}

// Maps a position in the display list to the item's index in the queue, or null for headers and spacers
private fun getActualItemIndex(list: List<QueueListItem>, index: Int): Int? {
    if (list.getOrNull(index) is QueueListItem.Item) {
        // The number of Item entries before the position is the queue index. In the nine-entry
        // example, position 6 has items at positions 1, 2 and 4 before it, so it maps to queue
        // index 3.
        return list.take(index).count { it is QueueListItem.Item }
    }
    return null
}
