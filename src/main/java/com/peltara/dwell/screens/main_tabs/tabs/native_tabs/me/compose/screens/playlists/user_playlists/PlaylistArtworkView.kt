/*
 * Draws square playlist artwork as one of three things, chosen by the PlayListArtwork case: a
 * blank tile, a single Glide-loaded image, or a 2x2 mosaic of images. PlaylistArtworkView wraps
 * each case in a rounded, flat Card whose side is the size parameter in dp. The Composite case
 * passes its list of pairs to PlaylistGridArtwork, which lays out four GridArtworkCell slots. Each
 * image sits on a background colour parsed from a string, and falls back to the theme's tertiary
 * background when the colour is missing or can't be parsed. Every image request uses Glide's ALL
 * disk cache strategy.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
private fun GridArtworkCell(urlPair: Pair<String, String>?, modifier: Modifier = Modifier) {
    if (urlPair != null) {
        // The colour string is parsed again only when it changes. Any parse exception yields null,
        // so the box below falls back to the tertiary background instead of throwing.
        val color = remember(urlPair.second) { try { Color(AndroidColor.parseColor(urlPair.second)) } catch(e: Exception) { null } }
        Box(modifier = modifier.fillMaxWidth()
            .background(color ?: DwellColor.tertiaryBackground.toColor())) {
            // Crop fills the whole cell and trims the image edges rather than leaving gaps.
            GlideImage(
                imageModel = { urlPair.first },
                modifier = Modifier.fillMaxWidth(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center
                ),
                requestOptions = {
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                }
            )
        }
    } else {
        // A missing slot still takes its weighted share, so the grid keeps its 2x2 shape.
        Box(modifier = modifier.fillMaxWidth()
            .background(DwellColor.tertiaryBackground.toColor())
        )
    }
}

/**
 * Square playlist artwork card (size in dp, default 60).
 */
@Composable
fun PlaylistArtworkView(modifier: Modifier = Modifier, artwork: PlayListArtwork, size: Int = 60) {
    // Zero elevation keeps the card flat, and each child paints its own background over the card
    // colour.
    Card(
        modifier = modifier.size(size.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        when (artwork) {
            is PlayListArtwork.None -> {
                Box(modifier = Modifier
                    .size(size.dp)
                    .background(DwellColor.tertiaryBackground.toColor())
                ) { }
            }
            is PlayListArtwork.Simple -> {
                // This uses the same guarded parse as the grid cells, keyed on primaryColor so it
                // reruns only when that string changes.
                val color = remember(artwork.primaryColor) { try { Color(AndroidColor.parseColor(artwork.primaryColor)) } catch(e: Exception) { null } }
                Box(modifier = Modifier
                    .size(size.dp)
                    .background(color ?: DwellColor.tertiaryBackground.toColor())
                ) {
                    // Fit keeps the whole image visible, and any letterbox area shows the parsed
                    // colour behind it.
                    GlideImage(
                        imageModel = { artwork.artworkUrl },
                        modifier = Modifier.size(size.dp),
                        imageOptions = ImageOptions(contentScale = ContentScale.Fit, alignment = Alignment.Center),
                        requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) }
                    )
                }
            }
            is PlayListArtwork.Composite -> {
                PlaylistGridArtwork(artwork.urls, size)
            }
        }
    }
}

@Composable
private fun PlaylistGridArtwork(urls: List<Pair<String, String>>, size: Int = 60) {
    // Both rows and every cell get weight 1f, so a 60dp tile splits into four 30dp squares.
    Column(modifier = Modifier.size(size.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.weight(1f)) {
            // getOrNull leaves slots blank when fewer than four pairs are given and ignores any
            // past the fourth. With three pairs, the bottom-right cell is plain background.
            GridArtworkCell(urls.getOrNull(0), modifier = Modifier.weight(1f))
            GridArtworkCell(urls.getOrNull(1), modifier = Modifier.weight(1f))
        }
        Row(modifier = Modifier.weight(1f)) {
            GridArtworkCell(urls.getOrNull(2), modifier = Modifier.weight(1f))
            GridArtworkCell(urls.getOrNull(3), modifier = Modifier.weight(1f))
        }
    }
}

@Preview()
@Composable
private fun PlaylistArtworkEmptyPreview() {
    // Renders the None case at the default 60dp size.
    PlaylistArtworkView(artwork = PlayListArtwork.None)
}
