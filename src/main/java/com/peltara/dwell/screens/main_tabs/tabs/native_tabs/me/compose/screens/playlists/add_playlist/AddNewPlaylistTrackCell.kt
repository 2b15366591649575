/*
 * Draws one track row for a playlist-building list: a 60dp artwork card, a one-line title, an
 * optional duration line, a trailing icon button and an optional hairline divider underneath.
 * There are two overloads of AddNewPlaylistTrackCell. The one without a reorder scope uses
 * combinedClickable for tap and long press. The one taking a ReorderableCollectionItemScope from
 * the reorderable library attaches drag handles in edit mode and turns off taps while the item is
 * dragged. Both hand the artwork to the private TrackArtwork, which parses the track's color
 * string once per value and loads the image with Glide through landscapist. A preview builds a
 * sample PlaylistTrackUiModel and shows the view-mode row.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Composable for displaying a playlist track
 *
 * @param track Track data to display
 * @param isEditMode Whether the list is in edit mode
 * @param isDragging Whether this item is currently being dragged
 * @param showDivider Whether to show the separator line at the bottom
 * @param onClick Click handler for track selection
 * @param onActionClick Click handler for action button
 * @param onLongPress Long press handler for the row
 */
@Composable
fun AddNewPlaylistTrackCell(
    track: PlaylistTrackUiModel,
    isEditMode: Boolean,
    isDragging: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    // The background sits on the outer Column, so it covers the row and the divider strip
    // together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DwellColor.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tap calls onClick and long press calls onLongPress. Because padding comes after
        // combinedClickable, the touch target and ripple include the 16dp/12dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongPress,
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Artwork cell
            TrackArtwork(
                track.artworkUrl,
                track.primaryColor,
                isDragging = false,
            )

            // Gap between artwork and title
            Spacer(modifier = Modifier.width(12.dp))

            // Title and Duration Column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                Text(
                    text = track.title,
                    color = DwellColor.label.toColor(),
                    fontSize = 16.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Duration
                if (track.duration.isNotEmpty()) {
                    // The duration line is composed only for a non-empty string. Otherwise the
                    // title is the only child and Arrangement.Center keeps it centred beside the
                    // artwork.
                    Text(
                        text = track.duration,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // Action Button
            IconButton(
                onClick = onActionClick,
            ) {
                // In this overload the trailing button always shows the drag-handle icon and
                // forwards taps to onActionClick. No reorder scope is available here, so it
                // carries no drag gesture.
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = "Drag to reorder",
                    modifier = Modifier.size(24.dp),
                    tint = DwellColor.secondaryTint.toColor()
                )
            }
        }


        // Separator line at the bottom
        if (showDivider) {
            // The 88dp start inset is 16dp row padding + 60dp artwork + 12dp spacer. This lines
            // the divider up with the left edge of the title text.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 88.dp,  // Leading inset
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                thickness = 0.5.dp,  // hairline
                color = DwellColor.tableViewSeparator.toColor(),
            )
        }
    }
}

/**
 * This overload takes the reorder scope because longPressDraggableHandle and draggableHandle are
 * extension modifiers that exist only inside that scope, reached here with with(scope).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddNewPlaylistTrackCell(
    scope: ReorderableCollectionItemScope,
    track: PlaylistTrackUiModel,
    isEditMode: Boolean,
    isDragging: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    // While this item is being dragged, the row click and both trailing buttons are disabled, so
    // they ignore taps until the drag ends.
    val isEnabled = !isDragging
    // The layout matches the scope-less overload. Only the gesture modifiers, the trailing button
    // and the divider condition differ.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DwellColor.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In edit mode the whole row becomes a long-press drag handle, so a long press anywhere
        // starts reordering. Out of edit mode the scope adds nothing and the row is only
        // clickable. In both modes the clickable still fires onClick on a plain tap unless
        // isEnabled is false.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(with(scope) { if (isEditMode) Modifier.longPressDraggableHandle() else Modifier })
                .clickable(
                    onClick = { onClick() },
                    enabled = isEnabled,
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Artwork cell
            TrackArtwork(
                track.artworkUrl,
                track.primaryColor,
                isDragging = isDragging,
            )

            // Gap between artwork and title
            Spacer(modifier = Modifier.width(12.dp))

            // Title and Duration Column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                Text(
                    text = track.title,
                    color = DwellColor.label.toColor(),
                    fontSize = 16.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Duration
                if (track.duration.isNotEmpty()) {
                    // As above, an empty duration collapses the text column to the title alone.
                    Text(
                        text = track.duration,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // Action Button or Drag Handle
            if (isEditMode) {
                // Show drag handle in edit mode (disabled while this item is dragged)
                IconButton(
                    onClick = {},
                    modifier = with(scope) { Modifier.draggableHandle() },
                    enabled = isEnabled,
                ) {
                    // The handle icon turns pink for the item currently being dragged and stays in
                    // the secondary tint otherwise. The IconButton's draggableHandle modifier lets
                    // a drag start immediately from the icon, without a long press.
                    Icon(
                        imageVector = Icons.Default.DragHandle,
                        contentDescription = "Drag to reorder",
                        modifier = Modifier.size(24.dp),
                        tint = if (isDragging) DwellColor.dwellNewPink.toColor() else DwellColor.secondaryTint.toColor()
                    )
                }
            } else {
                // Out of edit mode the trailing slot holds an overflow button that calls
                // onActionClick. It is disabled during a drag like the rest of the row.
                IconButton(
                    onClick = onActionClick,
                    enabled = isEnabled,
                ) {
                    // Only this overload switches to the MoreVert icon; the scope-less overload
                    // keeps the drag-handle glyph.
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = "More options",
                        modifier = Modifier.size(24.dp),
                        tint = DwellColor.secondaryTint.toColor()
                    )
                }
            }
        }


        // Separator line at the bottom (hide when dragging)
        if (showDivider && !isDragging) {
            // The divider is dropped while this row is dragging, so the lifted row moves without a
            // separator line under it. The inset is the same 88dp as in the other overload.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 88.dp,  // Leading inset
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                thickness = 0.5.dp,  // hairline
                color = DwellColor.tableViewSeparator.toColor(),
            )
        }
    }
}

/**
 * Track artwork component
 *
 * - Card tinted with the track's primary color, falling back to the cell background
 * - Size: 60x60dp
 */
