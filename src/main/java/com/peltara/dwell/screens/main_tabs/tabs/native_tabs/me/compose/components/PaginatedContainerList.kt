/*
 * Shows a paged list of container items inside a pull-to-refresh box. It chooses among a centred
 * spinner, caller-supplied empty content and the list, based on the refresh load state and the
 * item count. The list adds a loader at the top while earlier pages load and at the bottom while
 * later ones load. It renders each loaded entry with ContainerListItemCell and ends with a fixed
 * spacer. When onItemSwipeRemove is given, each cell is wrapped in SwipeableListItem with a Remove
 * action on an end-to-start swipe.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun PaginatedContainerList(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<ContainerItemDataModel>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit,
    onItemSwipeRemove: ((ContainerItemDataModel) -> Unit)? = null,
    emptyContent: @Composable () -> Unit
) {
    val pullToRefreshState = rememberPullToRefreshState()

    // isRefreshing comes from the caller, so the refresh indicator stays visible until the caller
    // sets it back to false after onRefresh.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize(),
        state = pullToRefreshState
    ) {
        // Cases are checked in order. Loading with no items shows the spinner, and not loading
        // with no items shows emptyContent. Everything else shows the list, including a refresh
        // error with no items and a reload over items already shown.
        when {
            // Initial loading
            items.loadState.refresh is LoadState.Loading && items.itemCount == 0 -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = toColor(DwellColor.dwellNewPink))
                }
            }

            // Empty state
            items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0 -> {
                emptyContent()
            }

            // List with items
            else -> {
                ContainerItemsList(
                    items = items,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onItemSwipeRemove = onItemSwipeRemove
                )
            }
        }
    }
}

@Composable
private fun ContainerItemsList(
    items: LazyPagingItems<ContainerItemDataModel>,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit,
    onItemSwipeRemove: ((ContainerItemDataModel) -> Unit)?
) {

    LazyColumn(modifier = Modifier.fillMaxSize()) {

        // Top loading indicator
        if (items.loadState.prepend is LoadState.Loading) {
            item(key = "prepend_loading", content = paginatedLoadingLambda)
        }

        // Main items
        items(
            count = items.itemCount,
            key = { index ->
                items.peek(index)?.item?.let { "${it.itemId}_${it.itemType}" } ?: "empty_row_$index"
            }
        ) { index ->
            val item = items[index]
            // Reading items[index] tells the paging library which position is being shown, which
            // can start the next page load; the key lambda uses peek, which reads the entry
            // without that side effect.
            item?.let {
                // Null rows are placeholders or entries without an inner item, and they render
                // nothing. The key lambda gives such rows a key based on their index, so they
                // stay distinct from each other.
                if (it.item != null) {
                    // The index is compared with the current itemCount. With 20 loaded rows, index
                    // 19 has no divider; after another page appends, that row gains one on
                    // recomposition.
                    val isLastItem = index == items.itemCount - 1

                    // SwipeableListItem never dismisses, so after onItemSwipeRemove runs, the row
                    // stays until the paging data no longer contains it.
                    if (onItemSwipeRemove != null) {
                        SwipeableListItem(
                            endAction = removeSwipeAction { onItemSwipeRemove(it) }
                        ) {
                            ContainerListItemCell(
                                model = it,
                                showDivider = !isLastItem,
                                onClick = { onItemClick(it) },
                                onLongClick = { onItemLongClick(it) }
                            )
                        }
                    } else {
                        ContainerListItemCell(
                            model = it,
                            showDivider = !isLastItem,
                            onClick = { onItemClick(it) },
                            onLongClick = { onItemLongClick(it) }
                        )
                    }
                }
            }
        }

        // Bottom loading indicator
        if (items.loadState.append is LoadState.Loading) {
            // The loader and spacer rows use fixed keys, which cannot clash with item keys because
            // those are built from itemId and itemType or carry an empty_row prefix.
            item(key = "append_loading", content = paginatedLoadingAltLambda)
        }

        // Add bottom spacer
        item(key = "bottom_spacer") {
            // Adds 120dp of scrollable space after the last row and any loader.
            Spacer(modifier = Modifier.height(120.dp))
        }
    }
}

/**
 * Loading indicator for pagination
 */
 val paginatedLoadingLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Both loader lambdas wrap the same indicator in a full-width box with 16dp of padding.
        InlineLoadingIndicator()
    }
}

/**
 * Loading indicator for load more
 */
 val paginatedLoadingAltLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        InlineLoadingIndicator()
    }
}

/**
 * Spacer for content bottom
 */
 val paginatedSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}
