/*
 * Builds the scrolling content of the "Me" tab: a pull-to-refresh box wrapping a lazy list whose
 * rows are picked from the fields of MeScreenState. Each tile click or long press is turned into a
 * page section item and sent either to MePageViewModel or to MeNavigationCallbacks, while quick
 * actions and "see all" links go straight to the callbacks. The caller owns the refresh flag, the
 * pull state and the list state and passes them in, so the scroll position lives outside this
 * function.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MePageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MeScreenState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.resolveContainerRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ListeningTimeBanner
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeQuickActionsSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.StableTileSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toAppPageSectionItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavigationCallbacks

/**
 * Emits rows in a fixed order: optional listening-time banner, quick actions, a spacer, four
 * optional tile sections, the extra sections in list order, and a bottom spacer; a section whose
 * item list is empty gets no row at all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeMainContent(
    screenState: MeScreenState,
    isRefreshing: Boolean,
    pullRefreshState: PullToRefreshState,
    listState: LazyListState,
    viewModel: MePageViewModel,
    callbacks: MeNavigationCallbacks,
    onRefresh: () -> Unit,
) {
    // Used only by Keep Listening and Listening History, so taps there always reach didSelect and
    // never take the container-route path that onTileClick checks.
    val onTileSelect: (MeTileUiModel) -> Unit = { model -> viewModel.didSelect(model.toAppPageSectionItem()) }
    val onTileLongPress: (MeTileUiModel) -> Unit = { model -> viewModel.longPressSelect(model.toAppPageSectionItem()) }
    // Keep Listening and Listening History each get their own long-press method, so the view model
    // can tell which section a press came from; the other sections share onTileLongPress.
    val onKeepListeningLongPress: (MeTileUiModel) -> Unit = { model ->
        viewModel.longPressSelectFromKeepListening(model.toAppPageSectionItem())
    }
    val onListeningHistoryLongPress: (MeTileUiModel) -> Unit = { model ->
        viewModel.longPressSelectFromListeningHistory(model.toAppPageSectionItem())
    }
    // Items with a container route open through the navigation callbacks; others go to the view model.
    val onTileClick: (MeTileUiModel) -> Unit = { model ->
        val pageItem = model.toAppPageSectionItem()
        if (resolveContainerRoute(pageItem) != null) {
            // For example, a Recent Favorites tile whose item resolves to a container route calls
            // onContainerItemClick and never reaches didSelect.
            callbacks.onContainerItemClick(pageItem)
        } else {
            viewModel.didSelect(pageItem)
        }
    }

    // The indicator follows isRefreshing, which this function only reads; a pull calls onRefresh,
    // and it is up to the caller to change the flag.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
        // The banner row exists only while listeningTime is non-null; its fixed key keeps its slot
        // stable when the row appears or disappears.
        screenState.listeningTime?.let { listeningTime ->
            item(key = "listening_time", contentType = "banner") {
                ListeningTimeBanner(
                    data = listeningTime,
                    onClick = callbacks.onListeningTimeClick,
                )
            }
        }

        // The quick actions row is always present, whatever the screen state holds.
        item(key = "quick_actions", contentType = "quick_actions") {
            MeQuickActionsSection(
                onFavoritesClick = callbacks.onFavoritesClick,
                onDownloadsClick = callbacks.onDownloadsClick,
                onPlaylistsClick = callbacks.onMyPlaylistsClick,
                onPlansClick = callbacks.onMyPlansClick,
                onQueueClick = callbacks.onQueueClick,
                groupName = screenState.groupName,
                onGroupContentClick = if (screenState.isGroupContentAvailable) {
                    { callbacks.onGroupContentClick("") }
                } else {
                    // When isGroupContentAvailable is false, the section gets null instead of a
                    // group-content handler; when true, the handler calls onGroupContentClick with
                    // a fixed argument.
                    null
                },
            )
        }

        item(key = "spacer_after_actions", contentType = "spacer") {
            Spacer(Modifier.height(16.dp))
        }

        if (screenState.continueListening.isNotEmpty()) {
            // The tile sections share the content type "horizontal_section", so the lazy list can
            // reuse one section's composition for another of the same type.
            item(key = "continue_listening", contentType = "horizontal_section") {
                StableTileSection(
                    title = "Keep Listening",
                    items = screenState.continueListening,
                    showSeeAll = false,
                    onSeeAllClick = callbacks.onSeeAllRecentsClick,
                    onItemClick = onTileSelect,
                    onItemLongPress = onKeepListeningLongPress,
                )
            }
        }

        if (screenState.listenAgain.isNotEmpty()) {
            item(key = "listen_again", contentType = "horizontal_section") {
                StableTileSection(
                    title = "Listening History",
                    items = screenState.listenAgain,
                    showSeeAll = false,
                    onSeeAllClick = callbacks.onSeeAllListenAgainClick,
                    onItemClick = onTileSelect,
                    onItemLongPress = onListeningHistoryLongPress,
                )
            }
        }

        if (screenState.recentFavorites.isNotEmpty()) {
            item(key = "recent_favorites", contentType = "horizontal_section") {
                StableTileSection(
                    title = "Recent Favorites",
                    items = screenState.recentFavorites,
                    showSeeAll = false,
                    onSeeAllClick = callbacks.onSeeAllFavoritesClick,
                    onItemClick = onTileClick,
                    onItemLongPress = onTileLongPress,
                )
            }
        }

        if (screenState.recentDownloads.isNotEmpty()) {
            item(key = "recent_downloads", contentType = "horizontal_section") {
                StableTileSection(
                    title = "Recent Downloads",
                    items = screenState.recentDownloads,
                    showSeeAll = false,
                    onSeeAllClick = callbacks.onSeeAllDownloadsClick,
                    onItemClick = onTileClick,
                    onItemLongPress = onTileLongPress,
                )
            }
        }

        // Each key joins sectionId and title, so section 3 titled "Mixes" becomes "extra_3_Mixes";
        // the lazy list needs every key to be unique, so no two extra sections may share both
        // values.
        screenState.extraSections.forEach { section ->
            item(key = "extra_${section.sectionId}_${section.title}", contentType = "horizontal_section") {
                StableTileSection(
                    title = section.title,
                    items = section.items,
                    showSeeAll = section.showSeeAll,
                    onSeeAllClick = {},
                    onItemClick = onTileClick,
                    onItemLongPress = onTileLongPress,
                )
            }
        }

        // A fixed 100dp spacer always closes the list, after every section.
        item(key = "bottom_spacer", contentType = "spacer") {
            Spacer(Modifier.height(100.dp))
        }
        }
    }
}
