/*
 * Shows the user's favorites as a paged list under a header, with pull-to-refresh. FavoritesScreen
 * turns the view model's paging flow into LazyPagingItems and asks the view model for a refresh
 * once on entry. It then passes the items to FavoritesContent. FavoritesContent branches on the
 * refresh load state: when rows exist it draws the same list in every branch, with footer rows for
 * append progress or append errors. With no rows it shows a spinner, an error with retry, or an
 * empty state. Retries go through the paging items, while a pull goes to the view model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ContainerListItemCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.FavoritesEmptyState
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the favorites page; the view model defaults to one resolved by Koin, and
 * the three item and explore callbacks are only forwarded down to FavoritesContent and its rows.
 */
@Composable
fun FavoritesScreen(
    modifier: Modifier = Modifier,
    viewModel: FavoritesViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit,
    onExploreClick: () -> Unit = {},
) {
    val pagingFlow = viewModel.favoritesPagingFlow
    // Collects the paging flow inside composition, so load states and item counts seen below are
    // snapshot state that triggers recomposition when they change.
    val items = pagingFlow.collectAsLazyPagingItems()
    // The pull indicator only spins when a refresh runs over rows already shown; for example, a
    // first load with itemCount 0 gives false, so the indicator stays hidden and FavoritesContent
    // shows its full-screen spinner instead, while a pull over 12 rows gives true.
    val isRefreshing = items.loadState.refresh is LoadState.Loading && items.itemCount > 0
    val pullToRefreshState = rememberPullToRefreshState()

    // Read the count so this screen recomposes when favorites are added or removed
    items.itemCount

    // Refresh data when this screen becomes active
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition, not on every
        // recomposition, so leaving and coming back calls it again.
        viewModel.refreshIfNeeded()
    }

    // The system bar insets come back as paddingValues and are applied to the Column after the
    // background, so the colour fills behind the bars while the header and list stay clear of
    // them.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellColor.background.toColor())
                .padding(paddingValues),
            horizontalAlignment = Alignment.Start
        ) {
            // Header with back button and background
            NavHeader(
                title = stringResource(R.string.title_my_favorites),
                background = ShowCaseBackground.RegularBG,
                onBackClick = onBackClick,
                onActionClick = null,
                placedInScaffold = true
            )

            // Main content
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = { viewModel.refreshData() },
                state = pullToRefreshState,
                modifier = Modifier.fillMaxSize()
            ) {
                // A pull calls the view model's refreshData rather than items.refresh(), and the
                // spinner follows isRefreshing, so it only appears once the resulting refresh
                // shows up in the paging load state.
                FavoritesContent(
                    pagingItems = items,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onExploreClick = onExploreClick
                )
            }
        }
    }
}

/**
 * Picks what to draw from the refresh load state and the item count; the append state only adds a
 * footer row below an existing list.
 */
