/*
 * Shows the listen-again list by collecting the view model's paging flow into lazy items and
 * drawing a header above a paginated list. On first composition it asks the view model to refresh
 * only if its data is stale. Pull-to-refresh starts a repository refresh through the view model
 * and also reloads the paging items directly.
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
fun ListenAgainScreen(
    modifier: Modifier = Modifier,
    viewModel: ListenAgainViewModel,
    onBackClick: () -> Unit,
    onItemClick: (ContainerItemDataModel) -> Unit,
    onItemLongClick: (ContainerItemDataModel) -> Unit
) {
    val allItems = viewModel.pagingFlow.collectAsLazyPagingItems()
    // The pull indicator shows only while reloading a list that already has items, so an empty
    // first load (itemCount 0) gives false and the indicator stays hidden.
    val refreshing = allItems.loadState.refresh is LoadState.Loading && allItems.itemCount > 0

    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition;
    // the view model's five-minute check decides whether any network work happens.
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
            title = stringResource(R.string.title_listen_again),
            onBackClick = onBackClick
        )

        // The refresh handler does two things: it asks the view model to refresh the repository,
        // and it reloads the current paging items so the list re-reads straight away. The trailing
        // content lambda is left empty.
        PaginatedContainerList(
            items = allItems,
            isRefreshing = refreshing,
            onRefresh = {
                viewModel.refreshData()
                allItems.refresh()
            },
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        ) {
        }
    }
}
