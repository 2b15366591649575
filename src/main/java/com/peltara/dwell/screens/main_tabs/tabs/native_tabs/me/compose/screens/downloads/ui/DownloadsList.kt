/*
 * Shows a scrolling, horizontally padded list of downloads, wrapping each row in a swipe container
 * whose end action reports a delete for that item. Row taps, action taps and long presses are
 * forwarded with the row's item to the caller's callbacks, and swiping is turned off for locked
 * items.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SwipeableListItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.deleteSwipeAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadItemUiModel

@Composable
fun DownloadsList(
    downloads: List<DownloadItemUiModel>,
    onItemClick: (DownloadItemUiModel) -> Unit,
    onItemActionClick: (DownloadItemUiModel) -> Unit,
    onItemLongPress: (DownloadItemUiModel) -> Unit,
    onItemSwipeDelete: (DownloadItemUiModel) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp)
    ) {

        // Keys join the item id with its position, so repeated ids still get distinct keys, but a
        // row's key changes when rows above it move: id a at index 2 has key a_2, and it becomes
        // a_1 once index 0 is removed.
        itemsIndexed(
            items = downloads,
            key = { index, item -> "${item.id}_${index}" }
        ) { index, item ->

            SwipeableListItem(
                endAction = deleteSwipeAction(
                    onAction = { onItemSwipeDelete(item) }
                ),
                enabled = !item.isLocked
            ) {
                // showDivider is false only for the final row, so no line is drawn below the last
                // download. For three items, indexes 0 and 1 get it and 2 does not.
                DownloadItemCell(
                    item = item,
                    showDivider = index < downloads.lastIndex,
                    onClick = { onItemClick(item) },
                    onActionClick = { onItemActionClick(item) },
                    onLongPress = { onItemLongPress(item) }
                )
            }
        }

        // Space after the last item
        item {
            // Added as its own lazy entry, so this 80dp gap scrolls with the rows and stays even
            // when downloads is empty.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
