/*
 * Draws a listening plan screen: a nav header, then one lazy list holding the plan header, an
 * optional load-previous row, the earlier days the view model has prepended, the paged days, and
 * an append loading or error row, followed by a box that fills the remaining height. Display state
 * comes from the view model's state flows and pager, and every click is passed back to the view
 * model. To load earlier days, the button saves the scroll position before calling the view model,
 * and an effect keyed on the prepended list's size restores the position once that list grows. A
 * pending day-completion event is written into the matching items of both lists during composition
 * and then consumed.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanV4ViewState
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.ext.DwellStrings
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Number of newly prepended rows the scroll adjustment leaves in view above the restored position.
 */
private const val VISIBLE_NEW_ITEMS_COUNT = 3

@Composable
fun ListeningPlanContent(
    state: ListeningPlanV4ViewState.Success,
    viewModel: ListeningPlanViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    val listState = rememberLazyListState()
    // Lifecycle-aware collection, so these flows stop being collected while the screen is below
    // the started state.
    val showLoadPrevState = viewModel.showLoadPrevState.collectAsStateWithLifecycle()
    val isLoadingPrevious = viewModel.isLoadingPrevious.collectAsStateWithLifecycle()
    val prependedItems = viewModel.prependedItems.collectAsStateWithLifecycle()
    val updateDayCompletion = viewModel.updateDayCompletion.collectAsStateWithLifecycle()
    // Track scroll state before loading to preserve position
    val previousPrependedCount = remember { mutableIntStateOf(0) }
    // Set only in the load-previous button's click handler, just before the load starts, so the
    // effect below measures its shift from where the user was when they tapped.
    val savedScrollIndex = remember { mutableIntStateOf(0) }
    val savedScrollOffset = remember { mutableIntStateOf(0) }

    // Falls back to RegularBG when the success state carries no background.
    NavHeader(
        title = state.plan.title,
        background = state.background ?: ShowCaseBackground.RegularBG,
        onBackClick = { viewModel.closeScreen() },
        onActionClick = { viewModel.showAdditionalActions() },
        actionBtnContentDescription = DwellStrings.showAdditionalActions
    )

    // The paged days come after the prepended days in the list, so their indices are offset by the
    // header, the optional button row and every prepended item.
    val pagingItems = viewModel.pager.collectAsLazyPagingItems()

    // Runs during composition: the day matching the event's dayId has its completed flag set in
    // place in both the prepended list and the current paging snapshot, using false when the value
    // is null; no match leaves that list unchanged. Consuming the event clears it so the next
    // recomposition does not apply it again.
    if(updateDayCompletion.value != null){
        prependedItems.value.find { pre -> pre.day.id == updateDayCompletion.value?.dayId }?.completed = updateDayCompletion.value?.completed ?: false
        pagingItems.itemSnapshotList.find { pre -> pre?.day?.id == updateDayCompletion.value?.dayId }?.completed = updateDayCompletion.value?.completed ?: false
        viewModel.consumeDayCompletionEvent()
    }

    // Handle post-load scroll adjustment when new items are prepended
    LaunchedEffect(prependedItems.value.size) {
        // Worked example: previous count 0, saved index 5, and 10 new items give a target of 15
        // and a final index of max(12, 2) = 12. With a saved index of 0 and 3 new items, the
        // target is 3 and the final index is max(0, 2) = 2. When the list shrinks or keeps its
        // size, no scroll happens.
        if (prependedItems.value.size > previousPrependedCount.intValue) {
            // Calculate how many new items were added
            val newItemsCount = prependedItems.value.size - previousPrependedCount.intValue

            // We want to scroll to maintain the same visible content
            // The scroll position should move down by the number of new items
            val targetScrollIndex = savedScrollIndex.intValue + newItemsCount

            // Step back so a few of the new items stay visible, but never go below index 2
            val finalScrollIndex = maxOf(targetScrollIndex - VISIBLE_NEW_ITEMS_COUNT, 2)

            // Animate to the adjusted position
            listState.animateScrollToItem(finalScrollIndex, savedScrollOffset.intValue)
        }
        // Updated even when nothing was added, so the next growth is counted from the current size
        // and not from an older one.
        previousPrependedCount.intValue = prependedItems.value.size
    }

    // Row order matters to the scroll arithmetic above: header, optional button row, prepended
    // days, paged days, then the append row.
    LazyColumn(
        state = listState
    ) {
        // Header item for the top section of the screen
        item(key = "header") {
            ListeningPlanHeader(state, viewModel, mainActivityViewModel)
        }

        // Load previous button at the top
        if(showLoadPrevState.value || isLoadingPrevious.value){
            // Kept while loading even if showLoadPrevState is false, so the spinner still has a
            // row to appear in.
            item(key = "show_more_button") {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(DwellColor.background.toColor()),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The spinner replaces the button while a load runs, so the button cannot
                        // be tapped again until the load ends.
                        if (isLoadingPrevious.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = DwellColor.dwellNewPink.toColor(),
                                strokeWidth = 2.dp
                            )
                        } else {
                            if (showLoadPrevState.value) {
                                // The click handler saves the first visible index and offset
                                // before requesting earlier items; the effect above uses these to
                                // keep the same content in view.
                                Button(
                                    onClick = {
                                        savedScrollIndex.intValue = listState.firstVisibleItemIndex
                                        savedScrollOffset.intValue = listState.firstVisibleItemScrollOffset
                                        viewModel.loadPreviousItems()
                                    },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent
                                    )
                                ) {
                                    Text(
                                        text = DwellStrings.showPrevious,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 12.sp,
                                        color = DwellColor.secondaryLabelRed.toColor()
                                    )
                                }
                            }
                        }
                    }
                    HorizontalDivider(color = DwellColor.lineSeparator.toColor())
                }
            }
        }

        // Prepended items - use stable keys
        items(
            prependedItems.value,
            key = { day -> "prepended_${day.day.id}" }
        ) { day ->
            ListeningPlanDayItemView(
                state.plan.subscribed,
                viewModel.isRegularMode(),
                day,
                clickListener = { didSelect -> viewModel.didSelect(day, didSelect) },
                completeToggleListener = { viewModel.toggleCompletedClick(day) }
            )
        }

        // Original paging items
        items(
            count = pagingItems.itemCount,
            ) { index ->
            val day = pagingItems[index]
            // Indexing pagingItems lets Paging know which positions are being read so it can load
            // further pages; the day may be null for an item that has not loaded yet and is passed
            // on as it is.
            ListeningPlanDayItemView(
                state.plan.subscribed,
                viewModel.isRegularMode(),
                day,
                clickListener = { didSelect -> viewModel.didSelect(day, didSelect) },
                completeToggleListener = { viewModel.toggleCompletedClick(day) }
            )
        }

        // Loading and error rows for paging
        when (pagingItems.loadState.append) {
            is LoadState.Loading -> {
                // Only Loading and Error add a row; a NotLoading append state adds nothing after
                // the last day.
                item(key = "append_loading") { loadMoreIndicator(this) }
            }
            is LoadState.Error -> {
                // Keyed separately from the loading row, so the list treats the switch between
                // them as one item replacing another.
                item(key = "append_error") { loadMoreErrorLabel(this) }
            }
            else -> Unit
        }
    }

    // Fill remaining space
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(DwellColor.background.toColor())
    )
}
