/*
 * Renders a page section as a header above a horizontally scrolling row of tiles.
 * HorizontalContentSection reads the section's items and draws SectionHeader, with See All shown
 * only when secondaryActionTitle is non-empty. It then lays out one ContentTileItem per item in a
 * LazyRow. Each tile computes its artwork URL, its lock state from UserState and a card colour
 * from the item's primary colour. It then overlays either a duration badge or a lock icon on the
 * artwork, followed by the title and optional subtitles. Tile taps reach the caller as
 * onItemClick(item, true), and long-presses as onItemLongPress(item).
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/**
 * Method that draws a horizontal content section.
 *
 * @param modifier Modifier for the section.
 * @param section Page section entity.
 * @param onSeeAllClick Callback for "see all" button.
 * @param onItemClick Callback for item clicks with a boolean flag.
 * @param onItemLongPress Callback for item long press.
 */
@Composable
fun HorizontalContentSection(
    modifier: Modifier = Modifier,
    section: AppPageSectionEntity,
    onSeeAllClick: () -> Unit = {},
    onItemClick: (AppPageSectionItemEntity, Boolean) -> Unit = { _, _ -> },
    onItemLongPress: (AppPageSectionItemEntity) -> Unit = {}
) {
    // A null item list returns before anything is drawn, so the header is hidden as well.
    val items = section.items ?: return
    // An empty list is treated the same way, so the section only appears when it has at least one
    // item.
    if (items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // Section header
        SectionHeader(
            title = section.title,
            showSeeAll = !section.secondaryActionTitle.isNullOrEmpty(),
            onSeeAllClick = onSeeAllClick
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Horizontal scrollable content
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each tile's tap always passes true as the Boolean of onItemClick. The index in the
            // key keeps keys unique when the same source object appears twice, as in
            // "Experience:1:0" and "Experience:1:3". It also means an item that moves to a new
            // position gets a new key.
            itemsIndexed(
                items = items,
                key = { index, item -> "${item.sourceObjectType}:${item.sourceObjectId}:$index" }
            ) { _, item ->
                ContentTileItem(
                    item = item,
                    onClick = { onItemClick(item, true) },
                    onLongPress = { onItemLongPress(item) }
                )
            }
        }
    }
}

/**
 * Composable that displays an individual content item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentTileItem(
    modifier: Modifier = Modifier,
    item: AppPageSectionItemEntity,
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // Cached per item, so the URL is built once rather than on every recomposition.
    val artworkUrl = remember(item) { item.artworkURL(ArtworkSize.TILE).toString() }
    // Reading the value during composition makes the tile recompose when the subscription changes,
    // and the remember key below recomputes the lock flag at that point.
    val isSubscriber = UserState.subscriptionState.value
    val isUnlocked = remember(item, isSubscriber) { UserState.isUnLocked(item) }
    // Zero or negative durations hide the badge, and so does every locked item.
    val shouldShowDuration = isUnlocked && (item.duration > 0)

    // Background color from item's primary color or default
    val backgroundColor = item.primaryColor?.let {
        // A null primaryColor skips parsing and uses the default; a string that Color.parseColor
        // rejects throws and also yields the default. This colour is recomputed on every
        // recomposition.
        try {
            Color(AndroidColor.parseColor(it))
        } catch (e: Exception) {
            toColor(DwellColor.groupedCellBackground)
        }
    } ?: toColor(DwellColor.groupedCellBackground)

    // The clickable comes after the 8dp padding, so taps on that padding ring are not handled; the
    // semantics block gives accessibility services one description for the whole tile.
    Column(
        modifier = modifier
            .width(size)
            .padding(8.dp)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongPress
            )
            .semantics {
                // Items without a title are described as "Content item" instead of with an empty
                // label.
                contentDescription = item.title ?: "Content item"
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Artwork container
        Box(
            modifier = Modifier.size(size)
        ) {
            // Card with artwork
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = backgroundColor
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp
                )
            ) {
                // Glide image
                GlideImage(
                    imageModel = { artworkUrl },
                    modifier = Modifier.fillMaxSize(),
                    requestOptions = {
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    },
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                )
            }

            // Duration badge
            if (shouldShowDuration) {
                // The first padding insets the badge 4dp from the corner, the background is drawn
                // inside that inset, and the second padding spaces the text within the badge.
                Text(
                    text = item.duration.prettyDuration(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = heeboFamily()
                )
            }

            // Subscription lock indicator
            if (!isUnlocked) {
                // This icon shares the top-end corner with the duration badge, but the badge
                // requires an unlocked item and this icon a locked one, so the two never appear
                // together.
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Locked content",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(24.dp),
                    tint = Color.White
                )
            }
        }

        // Content info below artwork
        Spacer(modifier = Modifier.height(8.dp))

        // Title (max 2 lines)
        Text(
            text = item.title ?: "",
            color = toColor(DwellColor.label),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // Subtitle (max 1 line, secondary color)
        item.subTitle?.takeIf { it.isNotEmpty() }?.let { subTitle ->
            Text(
                text = subTitle,
                color = toColor(DwellColor.secondaryLabel),
                fontSize = 12.sp,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Sub-subtitle (max 1 line, secondary color)
        item.subSubTitle?.takeIf { it.isNotEmpty() }?.let { subSubTitle ->
            Text(
                text = subSubTitle,
                color = toColor(DwellColor.secondaryLabel),
                fontSize = 12.sp,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Preview for [ContentTileItem].
 */
