/*
 * Lays out a titled header over a horizontal row. The first tile creates a playlist, and the
 * remaining tiles follow the playlists list in order. The composable holds no state, and each
 * tile's lambdas capture its own playlist, so taps and long presses report the right item to the
 * caller.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo

/**
 * "Your playlists" row of the home tab: a tile that creates a playlist, then the user's playlists
 * (tap opens, long press opens its actions).
 */
@Composable
fun UserPlaylistsHomeSection(
    playlists: List<UserPlaylistInfo>,
    pUtils: PreferenceUtils,
    onPlaylistTap: (UserPlaylistInfo) -> Unit,
    onOpenActions: (UserPlaylistInfo) -> Unit,
    onCreateTap: () -> Unit,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // Tapping the header calls onSeeAll.
        PersonalizedSectionHeader(title = stringResource(R.string.title_my_playlists), onClick = onSeeAll)
        Spacer(Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The create tile uses a fixed key, which must not equal any playlistId key.
            item(key = "add_playlist") { AddPlaylistSquareTile(onClick = onCreateTap) }
            // Keying by playlistId keeps each tile's state with its playlist when the list
            // changes. Two playlists with the same playlistId make the row fail, as lazy keys must
            // be unique.
            items(playlists, key = { it.playlistId }) { playlist ->
                PlaylistSquareTile(
                    info = playlist,
                    onClick = { onPlaylistTap(playlist) },
                    onLongPress = { onOpenActions(playlist) },
                )
            }
        }
    }
}
