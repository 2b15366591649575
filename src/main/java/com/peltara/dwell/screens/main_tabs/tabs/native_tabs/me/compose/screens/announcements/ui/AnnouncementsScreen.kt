/*
 * Hosts the announcements screen and lays out the header above the list. It collects the view
 * model's paging flow into LazyPagingItems and shows each message from the view model's
 * toastMessage flow as a short Toast. Clicks on an announcement go first to the view model, then
 * to the caller's callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import com.peltara.dwell.utils.compose.toColor
import androidx.compose.foundation.background
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementsListViewModel
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun AnnouncementsScreen(
    viewModel: AnnouncementsListViewModel,
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onAnnouncementClick: (Announcement) -> Unit,
) {
    // Collection runs for as long as this composable stays in the composition, so the list updates
    // as pages load.
    val lazyPagingItems: LazyPagingItems<Announcement> = viewModel.announcementPagingSource.collectAsLazyPagingItems()

    val context = LocalContext.current
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves. It does not restart on recomposition, so only one toast collector runs at a
    // time.
    LaunchedEffect(key1 = Unit) {
        viewModel.toastMessage.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Status bar padding is applied before the background, so the background colour fills only the
    // area below the status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(WindowInsets.statusBars.asPaddingValues())
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnnouncementsHeader(
            onBackClick = onBackClick,
            onSettingsClick = onSettingsClick,
        )

        // The view model receives the click before onAnnouncementClick runs, so its handling
        // starts before the caller acts on the same announcement.
        AnnouncementsList(
            pagingData = lazyPagingItems,
            onAnnouncementClick = { announcement ->
                viewModel.openAnnouncementDetails(announcement)
                onAnnouncementClick.invoke(announcement)
            }
        )
    }

}
