/*
 * Draws one app-page section item as a tile of fixed width: a square image area, a title, and up
 * to two optional one-line subtitles below it. The image area shows playlist artwork when the item
 * is playable and carries artwork data, and otherwise shows the item's own image. A duration and
 * lock overlay sits on top of either image. A tap on the tile calls onClick, and a long press
 * calls onLockClick, which the overlay also receives.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.contentDescription
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
internal fun SquareTileItem(
    item: AppPageSectionItemEntity,
    isPlayableItem: Boolean = false,
    titleMaxLines: Int = 2,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLockClick: () -> Unit = {},
) {
    // The image side is the card width minus 16dp, which matches the 8dp padding applied on each
    // side of the column. For example, 156 - 2×8 = 140dp, so the image fills the padded inner
    // width exactly.
    val cardWidth = 156.dp
    val imageSize = (cardWidth - 16.dp)
    // The description is computed once in the composable body. The semantics block then only
    // assigns it to the whole tile.
    val description = item.contentDescription()
    Column(
        modifier = modifier
            .width(cardWidth)
            .padding(8.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLockClick)
            .semantics {
                contentDescription = description
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Playable items with artwork data show the playlist artwork; everything else
        // falls back to the section item image.
        Box(modifier = Modifier.size(imageSize)) {
            // Artwork is used only when isPlayableItem is true and artworkData is non-null. If
            // artworkState itself yields null, artwork stays null and the item image below is used
            // instead.
            val artwork = if (isPlayableItem && item.artworkData != null) {
                item.artworkData?.artworkState(ArtworkSize.TILE)
            } else {
                null
            }
            if (artwork != null) {
                // The size is passed as the dp number truncated to an Int, so a 140dp image passes
                // 140 and not a pixel count.
                PlaylistArtworkView(
                    artwork = artwork,
                    size = imageSize.value.toInt(),
                    modifier = Modifier.matchParentSize(),
                )
            } else {
                AppPageSectionItemImage(
                    item = item,
                    artworkSize = ArtworkSize.TILE,
                    contentScale = ContentScale.Fit,
                    shape = RectangleShape,
                    modifier = Modifier.matchParentSize(),
                )
            }
            // The overlay is declared after the image, so the Box draws it on top. Both fill the
            // same 140dp square.
            DurationLockOverlay(
                item = item,
                onLockClick = onLockClick,
                modifier = Modifier.matchParentSize(),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A null title renders as an empty string. The Text stays in the layout, and the title
        // wraps to at most titleMaxLines lines before an ellipsis.
        Text(
            text = item.title.orEmpty(),
            fontFamily = heeboFamily(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            color = DwellColor.label.toColor(),
            textAlign = TextAlign.Center,
            maxLines = titleMaxLines,
            overflow = TextOverflow.Ellipsis,
        )
        // The subtitle is omitted entirely when it is null or empty, so tiles without one are
        // shorter.
        if (!item.subTitle.isNullOrEmpty()) {
            Text(
                text = item.subTitle.orEmpty(),
                fontFamily = heeboFamily(),
                fontSize = 13.sp,
                color = DwellColor.secondaryLabel.toColor(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The second subtitle follows the same rule. It can appear even when subTitle is absent.
        if (!item.subSubTitle.isNullOrEmpty()) {
            Text(
                text = item.subSubTitle.orEmpty(),
                fontFamily = heeboFamily(),
                fontSize = 13.sp,
                color = DwellColor.secondaryLabel.toColor(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * This preview leaves isPlayableItem false and sets no artwork, so it only exercises the
 * item-image path with a title and one subtitle.
 */
@Preview
@Composable
private fun SquareTileItemPreview() {
    SquareTileItem(
        item = AppPageSectionItemEntity(
            sourceObjectType = "DwellSeries",
            sourceObjectId = 1L,
            title = "Psalm 23",
            subTitle = "5 min",
        ),
    )
}
