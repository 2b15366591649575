/*
 * Renders a paged announcement feed as a lazy column. AnnouncementsList walks the LazyPagingItems,
 * hands each loaded item to AnnouncementItemCell, and adds a LoadingItem spinner while the pager
 * is loading. Taps are passed up unchanged through the click callbacks, so these composables keep
 * no state of their own. Read state, category, date, title and preview all come from the
 * Announcement model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.onboarding.initial_screen.compose.interFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.ext.dayWithMonth
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Items that are not loaded yet are null placeholders: they take an index but draw nothing. The
 * list's 16dp end padding pairs with each cell's 16dp start padding.
 */
@Composable
fun AnnouncementsList(
    pagingData: LazyPagingItems<Announcement>,
    onAnnouncementClick: (Announcement) -> Unit,
) {

    LazyColumn (modifier = Modifier.padding(end = 16.dp)){
        // Keys use the announcement id so rows keep their identity when pages shift. A null
        // placeholder falls back to its index; for example, slot 7 is keyed as 7 until its item
        // loads.
        items(pagingData.itemCount, key = { index -> pagingData[index]?.id ?: index }) { index ->
            val item = pagingData[index]
            if (item != null) {
                AnnouncementItemCell(
                    model = item,
                    onClick = {
                        onAnnouncementClick.invoke(item)
                    }
                )
            }
        }
        // Append and refresh each add their own spinner row after the items, so two spinners show
        // if both are loading at once.
        if (pagingData.loadState.append is LoadState.Loading) {
            item {
                LoadingItem(modifier = Modifier.fillMaxWidth())
            }
        }
        if (pagingData.loadState.refresh is LoadState.Loading) {
            item {
                LoadingItem(modifier = Modifier.fillMaxWidth())
            }
        }
    }

}

/**
 * One announcement row: category and date, the title (bold while unread, with a dot) and the
 * preview text, then a separator.
 */
@Composable
fun AnnouncementItemCell(model: Announcement, onClick: () -> Unit) {
    // The click area includes the start and top padding, because clickable comes before padding in
    // the modifier chain.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, top = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unread items get an 8dp pink dot and a 6dp gap before the meta line; read items
            // start flush with the text.
            if (!model.isRead) {
                Box(modifier = Modifier.size(8.dp).background(DwellColor.dwellNewPink.toColor(), CircleShape))
                Spacer(modifier = Modifier.width(6.dp))
            }
            // An empty category title is dropped before joining, so no stray separator appears.
            // Category "News" gives "News · " followed by the date text; an empty category gives
            // the date text alone.
            Text(
                text = listOfNotNull(model.announcementCategoryTitle.takeIf { it.isNotEmpty() }, dayWithMonth(model.publishAt)).joinToString(" · "),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 13.sp,
                fontFamily = interFamily()
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Font weight also marks read state: SemiBold while unread, Medium once read. Long titles
        // stop at two lines with an ellipsis.
        Text(
            text = model.title,
            color = DwellColor.label.toColor(),
            fontSize = 16.sp,
            fontWeight = if (model.isRead) FontWeight.Medium else FontWeight.SemiBold,
            fontFamily = interFamily(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // An empty preview is skipped entirely, so the title sits directly above the bottom
        // spacer.
        if (model.previewText.isNotEmpty()) {
            Text(
                text = model.previewText,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontFamily = interFamily(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The divider lies inside the column's 16dp start padding, so it is inset on the start
        // side by the same amount as the text.
        HorizontalDivider(thickness = 0.5.dp, color = DwellColor.tableViewSeparator.toColor())
    }
}

/**
 * Loading spinner, 24dp, inside 16dp padding.
 */
@Composable
private fun LoadingItem(modifier: Modifier = Modifier) {
    // Padding is added after the caller's modifier, so with fillMaxWidth the spinner is centred
    // across the whole row.
    Box(modifier = modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), color = DwellColor.dwellNewPink.toColor())
    }
}
