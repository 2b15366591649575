/*
 * Renders a titled, horizontally scrolling row of content tiles, each made of square artwork with
 * a badge and three lines of text. StableTileSection emits nothing for an empty list. Otherwise it
 * shows a header, then a lazy row that builds one StableContentTileItem per model. Each tile reads
 * the shared subscription flag from UserState to decide between a duration badge and a lock badge.
 * Clicks and long presses on a tile are passed back to the section's callbacks together with that
 * tile's model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Square artwork tile with a duration or lock badge, a title and two subtitle lines.
 */
@Composable
fun StableContentTileItem(
    modifier: Modifier = Modifier,
    tile: MeTileUiModel,
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // Subscription state
    val isSubscribed = UserState.subscriptionState.value
    // The duration badge needs access, meaning a subscription or an unlocked tile, and a positive
    // duration; an accessible tile with duration 0f shows no badge at all.
    val showDuration = (isSubscribed || tile.isUnlocked) && tile.duration > 0f
    // This is the exact negation of the access check above, so the lock and the duration badge are
    // never shown together, even though both sit in the same corner.
    val showLock = !isSubscribed && !tile.isUnlocked

    // Falls back to the themed cell background when the color is missing or invalid
    val backgroundColor = tile.primaryColor?.let { colorHex ->
        try {
            // parseColor accepts strings such as "#1A4A3A" and throws IllegalArgumentException on
            // unparseable input; the catch turns that into null so the elvis falls back to the
            // themed color.
            Color(android.graphics.Color.parseColor(colorHex))
        } catch (e: Exception) {
            null
        }
    } ?: DwellColor.groupedCellBackground.toColor()

    // The clip comes before combinedClickable so the press indication is also drawn inside the 8dp
    // rounded corners.
    Column(
        modifier = modifier
            .width(size)
            .clip(RoundedCornerShape(8.dp))
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongPress
            )
            .semantics(mergeDescendants = false) {
                // The title becomes the tile's description, while mergeDescendants = false leaves
                // the child texts and the lock icon with their own semantics.
                contentDescription = tile.title
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The square Box is sized to the tile width, so the TopEnd badges overlay the artwork's
        // corner.
        Box(
            modifier = Modifier.size(size)
        ) {
            // Thumbnail image
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = backgroundColor
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // ContentScale.Fit keeps the whole artwork visible, so any space it leaves
                // uncovered shows the card's background color; DiskCacheStrategy.ALL lets Glide
                // keep both source and transformed images on disk.
                GlideImage(
                    modifier = Modifier.fillMaxSize(),
                    imageModel = { tile.artworkUrl },
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    ),
                    requestOptions = {
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    }
                )
            }

            // Duration badge (top-right)
            if (showDuration) {
                // The first padding insets the badge 4dp from the corner before the background is
                // drawn, and the second pads the text inside that pill.
                Text(
                    text = tile.duration.prettyDuration(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    fontSize = 10.sp,
                    color = Color.White,
                    fontFamily = heeboFamily()
                )
            }

            // Lock badge
            if (showLock) {
                // Shares the TopEnd slot with the duration badge, which is safe only because the
                // two flags are mutually exclusive.
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock),
                    contentDescription = "Locked content",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(16.dp),
                    tint = Color.Unspecified // Use drawable's colors
                )
            }
        }

        // The title below reserves two lines through minLines, and null subtitles become empty
        // strings, so tiles in a row keep the same text height whatever their content.
        Spacer(modifier = Modifier.height(8.dp))

        // Title
        Text(
            text = tile.title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            color = DwellColor.label.toColor(),
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 18.sp
        )

        // Subtitle line 1
        Text(
            text = tile.subtitle ?: "",
            fontSize = 12.sp,
            color = DwellColor.secondaryLabel.toColor(),
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Subtitle line 2
        Text(
            text = tile.subSubtitle ?: "",
            fontSize = 12.sp,
            color = DwellColor.secondaryLabel.toColor(),
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The preview renders a single unlocked tile.
 */
@Preview(showBackground = true)
@Composable
private fun StableContentTileItemPreview() {
    // The last three arguments are positional and fill, in order, the constructor parameters that
    // follow isUnlocked.
    val model = MeTileUiModel(
        id = 1L,
        sourceObjectType = "Experience",
        title = "Psalm 23",
        subtitle = "The Lord is my shepherd",
        subSubtitle = null,
        artworkUrl = "",
        primaryColor = "#1A4A3A",
        duration = 180f,
        isUnlocked = true,
        false,
        null,
        null
    )
    // isUnlocked is true and 180f is positive, so the duration badge shows whatever the
    // subscription state.
    StableContentTileItem(tile = model, onClick = {}, onLongPress = {})
}

/**
 * Tile section with header and horizontal scroll.
 */
@Composable
fun StableTileSection(
    modifier: Modifier = Modifier,
    title: String,
    items: List<MeTileUiModel>,
    showSeeAll: Boolean = true,
    onSeeAllClick: () -> Unit = {},
    onItemClick: (MeTileUiModel) -> Unit = {},
    onItemLongPress: (MeTileUiModel) -> Unit = {}
) {
    // Returning before the Column means an empty list produces no header, spacing or padding.
    if (items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the See All flag and callback are handed to the header unchanged.
        SectionHeader(
            title = title,
            showSeeAll = showSeeAll,
            onSeeAllClick = onSeeAllClick
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The row spaces tiles 12dp apart with 16dp padding at each end, and each tile takes the
        // default 140dp size.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Appending the index keeps keys unique even if the same type and id appear twice,
            // because LazyRow rejects duplicate keys; the first preview item gets
            // "Experience_1_0". Because the index is part of the key, an item's key changes when
            // the items before it are inserted or removed.
            itemsIndexed(
                items = items,
                key = { index, model -> "${model.sourceObjectType}_${model.id}_$index" }
            ) { _, item ->
                StableContentTileItem(
                    tile = item,
                    onClick = { onItemClick(item) },
                    onLongPress = { onItemLongPress(item) }
                )
            }
        }
    }
}

/**
 * The preview shows a two-tile section with the See All option left at its default.
 */
@Preview(showBackground = true)
@Composable
private fun StableTileSectionPreview() {
    // The two models differ in id, so their keys differ even without the index.
    val items = listOf(
        MeTileUiModel(
            id = 1L,
            sourceObjectType = "Experience",
            title = "Psalm 23",
            subtitle = "The Lord is my shepherd",
            subSubtitle = null,
            artworkUrl = "",
            primaryColor = "#1A4A3A",
            duration = 180f,
            isUnlocked = true,
            false,
            null,
            null
        ),
        MeTileUiModel(
            id = 2L,
            sourceObjectType = "Experience",
            title = "Psalm 91",
            subtitle = "He who dwells",
            subSubtitle = null,
            artworkUrl = "",
            primaryColor = "#2A5A4A",
            duration = 240f,
            isUnlocked = true,
            false,
            null,
            null
        )
    )
    // The empty callbacks make taps a no-op inside the preview.
    StableTileSection(
        title = "Keep Listening",
        items = items,
        onSeeAllClick = {},
        onItemClick = {},
        onItemLongPress = {}
    )
}
