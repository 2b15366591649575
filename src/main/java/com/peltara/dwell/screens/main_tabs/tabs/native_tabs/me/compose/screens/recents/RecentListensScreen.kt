/*
 * Shows a header with a back action above a paged list of recent listens, fed by the view model's
 * paging flow. On first composition it asks the view model to refresh if needed. Pull-to-refresh
 * calls the view model's refresh and then reloads the paging items. Item click, long click and
 * swipe removal are passed on to the list unchanged.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents

import com.peltara.dwell.utils.compose.toColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.PaginatedContainerList
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SimpleScreenHeader
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun RecentListensScreen(
    modifier: Modifier = Modifier,
    viewModel: RecentListensViewModel,
    onBackClick: () -> Unit,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit,
    onItemSwipeRemove: (ContainerItemDataModel) -> Unit
) {
    // Both the rows and the load state come from these items. On the first load itemCount is 0, so
    // isRefreshing stays false even while refresh is Loading.
    val lazyItems = viewModel.pagingFlow.collectAsLazyPagingItems()
    // Only show the pull-to-refresh indicator when there is already content on screen
    val isRefreshing = lazyItems.loadState.refresh is LoadState.Loading && lazyItems.itemCount > 0
    // Keyed on Unit, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.refreshIfNeeded()
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleScreenHeader(
            title = stringResource(id = R.string.title_recent_listens),
            onBackClick = onBackClick
        )

        // In onRefresh, refreshData is invoked before lazyItems.refresh(), so the view model's
        // refresh step is started before the paging source reloads.
        PaginatedContainerList(
            items = lazyItems,
            isRefreshing = isRefreshing,
            onRefresh = {
                viewModel.refreshData()
                lazyItems.refresh()
            },
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onItemSwipeRemove = onItemSwipeRemove
        ) {
        }
    }
}