@Composable
private fun FavoritesContent(
    pagingItems: LazyPagingItems<ContainerItemDataModel>,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit,
    onExploreClick: () -> Unit
) {
    val loadState = pagingItems.loadState
    // The matched refresh state is bound so the Error branch can read its throwable for the
    // message.
    when (val refreshState = loadState.refresh) {
        is LoadState.Loading -> {
            // A refresh that is loading with no rows yet is the first load, so a full-screen
            // spinner is shown; otherwise existing rows stay on screen while new data loads.
            if (pagingItems.itemCount == 0) {
                LoadingState()
            } else {
                // Show existing content while refreshing
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Keys use peek so building them does not count as an access that could
                    // trigger a page load; an item with id 42 and type book at index 3 gives
                    // 42_book_3, and a null placeholder at index 3 gives 0__3. Because the index
                    // is part of the key, keys stay unique even for repeated id and type pairs,
                    // and a row that moves to another index gets a new key.
                    items(
                        count = pagingItems.itemCount,
                        key = { index ->
                            // Create a stable key for each item
                            val item = pagingItems.peek(index)
                            "${item?.item?.itemId ?: 0L}_${item?.item?.itemType ?: ""}_$index"
                        }
                    ) { index ->
                        val data = pagingItems[index]
                        // Indexing through pagingItems[index] marks the position as accessed,
                        // which lets paging fetch further pages; a null here is a placeholder and
                        // draws nothing.
                        if (data != null) {
                            // Every row but the last gets a divider; with itemCount 5, indices 0
                            // to 3 show one and index 4 does not.
                            val showDivider = index < pagingItems.itemCount - 1
                            ContainerListItemCell(
                                model = data,
                                showDivider = showDivider,
                                onClick = { onItemClick(data) },
                                onLongClick = { onItemLongClick(data) },
                            )
                        }
                    }

                    // Append loading
                    if (loadState.append is LoadState.Loading) {
                        // The fixed key keeps the footer spinner stable across recompositions
                        // while the next page loads.
                        item(key = "append_loading") {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    color = DwellColor.dwellNewPink.toColor(),
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }

                    // Append error
                    if (loadState.append is LoadState.Error) {
                        // retry() asks paging to repeat the failed load, so the footer is replaced
                        // by the spinner once the append starts again.
                        item(key = "append_error") {
                            AppendErrorItem(
                                onRetry = { pagingItems.retry() }
                            )
                        }
                    }
                }
            }
        }

        is LoadState.Error -> {
            // A failed refresh with nothing cached gets a full-screen error; the throwable's
            // localized message is shown, falling back to the generic error string when it is
            // null.
            if (pagingItems.itemCount == 0) {
                ErrorState(
                    message = refreshState.error.localizedMessage ?: stringResource(R.string.error),
                    onRetry = { pagingItems.retry() }
                )
            } else {
                // Show existing content with error
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Same keying and row rules as the Loading branch, so rows already shown keep
                    // their keys when the refresh state switches to Error.
                    items(
                        count = pagingItems.itemCount,
                        key = { index ->
                            // Create a stable key for each item
                            val item = pagingItems.peek(index)
                            "${item?.item?.itemId ?: 0L}_${item?.item?.itemType ?: ""}_$index"
                        }
                    ) { index ->
                        val data = pagingItems[index]
                        if (data != null) {
                            val showDivider = index < pagingItems.itemCount - 1
                            ContainerListItemCell(
                                model = data,
                                showDivider = showDivider,
                                onClick = { onItemClick(data) },
                                onLongClick = { onItemLongClick(data) },
                            )
                        }
                    }

                    // Append loading
                    if (loadState.append is LoadState.Loading) {
                        item(key = "append_loading") {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    color = DwellColor.dwellNewPink.toColor(),
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }

                    // Append error
                    if (loadState.append is LoadState.Error) {
                        item(key = "append_error") {
                            AppendErrorItem(
                                onRetry = { pagingItems.retry() }
                            )
                        }
                    }
                }
            }
        }

        is LoadState.NotLoading -> {
            // Not loading with zero items covers a finished refresh that returned no favorites, so
            // the empty state is shown with the explore callback.
            if (pagingItems.itemCount == 0) {
                FavoritesEmptyState(
                    onExploreClick = onExploreClick
                )
            } else {
                // Normal list view with pagination
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Normal list with the same keys, dividers and footer rows as the other two
                    // branches.
                    items(
                        count = pagingItems.itemCount,
                        key = { index ->
                            // Create a stable key for each item
                            val item = pagingItems.peek(index)
                            "${item?.item?.itemId ?: 0L}_${item?.item?.itemType ?: ""}_$index"
                        }
                    ) { index ->
                        val data = pagingItems[index]
                        if (data != null) {
                            val showDivider = index < pagingItems.itemCount - 1
                            ContainerListItemCell(
                                model = data,
                                showDivider = showDivider,
                                onClick = { onItemClick(data) },
                                onLongClick = { onItemLongClick(data) },
                            )
                        }
                    }

                    // Append loading
                    if (loadState.append is LoadState.Loading) {
                        item(key = "append_loading") {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    color = DwellColor.dwellNewPink.toColor(),
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    }

                    // Append error
                    if (loadState.append is LoadState.Error) {
                        item(key = "append_error") {
                            AppendErrorItem(
                                onRetry = { pagingItems.retry() }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full-screen spinner drawn on the page background, used only for a first load with no rows.
 */
@Composable
private fun LoadingState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = DwellColor.dwellNewPink.toColor()
        )
    }
}

/**
 * Full-screen error shown only when the refresh failed and no rows exist; onRetry is
 * pagingItems.retry from the caller.
 */
@Composable
private fun ErrorState(
    message: String,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                color = DwellColor.secondaryLabel.toColor()
            )
            // Padding on an empty Spacer applies to every side, so it takes 16dp of height between
            // the message and the button, not 8dp.
            Spacer(modifier = Modifier.padding(8.dp))
            TextButton(onClick = onRetry) {
                Text(text = stringResource(R.string.retry))
            }
        }
    }
}

/**
 * Footer row shown after a failed append; it shows only a retry button and no error text, so the
 * rows loaded earlier stay visible above it.
 */
@Composable
private fun AppendErrorItem(
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        TextButton(onClick = onRetry) {
            Text(text = stringResource(R.string.retry))
        }
    }
}
