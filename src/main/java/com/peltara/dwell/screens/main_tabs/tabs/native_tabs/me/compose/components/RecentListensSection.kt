package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity

/**
 * Displays a horizontal scrolling list of content tiles the user has
 * partially (or fully) listened to, each tile rendered with its listening progress.
 * The "See all" button in the header is only shown when [showSeeAll] is true.
 *
 * @param items List of [RecentListenItem] describing each tile's content,
 *   listening progress, and completion state.
 * @param title Section header label; defaults to [R.string.msg_continue_listening].
 * @param onSeeAllClick Invoked when the "See all" button in the section header is tapped.
 * @param onItemClick Invoked when a content tile is tapped, passing its [AppPageSectionItemEntity].
 * @param onItemLongPress Invoked when a content tile is long-pressed, passing its [AppPageSectionItemEntity].
 */
@Composable
fun RecentListensSection(
    modifier: Modifier = Modifier,
    items: List<RecentListenItem>,
    title: String = stringResource(R.string.msg_continue_listening),
    showSeeAll: Boolean = true,
    onSeeAllClick: () -> Unit = {},
    onItemClick: (AppPageSectionItemEntity) -> Unit = {},
    onItemLongPress: (AppPageSectionItemEntity) -> Unit = {},
) {
    // An empty section emits nothing at all, not even the header or its vertical padding, so no
    // blank gap is left in the page.
    if (items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeader(
            title = title,
            showSeeAll = showSeeAll,
            onSeeAllClick = onSeeAllClick,
        )
        // Separates the header from the tile row.
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            itemsIndexed(
                items = items,
                key = { index, item -> "${item.item.sourceObjectType}:${item.item.sourceObjectId}:$index" },
            ) { _, item ->
                ContentTileWithProgress(
                    item = item.item,
                    progress = item.progress,
                    onClick = { onItemClick(item.item) },
                    onLongPress = { onItemLongPress(item.item) },
                )
            }
        }
    }
}

/**
 * Convenience overload that extracts raw fields from [AppPageSectionEntity]
 * so you can pass it directly from a section row without extra mapping.
 * "See all" is shown when `AppPageSectionEntity.secondaryActionTitle` is non-empty.
 */
@Composable
fun RecentListensSection(
    modifier: Modifier = Modifier,
    entity: AppPageSectionEntity,
    progressMap: Map<Long, Float> = emptyMap(),
    onSeeAllClick: () -> Unit = {},
    onItemClick: (AppPageSectionItemEntity) -> Unit = {},
    onItemLongPress: (AppPageSectionItemEntity) -> Unit = {},
) {
    // A null item list and an empty one both render nothing, the same as the list overload does.
    val rawItems = entity.items ?: return
    if (rawItems.isEmpty()) return
    // Keyed on both inputs so the mapping reruns whenever the items or the progress values change;
    // a new progressMap instance with equal contents also compares equal and is not remapped.
    val items = remember(rawItems, progressMap) {
        rawItems.map { item ->
            val progress = progressMap[item.sourceObjectId] ?: 0f
            // An item counts as completed once its progress reaches 1.0; a missing progressMap
            // entry gives 0.0, so the item shows as unstarted rather than being dropped.
            RecentListenItem(item, progress, progress >= 1f)
        }
    }
    RecentListensSection(
        modifier = modifier,
        items = items,
        title = entity.title,
        showSeeAll = entity.secondaryActionTitle.isNullOrEmpty().not(),
        onSeeAllClick = onSeeAllClick,
        onItemClick = onItemClick,
        onItemLongPress = onItemLongPress,
    )
}

// ── Preview ──────────────────────────────────────────────────────────────────

@Preview(
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showSystemUi = false,
    showBackground = true,
)
@Composable
private fun RecentListensSectionPreview() {
    val previewItems = listOf(
        RecentListenItem(
            AppPageSectionItemEntity(
                sourceObjectType = "Experience",
                sourceObjectId = 1L,
                title = "Psalm 23",
                subTitle = "The Lord is my shepherd",
            ),
            progress = 0.65f,
        ),
        RecentListenItem(
            AppPageSectionItemEntity(
                sourceObjectType = "Experience",
                sourceObjectId = 2L,
                title = "Psalm 91",
                subTitle = "He who dwells",
            ),
            progress = 0.30f,
        ),
        RecentListenItem(
            AppPageSectionItemEntity(
                sourceObjectType = "Experience",
                sourceObjectId = 3L,
                title = "Psalm 1",
                subTitle = "Blessed is the man",
            ),
            progress = 0.90f,
        ),
    )

    // The preview relies on the default title from the string resource and on See all being shown.
    RecentListensSection(
        items = previewItems,
        onSeeAllClick = {},
        onItemClick = {},
        onItemLongPress = {},
    )
}
