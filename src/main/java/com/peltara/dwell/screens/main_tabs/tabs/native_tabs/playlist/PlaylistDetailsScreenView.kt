/*
 * Draws a curated playlist from PlayListViewModel.playListViewState. The loading and error screens
 * close through closeScreen, and the error screen retries with load(). On success it draws a
 * backdrop and one lazy list: the first item holds the back button, cover, texts and action row,
 * followed by one row per track. The favourite and download buttons send an AdditionalAction on
 * the view model's container to MainActivityViewModel, then call the matching update method on the
 * view model. Every track tap goes to viewModel.didSelect.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListViewState
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * A curated playlist: artwork, title and description, play all, shuffle, favourite, download and
 * more actions, then its tracks (tap plays from that track, the more button opens its actions). In
 * add-track mode a tap adds the track to the playlist being edited.
 */
@Composable
fun PlaylistDetailsScreenView(
    viewModel: PlayListViewModel,
    mainViewModel: MainActivityViewModel,
) {
    // Resolved once and shared by the back icon, the title, the shuffle label and the action
    // icons.
    val labelColor = DwellColor.label.toColor()
    // Binding the state in the when subject lets each branch read its own fields, such as message
    // or playList.
    when (val state = viewModel.playListViewState.value) {
        is PlayListViewState.Loading -> ContainerDetailsLoadingScreen(null) { viewModel.closeScreen() }
        is PlayListViewState.Error ->
            ContainerDetailsErrorScreen(state.message, { viewModel.closeScreen() }, { viewModel.load() })
        is PlayListViewState.Success -> {
            val playList = state.playList
            val bg = state.background
            // Only BlurHashBG draws an image backdrop; every other background kind gets the flat
            // background colour.
            if (bg is ShowCaseBackground.BlurHashBG) BlurHashBackground(bg.image, Modifier.fillMaxSize())
            else Box(Modifier.fillMaxSize().background(DwellColor.background.toColor()))
            // There is no fixed top bar. The back button sits inside the first list item, so it
            // scrolls off with the header.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                item {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                        // A full-width row keeps the back button at the start edge while the rest
                        // of the column is centred.
                        Row(Modifier.fillMaxWidth()) {
                            IconButton(onClick = { viewModel.closeScreen() }) {
                                Icon(painterResource(R.drawable.ic_action_bar_back), contentDescription = null, tint = labelColor)
                            }
                        }
                        // The cover is cropped to a 180dp square and loaded through Glide, with
                        // shared composables filling the loading and failure slots.
                        GlideImage(
                            imageModel = { playList.artwork },
                            modifier = Modifier.size(180.dp),
                            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                            loading = playlistCoverLoadingContent,
                            failure = playlistCoverFailureContent,
                        )
                        Text(playList.title, color = labelColor, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
                        // An empty description still keeps its 8dp padding, so the gap under the
                        // title remains.
                        Text(playList.desc, color = DwellColor.secondaryLabel.toColor(), fontSize = 14.sp, modifier = Modifier.padding(8.dp))
                        // Outside regular mode the play, shuffle, favourite, download and more
                        // buttons are all hidden; only back, cover and texts remain.
                        if (playList.isRegularMode) {
                            // This is a lambda, so viewModel.container() runs when a button is
                            // tapped, not while composing. It can return null.
                            val container = { viewModel.container() }
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Button(
                                    onClick = { viewModel.playAll() },
                                    colors = ButtonDefaults.buttonColors(containerColor = DwellColor.dwellNewPink.toColor())
                                ) { Text(stringResource(R.string.action_play)) }
                                Button(
                                    onClick = { viewModel.shuffle() },
                                    colors = ButtonDefaults.buttonColors(containerColor = DwellColor.secondaryBackground.toColor())
                                ) { Text(stringResource(R.string.action_shuffle), color = labelColor) }
                                // Read during composition, this value picks both the icon and the
                                // action. The click lambda captures it, so a tap sends the action
                                // that matches the icon shown.
                                val favorite = viewModel.favoritesState.value
                                // updateFavoritesState(500) runs even when container() is null and
                                // no action was sent.
                                IconButton(onClick = {
                                    container()?.let {
                                        // favorite true sends REMOVE_FROM_FAVORITES; false sends
                                        // ADD_TO_FAVORITES.
                                        mainViewModel.handleAdditionalOnContainer(
                                            if (favorite) AdditionalAction.REMOVE_FROM_FAVORITES else AdditionalAction.ADD_TO_FAVORITES, it
                                        )
                                    }
                                    viewModel.updateFavoritesState(500)
                                }) {
                                    Icon(
                                        painterResource(if (favorite) R.drawable.ic_favorite_solid_24 else R.drawable.ic_favorite_24),
                                        contentDescription = null, tint = labelColor
                                    )
                                }
                                // Same pattern as favourites: the captured downloadsState value
                                // picks both icon and action.
                                val downloaded = viewModel.downloadsState.value
                                // updateDownloadsState(1000) likewise runs whether or not a
                                // container was found.
                                IconButton(onClick = {
                                    container()?.let {
                                        // downloaded true sends REMOVE_FROM_DOWNLOADS; false sends
                                        // ADD_TO_DOWNLOADS.
                                        mainViewModel.handleAdditionalOnContainer(
                                            if (downloaded) AdditionalAction.REMOVE_FROM_DOWNLOADS else AdditionalAction.ADD_TO_DOWNLOADS, it
                                        )
                                    }
                                    viewModel.updateDownloadsState(1000)
                                }) {
                                    Icon(
                                        painterResource(if (downloaded) R.drawable.ic_remove_download_action else R.drawable.ic_download_action),
                                        contentDescription = null, tint = labelColor
                                    )
                                }
                                // Opens the view model's additional actions without naming a
                                // track.
                                IconButton(onClick = { viewModel.showAdditionalActions() }) {
                                    Icon(painterResource(R.drawable.ic_more_horiz_24), contentDescription = null, tint = labelColor)
                                }
                            }
                        }
                    }
                }
                // Each row shows the track's subTitle as its duration text and passes its
                // add-track and sample-plan flags. Whatever Boolean the row reports, the choice
                // between playing, adding and opening actions is left to didSelect.
                items(playList.tracks) { track ->
                    PlayListTrackItem(
                        title = track.title,
                        duration = track.subTitle,
                        addTrackMode = track.isAddTrackMode,
                        isAvailableForSamplePlanUsers = track.availableForSamplePlanUsers,
                    ) { play -> viewModel.didSelect(track, play) }
                }
            }
        }
    }
}
