/*
 * Shows a series detail screen as one lazy list: a header, an optional control for loading earlier
 * items, the prepended, initial and appended experience rows, and a spinner while the next page
 * loads. Flows from SeriesDetailsViewModel drive every section. Tapping the control saves the
 * scroll position and calls loadPreviousItems, and an effect scrolls back near that spot once the
 * prepended list grows. Scrolling near the bottom flips a derived flag that calls loadNextItems.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesViewState

/**
 * Distance from the end of the list, in items, at which the next page is requested. With 40 items,
 * loading starts once the last visible index reaches 35.
 */
private const val INFINITE_SCROLL_THRESHOLD = 5
/**
 * How many of the newly prepended rows stay in view above the restored scroll position.
 */
private const val VISIBLE_NEW_ITEMS_COUNT = 3

@Composable
fun SeriesContent(
    state: SeriesViewState.Success,
    viewModel: SeriesDetailsViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    val listState = rememberLazyListState()

    val showLoadPrevState = viewModel.showLoadPrevState.collectAsStateWithLifecycle()
    val isLoadingPrevious = viewModel.isLoadingPrevious.collectAsStateWithLifecycle()
    val prependedItems = viewModel.prependedItems.collectAsStateWithLifecycle()
    val hasMoreNextItems = viewModel.hasMoreNextItems.collectAsStateWithLifecycle()
    val isLoadingNext = viewModel.isLoadingNext.collectAsStateWithLifecycle()
    val appendedItems = viewModel.appendedItems.collectAsStateWithLifecycle()

    // Prepended list size at the last effect run. It starts at the current size so the first
    // effect launch does not scroll.
    val previousPrependedCount = remember { mutableIntStateOf(prependedItems.value.size) }

    // Written only by the show-more click, just before loadPreviousItems, and read by the prepend
    // effect below.
    val savedScrollIndex = remember { mutableIntStateOf(0) }
    val savedScrollOffset = remember { mutableIntStateOf(0) }

    val seriesAvailable = state.series.isAvailable
    val seriesSubscribed = state.subscribed
    val seriesSequential = state.series.isSequental()

    NavHeader(
        state.series.title,
        state.background,
        { viewModel.closeScreen() },
        { viewModel.showAdditionalActions() }
    )

    // After older items are prepended, scroll back near the position saved before loading
    LaunchedEffect(prependedItems.value.size) {
        // Only growth scrolls. An equal or smaller size just resets the baseline at the end of the
        // effect.
        if (prependedItems.value.size > previousPrependedCount.intValue) {
            val newItemsCount = prependedItems.value.size - previousPrependedCount.intValue
            // Example: saved index 4 and 10 new rows gives 4 + 10 - 3 = 11. The row that was at
            // index 4 is now at 14, so three new rows show above it.
            val targetIndex =
                savedScrollIndex.intValue + newItemsCount - VISIBLE_NEW_ITEMS_COUNT
            // Index 2 is the lowest target, so the scroll never lands on the header or the
            // show-more slot.
            val safeIndex = maxOf(targetIndex, 2)
            listState.animateScrollToItem(
                index = safeIndex,
                scrollOffset = savedScrollOffset.intValue
            )
        }
        // The baseline is updated on every run, so the next growth counts only the new batch.
        previousPrependedCount.intValue = prependedItems.value.size
    }

    // derivedStateOf reads layoutInfo and both flags, so it recomputes while scrolling but only
    // notifies readers when the boolean result changes.
    val shouldLoadMore = remember(listState) {
        derivedStateOf {
            shouldLoadMoreNext(
                listState,
                hasMoreNextItems,
                isLoadingNext
            )
        }
    }

    // Restarts only when the flag flips. While a load runs the flag is false, so if the list is
    // still near its end when loading stops, the flag turns true again and another page is
    // requested.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            viewModel.loadNextItems()
        }
    }

    LazyColumn(
        state = listState
    ) {
        item(key = "header") {
            SeriesHeader(
                state,
                viewModel,
                mainActivityViewModel
            )
        }

        // The item stays while a load is running, even if the view model hides the load-previous
        // state, so its loading indicator remains visible.
        if (showLoadPrevState.value || isLoadingPrevious.value) {
            item(key = "show_more_button") {
                ShowMoreButton(
                    isLoading = isLoadingPrevious.value,
                    showTopLoadState = showLoadPrevState.value,
                    onClick = {
                        savedScrollIndex.intValue = listState.firstVisibleItemIndex
                        savedScrollOffset.intValue = listState.firstVisibleItemScrollOffset
                        viewModel.loadPreviousItems()
                    }
                )
            }
        }

        // Each section gets its own key prefix, so the same id can appear in two sections. Ids
        // must still be unique within a section, because LazyColumn rejects duplicate keys.
        items(
            prependedItems.value,
            key = { experience -> "prepended_${experience.id}" },
            contentType = { "experience_item" }
        ) { experience ->
            ExperienceTrackItemView(
                disabled = !seriesAvailable,
                subscribed = seriesSubscribed,
                regularMode = true,
                showDay = seriesSequential,
                data = experience,
                clickListener = { viewModel.didSelect(experience, it) },
                completeToggleListener = { viewModel.toggleExperienceCompletion(experience) }
            )
        }

        items(
            state.experiences,
            key = { experience -> "experience_${experience.id}" },
            contentType = { "experience_item" }
        ) { experience ->
            ExperienceTrackItemView(
                disabled = !seriesAvailable,
                subscribed = seriesSubscribed,
                regularMode = true,
                showDay = seriesSequential,
                data = experience,
                clickListener = { viewModel.didSelect(experience, it) },
                completeToggleListener = { viewModel.toggleExperienceCompletion(experience) }
            )
        }

        items(
            appendedItems.value,
            key = { experience -> "appended_${experience.id}" },
            contentType = { "experience_item" }
        ) { experience ->
            ExperienceTrackItemView(
                disabled = !seriesAvailable,
                subscribed = seriesSubscribed,
                regularMode = true,
                showDay = seriesSequential,
                data = experience,
                clickListener = { viewModel.didSelect(experience, it) },
                completeToggleListener = { viewModel.toggleExperienceCompletion(experience) }
            )
        }

        // While shown, this item adds one to totalItemsCount, and shouldLoadMoreNext counts it.
        if (isLoadingNext.value) {
            item(key = "loading_next") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}

// True when more items exist, none are loading, and the last visible item is near the end of the list
private fun shouldLoadMoreNext(
    listState: LazyListState,
    hasMoreNextItems: State<Boolean>,
    isLoadingNext: State<Boolean>,
): Boolean {
    // A load is never started while one is running or when the view model reports no further
    // pages.
    if (!hasMoreNextItems.value || isLoadingNext.value) return false

    val layoutInfo = listState.layoutInfo
    val totalItemsNumber = layoutInfo.totalItemsCount
    // An empty layout has nothing to measure against.
    if (totalItemsNumber == 0) return false

    // If no items are visible yet, index 0 is used.
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

    // Example: 20 total items means loading triggers once the last visible index is 15 or higher.
    return lastVisibleItemIndex >= (totalItemsNumber - INFINITE_SCROLL_THRESHOLD)
}