@Preview(showBackground = true)
@Composable
private fun ContentTileItemPreview() {
    // Builds an entity from only a type, an id, a title and a subtitle, so whether the preview
    // shows a badge or a lock depends on the entity's other defaults and on UserState.
    val mockEntity = AppPageSectionItemEntity(
        sourceObjectType = "Experience",
        sourceObjectId = 1L,
        title = "Psalm 23",
        subTitle = "The Lord is my shepherd"
    )

    ContentTileItem(
        item = mockEntity,
        onClick = {},
        onLongPress = {}
    )
}

/**
 * Method that draws section header.
 *
 * @param modifier Modifier.
 * @param title Section title.
 * @param showSeeAll Whether to show seeAll button.
 * @param onSeeAllClick Callback for seeAll button.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    showSeeAll: Boolean = true,
    onSeeAllClick: () -> Unit = {}
) {
    // The 16dp horizontal padding matches the LazyRow's contentPadding, so the title lines up with
    // the start of the first tile's slot.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Section title with theme-aware color
        Text(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            color = toColor(DwellColor.label)
        )

        // The weighted spacer takes all free width and pushes the See All button to the end;
        // without the button, the title simply sits at the start.
        Spacer(Modifier.weight(1f))

        // See all button
        if (showSeeAll) {
            // Zero content padding lets the text and arrow sit flush against the row's end
            // padding.
            TextButton(
                onClick = onSeeAllClick,
                contentPadding = PaddingValues(0.dp)
            ) {
                // The lambda has a RowScope receiver, so it is invoked with the TextButton's scope
                // passed explicitly as this.
                horizontalSeeAllLambda(this)
            }
        }
    }
}

/**
 * Preview for [SectionHeader].
 */
@Preview(showBackground = true)
@Composable
private fun SectionHeaderPreview() {
    // Shows the header with the See All button visible.
    SectionHeader(
        title = "Keep Listening",
        showSeeAll = true,
        onSeeAllClick = {}
    )
}

/**
 * "See All" button with arrow
 */
 val horizontalSeeAllLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "See All",
        color = DwellColor.secondaryTint.toColor(),
        fontSize = 14.sp,
        fontFamily = heeboFamily()
    )
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = DwellColor.secondaryTint.toColor()
    )
}
