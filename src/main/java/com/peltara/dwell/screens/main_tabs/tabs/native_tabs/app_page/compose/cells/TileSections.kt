/*
 * Draws the CMS tile section layouts in Compose. Each public section function passes its content
 * to the private TilesSection frame, which supplies the header with its additional action and, in
 * light mode, the secondary background. Items in the featured, circle and card layouts take taps
 * and long presses through sectionItemClicks, while square tiles get their own tap and lock
 * handlers. All calls go to the shared AppPageComposeCallbacks along with the owning section.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageSectionItemImage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.DurationLockOverlay
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SquareTileItem
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The frame every tile section shares: the section header (with its "see all" action) over the
 * content, on the secondary background in light mode.
 */
@Composable
private fun TilesSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    lightMode: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The background is appended after the caller's modifier, so it fills the area left inside any
    // padding the caller already applied.
    SectionContainer(
        modifier = if (lightMode) modifier.background(DwellColor.secondaryBackground.toColor()) else modifier,
        title = section.title,
        subtitle = section.subTitle,
        secondaryActionTitle = section.secondaryActionTitle,
        onSecondaryActionClick = { callbacks.sectionAdditionalActionTapped(section) },
        content = content,
    )
}

/** A tap selects the item, a long press asks for its actions; both name the owning section. */
@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.sectionItemClicks(
    item: AppPageSectionItemEntity,
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
) = combinedClickable(
    onClick = { callbacks.didSelect(item, section) },
    onLongClick = { callbacks.longPressSelect(item, section) },
)

/**
 * A null title shows as empty text; titles wrap to two lines and end with an ellipsis, and they
 * are centred only when the caller asks.
 */
@Composable
private fun ItemTitle(item: AppPageSectionItemEntity, center: Boolean = false) {
    Text(
        item.title ?: "", color = DwellColor.label.toColor(), fontSize = 14.sp, fontWeight = FontWeight.Medium,
        maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = if (center) TextAlign.Center else TextAlign.Start,
        modifier = Modifier.padding(top = 6.dp)
    )
}

/** A horizontal row of square tiles. */
@Composable
fun SquareTilesSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) = TilesSection(section, callbacks, lightMode, modifier) {
    // Tiles are 140 dp wide, in a row padded 16 dp at each end with 12 dp gaps.
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Square tiles get a tap and a lock tap but no long press, unlike the layouts that use
        // sectionItemClicks.
        items(section.items()) { item ->
            SquareTileItem(
                item = item,
                isPlayableItem = section.isPLayableItems,
                modifier = Modifier.width(140.dp),
                onClick = { callbacks.didSelect(item, section) },
                onLockClick = { callbacks.showUnlockDialog() },
            )
        }
    }
}

/** Square tiles two to a column, scrolling horizontally column by column. */
@Composable
fun DoubleSquareTilesSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) = TilesSection(section, callbacks, lightMode, modifier) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Items are paired into columns: five items give columns of two, two and one, so the last
        // column can hold a single tile.
        items(section.items().chunked(2)) { pair ->
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each column stacks its tiles with 12 dp between them, the same gap as between
                // columns.
                pair.forEach { item ->
                    SquareTileItem(
                        item = item,
                        isPlayableItem = section.isPLayableItems,
                        modifier = Modifier.width(140.dp),
                        onClick = { callbacks.didSelect(item, section) },
                        onLockClick = { callbacks.showUnlockDialog() },
                    )
                }
            }
        }
    }
}

/** Wide landscape panels with the item's title and subtitle under each. */
@Composable
fun FeaturedTilesSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) = TilesSection(section, callbacks, lightMode, modifier) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(section.items()) { item ->
            Column(Modifier.width(300.dp).sectionItemClicks(item, section, callbacks)) {
                AppPageSectionItemImage(
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    item = item,
                    artworkSize = ArtworkSize.LANDSCAPE,
                )
                ItemTitle(item)
                // The subtitle line is left out entirely when it is null or empty, so such panels
                // are shorter.
                item.subTitle?.takeIf { it.isNotEmpty() }?.let {
                    Text(it, color = DwellColor.secondaryLabel.toColor(), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/** Round portraits (people of the Bible) with a centred name. */
@Composable
fun SmallCircleSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) = TilesSection(section, callbacks, lightMode, modifier) {
    // Circles use 16 dp spacing where the other rows use 12 dp.
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Columns are 96 dp wide, the same as the circle, so the centred names wrap within the
        // portrait's width.
        items(section.items()) { item ->
            Column(Modifier.width(96.dp).sectionItemClicks(item, section, callbacks), horizontalAlignment = Alignment.CenterHorizontally) {
                // Passing CircleShape clips the portrait to a circle; the other layouts pass no
                // shape.
                AppPageSectionItemImage(modifier = Modifier.size(96.dp), item = item, shape = CircleShape)
                ItemTitle(item, center = true)
            }
        }
    }
}

/** Small cards two to a row: artwork on the left, title and lock or duration on the right. */
@Composable
fun SmallCardSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) = TilesSection(section, callbacks, lightMode, modifier) {
    // Unlike the other sections, this is a plain Column, so every card is composed at once with no
    // lazy loading.
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows pair items in list order: the first and second share a row, then the third and
        // fourth.
        section.items().chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { item ->
                    Row(
                        Modifier.weight(1f)
                            .background(DwellColor.groupedCellBackground.toColor(), RoundedCornerShape(8.dp))
                            .sectionItemClicks(item, section, callbacks),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppPageSectionItemImage(modifier = Modifier.size(56.dp), item = item)
                        // The text column takes the space left between the 56 dp image and the
                        // overlay.
                        Column(Modifier.padding(horizontal = 8.dp).weight(1f)) {
                            Text(
                                item.title ?: "", color = DwellColor.label.toColor(), fontSize = 13.sp,
                                fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis
                            )
                        }
                        // The overlay's lock tap asks the callbacks to show the unlock dialog.
                        DurationLockOverlay(item = item, onLockClick = { callbacks.showUnlockDialog() })
                    }
                }
                // A lone last item gets a weighted spacer beside it, so with three items the third
                // card stays at half width instead of stretching across.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
        // Adds 4 dp below the last row on top of the 8 dp the arrangement puts between children.
        Spacer(Modifier.height(4.dp))
    }
}
