/*
 * Builds the Compose rows for a user playlists list: a section header, an "add new" row and a
 * playlist row, plus previews. Each row reads its colors from the shared DwellColor theme at
 * composition and fills the full width over the theme background. Taps and long presses go
 * straight to the caller's lambdas, and no state is kept here. The two clickable rows use the same
 * 16/12 dp padding and a 48 dp leading square, so they line up when stacked in one list.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistItemUiModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells.AddNewItemType
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Background comes before padding in the modifier chain, so the colored band also covers the 16/8
 * dp padding around the title.
 */
@Composable
fun PlaylistSectionHeader(modifier: Modifier = Modifier, title: String) {
    val theme = DwellColor
    Text(
        text = title,
        color = theme.secondaryLabel.toColor(),
        fontFamily = heeboFamily(),
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        modifier = modifier
            .fillMaxWidth()
            .background(theme.background.toColor())
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

@Composable
fun AddNewPlaylistCell(
    modifier: Modifier = Modifier,
    itemType: AddNewItemType = AddNewItemType.PLAYLIST,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
) {
    val theme = DwellColor
    // Because the when is used as an expression, it must cover every AddNewItemType value, so a
    // new value won't compile until it gets a label here.
    val labelRes = when (itemType) {
        AddNewItemType.PLAYLIST -> R.string.add_new_playlist
        AddNewItemType.TRACK -> R.string.add_new_track
    }
    Column(
        modifier = modifier.fillMaxWidth().background(theme.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click handler sits before the padding, so the whole padded row is the touch target.
        // The divider lies outside this Row and is not clickable. Only onClick is given here, so
        // long presses have no separate action.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The background is clipped to the rounded shape first, so its corners are rounded.
            // The 48 dp size matches the artwork size passed in PlaylistItemCell, so the plus tile
            // lines up with playlist covers.
            Box(
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(theme.tertiaryBackground.toColor()),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    tint = theme.label.toColor(),
                    modifier = Modifier.size(32.dp),
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight makes the label take all the width left after the 48 dp tile and the 12 dp
            // spacer.
            Text(
                text = stringResource(labelRes),
                color = theme.label.toColor(),
                fontFamily = heeboFamily(),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f),
            )
        }
        // Callers can turn this off to drop the separator, for example under the last row of a
        // section.
        if (showDivider) {
            HorizontalDivider(color = theme.tableViewSeparator.toColor(), thickness = 1.dp)
        }
    }
}

@Composable
fun PlaylistItemCell(
    modifier: Modifier = Modifier,
    item: PlaylistItemUiModel.Playlist,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    val theme = DwellColor
    Column(
        modifier = modifier.fillMaxWidth().background(theme.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tap and long press on the row run onClick and onLongPress. The IconButton inside handles
        // its own taps, so tapping the more icon runs onActionClick instead.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = onClick, onLongClick = onLongPress)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A size of 48 keeps the artwork the same width as the plus tile in
            // AddNewPlaylistCell.
            PlaylistArtworkView(artwork = item.artwork, size = 48)
            Spacer(modifier = Modifier.width(12.dp))
            // Weight gives this column the space between the artwork and the icon button. Long
            // text is cut with an ellipsis to one line, so it never pushes the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = theme.label.toColor(),
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The author line is skipped when empty. A row with no author shows two lines,
                // title and subtitle, instead of three.
                if (item.authorName.isNotEmpty()) {
                    Text(
                        text = item.authorName,
                        color = theme.label.toColor(),
                        fontFamily = heeboFamily(),
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Text(
                    text = item.subtitle,
                    color = theme.secondaryLabel.toColor(),
                    fontFamily = heeboFamily(),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            IconButton(onClick = onActionClick) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                    tint = theme.secondaryLabel.toColor(),
                )
            }
        }
        if (showDivider) {
            HorizontalDivider(color = theme.tableViewSeparator.toColor(), thickness = 1.dp)
        }
    }
}

/**
 * Both previews rely on the defaults: the header gets a sample title, and the add row shows the
 * playlist label with a divider.
 */
@Preview(name = "PlaylistSectionHeader", showBackground = true)
@Composable
private fun PlaylistSectionHeaderPreview() {
    PlaylistSectionHeader(title = "My Playlists")
}

@Preview(name = "AddNewPlaylistCell", showBackground = true)
@Composable
private fun AddNewPlaylistCellPreview() {
    AddNewPlaylistCell()
}
