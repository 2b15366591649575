package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.peltara.dwell.models.v4.announcment.Announcement

@Composable
fun AnnouncementsList(
    pagingData: LazyPagingItems<Announcement>,
    onAnnouncementClick: (Announcement) -> Unit,
) {

    LazyColumn (modifier = Modifier.padding(end = 16.dp)){
        // Keys fall back to the index while a placeholder is still null, so a row may change key
        // once its item loads; ids must be unique or LazyColumn throws.
        items(pagingData.itemCount, key = { index -> pagingData[index]?.id ?: index }) { index ->
            val item = pagingData[index]
            // Null means a placeholder not yet loaded; nothing is drawn for it.
            if (item != null) {
                AnnouncementItemCell(
                    model = item,
                    onClick = {
                        onAnnouncementClick.invoke(item)
                    }
                )
            }
        }
        // A spinner is appended at the end while the next page loads.
        if (pagingData.loadState.append is LoadState.Loading) {
            item {
                LoadingItem(modifier = Modifier.fillMaxWidth())
            }
        }
        // A refresh shows its own spinner after any items, so both can show at once.
        if (pagingData.loadState.refresh is LoadState.Loading) {
            item {
                LoadingItem(modifier = Modifier.fillMaxWidth())
            }
        }
    }

}
