/*
 * Renders an app-page section as a horizontally swipeable strip of landscape artwork tiles.
 * HeroSection wraps the section's items in a SectionContainer that carries the title, subtitle and
 * secondary action, then pages through them with a HorizontalPager that draws one HeroTileItem per
 * page. A tap on a tile routes to callbacks.didSelect, and a long press or the overlay's lock
 * routes to callbacks.longPressSelect, each with the item and its section. The private preview
 * builds a two-item section.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageSectionItemImage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.DurationLockOverlay
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionContainer
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Horizontally paged hero tiles: one [HeroTileItem] per page via [HorizontalPager].
 */
@Composable
fun HeroSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) {
    // The background is applied before the vertical padding, so in light mode the colour also
    // fills the 16 dp bands above and below.
    val sectionModifier = if (lightMode) {
        modifier.background(DwellColor.secondaryBackground.toColor())
    } else {
        modifier
    }

    // Cached with section as the key, so items() runs again only when a section unequal to the
    // previous one is passed in.
    val items = remember(section) { section.items() }

    SectionContainer(
        modifier = sectionModifier.padding(vertical = 16.dp),
        title = section.title,
        subtitle = section.subTitle,
        secondaryActionTitle = section.secondaryActionTitle,
        onSecondaryActionClick = remember(section, callbacks) {
            { callbacks.sectionAdditionalActionTapped(section) }
        },
    ) {
        // With no items the container still shows its header but no pager, and rememberPagerState
        // is never created with zero pages.
        if (items.isEmpty()) return@SectionContainer

        // The page count is read through a lambda over the remembered list, so page indices always
        // match items; two items give pages 0 and 1.
        val pagerState = rememberPagerState(pageCount = { items.size })

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 8.dp, end = 16.dp),
        ) { page ->
            val item = items[page]
            // The same callback serves the long press and the overlay's lock, so both paths
            // trigger the identical action.
            HeroTileItem(
                item = item,
                onClick = { callbacks.didSelect(item, section) },
                onLockClick = { callbacks.longPressSelect(item, section) },
            )
        }
    }
}

@Suppress("SpellCheckingInspection")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun HeroSectionPreview() {
    val entity = AppPageSectionEntity(
        layout = "hero_tiles",
        title = "Featured",
    ).apply {
        // Items are assigned after construction through apply, which the preview needs because the
        // constructor here takes only layout and title.
        items = listOf(
            AppPageSectionItemEntity(
                sourceObjectType = "DwellSeries",
                sourceObjectId = 1L,
                title = "Psalm 23",
            ),
            AppPageSectionItemEntity(
                sourceObjectType = "DwellSeries",
                sourceObjectId = 2L,
                title = "Romans 8",
            ),
        )
    }
    HeroSection(
        section = entity,
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}

/**
 * Landscape artwork card with a duration/lock overlay; a tap calls [onClick],
 * a long press or the overlay calls [onLockClick].
 */
@Composable
private fun HeroTileItem(
    item: AppPageSectionItemEntity,
    onClick: () -> Unit,
    onLockClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before aspectRatio and the click handler, so the 8 dp side margins are not
    // clickable. The ratio applies to the remaining width: a 300 dp page gives a 284 by 142 dp
    // tile.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .aspectRatio(2f)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLockClick,
            ),
    ) {
        AppPageSectionItemImage(
            item = item,
            artworkSize = ArtworkSize.LANDSCAPE,
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.matchParentSize(),
        )

        // Declared after the image, so it draws on top of it at the same size and receives the
        // lock callback as well.
        DurationLockOverlay(
            item = item,
            modifier = Modifier.matchParentSize(),
            onLockClick = onLockClick,
        )
    }
}