@Composable
private fun TrackArtwork(
    artworkUrl: String?,
    primaryColor: String?,
    isDragging: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Keyed on primaryColor, the parse reruns only when the string changes, not on every
    // recomposition. A null string skips parsing and yields null.
    val background = remember(primaryColor) {
        // The parsed result is null both when primaryColor is null and when parsing fails. Either
        // case falls through to the default container color below.
        primaryColor?.let {
            // android.graphics.Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
            // For example, "#1A4A3A" from the preview becomes an opaque green. Malformed input
            // throws instead.
            try {
                Color(android.graphics.Color.parseColor(it))
            } catch (e: Exception) {
                // Any exception from parsing is swallowed, so a bad color string never crashes
                // composition; it just falls back to the cell background.
                null
            }
        }
    }

    // Elevation is 4dp only while dragging, which lifts the card visually, and 0dp otherwise. The
    // scope-less overload always passes false here.
    Card(
        modifier = modifier.size(60.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = background?.let { it } ?: DwellColor.groupedCellBackground.toColor(),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isDragging) 4.dp else 0.dp)
    ) {

        // The image is centred and scaled with ContentScale.Fit inside the 60dp card, so
        // non-square artwork is letterboxed and the card's container color shows around it.
        // DiskCacheStrategy.ALL tells Glide to cache both the original and the resized data on
        // disk.
        GlideImage(
            imageModel = { artworkUrl },
            modifier = Modifier.size(60.dp),
            requestOptions = {
                RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.ALL
                )
            },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        )

    }
}

/**
 * Preview for AddNewPlaylistTrackCell
 */
@Preview(showBackground = true, name = "AddNewPlaylistTrackCell - View Mode")
@Composable
private fun AddNewPlaylistTrackCellPreview() {
    // The constructor arguments are positional, so their order must follow the
    // PlaylistTrackUiModel and PlayableItemInfoEntity declarations. The duration string "3:45" is
    // non-empty, so the preview shows the second text line.
    val sampleTrack = PlaylistTrackUiModel(
        1L,
        1L,
        "Psalm 23 - The Lord is My Shepherd",
        "",
        "",
        "#1A4A3A",
        "3:45",
        false,
        PlayableItemInfoEntity(
            1L,
            "track",
            null,
            null,
            "Psalm 23 - The Lord is My Shepherd",
            "",
            "",
            225.0f,
            "#1A4A3A",
            true,
            null,
            "Track",
            false,
            null
        )
    )

    // The Column stacks a text label above each rendered variant.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // View mode (without drag handle)
        Text(
            text = "View Mode",
            color = DwellColor.label.toColor(),
            modifier = Modifier.padding(8.dp)
        )
        // The preview uses the scope-less overload because no reorderable list exists to supply a
        // ReorderableCollectionItemScope.
        AddNewPlaylistTrackCell(
            track = sampleTrack,
            isEditMode = false,
            isDragging = false,
        )

        // A Spacer with padding(8.dp) has no content, so it measures 16dp in each direction and
        // separates the two sections by 16dp.
        Spacer(modifier = Modifier.padding(8.dp))

        // Edit mode (with drag handle)
        Text(
            text = "Edit Mode (with drag handle)",
            color = DwellColor.label.toColor(),
            modifier = Modifier.padding(8.dp)
        )
    }
}
