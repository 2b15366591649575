/*
 * Draws one row of a playback queue: artwork, a one-line title, a one-line subtitle with an
 * optional container name in parentheses, an optional trailing handle icon and an optional bottom
 * divider. There are two overloads with the same layout. The plain one shows the icon for looks
 * only. The one on ReorderableCollectionItemScope adds drag gestures from the reorderable library,
 * so it can only be called inside that library's item scope. In both, the current item never shows
 * the handle, and in the scoped version it also cannot be dragged.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Plain version with no drag support: the Menu icon has no gesture modifier, so it only signals
 * reordering. It appears only when showDragHandle is true and the item is not current.
 */
@Composable
fun QueueItemCell(
    item: QueueItemUiModel,
    showDivider: Boolean = true,
    showDragHandle: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The palette is read once here so every colour below comes from the same DwellColor object.
    val color = DwellColor

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding, so the tap target includes the 16dp and 8dp insets and
        // not only the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Artwork
            PlaylistArtworkView(artwork = item.artwork, size = 40)

            Spacer(modifier = Modifier.width(12.dp))

            // Text
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and subtitle each stay on one line and end with an ellipsis, so the row
                // height holds steady whatever the text length.
                Text(
                    text = item.title,
                    color = color.label.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = item.subtitle,
                        color = color.secondaryLabel.toColor(),
                        fontSize = 12.sp,
                        fontFamily = heeboFamily(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Both conditions must hold for the suffix to show. For example, subtitle
                    // "Artist" with containerTitle "Album" shows "Artist (Album)". A flagged item
                    // whose containerTitle is empty shows only "Artist", with no empty "()".
                    if (item.isFromContainer && item.containerTitle.isNotEmpty()) {
                        Text(
                            text = " (${item.containerTitle})",
                            color = color.secondaryLabel.toColor(),
                            fontSize = 12.sp,
                            fontFamily = heeboFamily(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            // Drag handle (hidden for current track)
            if (showDragHandle && !item.isCurrent) {
                // The padding turns the 24dp icon into a 48dp wide by 56dp tall box (24 plus 12 on
                // each side, 24 plus 16 above and below).
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = "Drag to reorder",
                        modifier = Modifier.size(24.dp),
                        tint = color.secondaryTint.toColor()
                    )
                }
            }
        }

        // Callers pass false to leave out the 0.5dp separator, for example under the last row.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier,
                thickness = 0.5.dp,
                color = color.tableViewSeparator.toColor()
            )
        }
    }
}

/**
 * Reorderable version: longPressDraggableHandle and draggableHandle are members of
 * ReorderableCollectionItemScope, so this overload resolves only inside a reorderable item.
 * isDragging comes from the caller and controls click enabling and icon tint.
 */
@Composable
fun ReorderableCollectionItemScope.QueueItemCell(
    item: QueueItemUiModel,
    isDragging: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit = {}
) {
    val color = DwellColor

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only allow drag on non-current items
        val dragModifier = if (!item.isCurrent) {
            // For items that are not current, a long press anywhere on the row starts a drag. The
            // current item gets a bare Modifier, so it stays in place.
            Modifier.longPressDraggableHandle()
        } else {
            Modifier
        }

        // Clicks are disabled while isDragging is true, so finishing a drag does not also fire
        // onClick. The drag modifier is chained before padding, so the long-press area covers the
        // insets as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !isDragging, onClick = onClick)
                .then(dragModifier)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Artwork
            PlaylistArtworkView(artwork = item.artwork, size = 40)

            Spacer(modifier = Modifier.width(12.dp))

            // Text
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = color.label.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = item.subtitle,
                        color = color.secondaryLabel.toColor(),
                        fontSize = 12.sp,
                        fontFamily = heeboFamily(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The container suffix uses the same rule as the plain overload.
                    if (item.isFromContainer && item.containerTitle.isNotEmpty()) {
                        Text(
                            text = " (${item.containerTitle})",
                            color = color.secondaryLabel.toColor(),
                            fontSize = 12.sp,
                            fontFamily = heeboFamily(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            // Drag handle (hidden for current track)
            if (!item.isCurrent) {
                // The handle is a second drag source on the same item, separate from the row's
                // long-press gesture. It is left out for the current item, which matches the bare
                // Modifier used for the row.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .draggableHandle()
                ) {
                    // The description is read from resources so it can be localised.
                    Icon(
                        imageVector = Icons.Default.DragHandle,
                        contentDescription = stringResource(R.string.drag_to_reorder),
                        modifier = Modifier.size(24.dp),
                        tint = if (isDragging) {
                            // The handle turns pink only while isDragging is true and goes back to
                            // secondaryTint once the drag ends.
                            color.dwellNewPink.toColor()
                        } else {
                            color.secondaryTint.toColor()
                        }
                    )
                }
            }
        }

        // The divider is drawn below the Row inside the Column, so it sits outside the row's click
        // and drag area.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier,
                thickness = 0.5.dp,
                color = color.tableViewSeparator.toColor()
            )
        }
    }
}
