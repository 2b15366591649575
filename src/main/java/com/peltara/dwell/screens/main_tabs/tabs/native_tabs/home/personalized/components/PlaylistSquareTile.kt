/*
 * Renders a playlist as a fixed-width, tappable tile with artwork on top and a centered two-line
 * title below. The artwork is chosen once for each info value and handed to PlaylistArtworkView
 * together with the tile size in whole dp. A single combinedClickable on the whole column handles
 * both tap and long press. The playlist title also serves as the tile's accessibility description.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.models.v4.user_playlist.localArtworkState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun PlaylistSquareTile(
    modifier: Modifier = Modifier,
    info: UserPlaylistInfo,
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    // Falls back to the locally stored artwork when the playlist has none
    val artwork = remember(info) {
        // Because remember is keyed on info, this choice is made again only when a different info
        // value arrives, not on every recomposition.
        val tileArtwork = info.artwork(ArtworkSize.TILE)
        if (tileArtwork is PlayListArtwork.None) localArtworkState(info) else tileArtwork
    }
    // Width is set before padding, so the 8dp padding sits inside size rather than adding to it.
    // Because combinedClickable comes after padding, the 8dp margin lies outside the touch area.
    Column(
        modifier = modifier
            .width(size)
            .padding(8.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLongPress)
            .semantics { contentDescription = info.title },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // toInt() truncates a fractional size, so 140.5.dp is passed as 140.
        PlaylistArtworkView(Modifier, artwork, size.value.toInt())

        Spacer(Modifier.height(8.dp))

        // Setting minLines and maxLines both to 2 keeps every tile the same height. A one-line
        // title keeps a blank second line, and a longer title is cut off with an ellipsis.
        Text(
            info.title,
            color = DwellColor.label.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            minLines = 2,
            maxLines = 2
        )
    }
}
