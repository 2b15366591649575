/*
 * Draws a user playlist from UserPlaylistDetailsViewModel.playListViewState. The loading and error
 * screens close through closeScreen, and the error screen retries through reloadPlaylist. On
 * success it draws a backdrop, a NavHeader and one lazy list holding the header item followed by
 * the tracks. Playback goes through MainActivityViewModel.handleContainerAction with a
 * PlayableItem built from the track and the playlist id. The locked and track-action dialogs are
 * requested from the details view model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistViewState
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * A user playlist: a top bar with back and its title, its header (play, shuffle, download, share,
 * add track) and its tracks. A tap plays from that track (subscribers only, like the header's
 * play), a long press or the more button opens the track's actions.
 */
@Composable
fun UserPlaylistDetailsScreenView(
    promptViewModel: UserNamePromptViewModel,
    viewModel: UserPlaylistDetailsViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    // Binding the state in the when subject smart-casts it, so each branch can read its own
    // fields, such as msg or playlistInfo.
    when (val state = viewModel.playListViewState.value) {
        is UserPlaylistViewState.Loading -> ContainerDetailsLoadingScreen(null) { viewModel.closeScreen() }
        is UserPlaylistViewState.Error ->
            ContainerDetailsErrorScreen(state.msg, { viewModel.closeScreen() }, { viewModel.reloadPlaylist() })
        is UserPlaylistViewState.Success -> {
            // Only a BlurHashBG backdrop draws an image; any other background kind falls back to
            // the plain background colour.
            val bg = state.getBackground()
            if (bg is ShowCaseBackground.BlurHashBG) BlurHashBackground(bg.image, Modifier.fillMaxSize())
            else Box(Modifier.fillMaxSize().background(DwellColor.background.toColor()))
            // The playlist's title in the top bar, as the plan, series and audiobook details show theirs.
            Column(Modifier.fillMaxSize()) {
                // Back here goes through closeScreen, the same path the loading and error screens
                // use.
                NavHeader(title = state.playlistInfo.title, background = state.headerDataModel.background, onBackClick = { viewModel.closeScreen() })
                LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                    // The header is a single item ahead of the tracks, so it scrolls away with
                    // them. It receives all three view models.
                    item { UserPlayListHeader(state, viewModel, promptViewModel, mainActivityViewModel) }
                    // One row per entry of playlistInfo.items, in list order. A track without a
                    // TILE image gets an empty URL instead of null.
                    items(state.playlistInfo.items) { track ->
                        PlayListTrackItem(
                            imageUrl = track.images.imageUrl(ArtworkSize.TILE) ?: "",
                            title = track.title,
                            duration = track.duration.prettyDuration()
                        ) { play ->
                            when {
                                // The row's Boolean is the play flag. False, from a long press or
                                // the more button, is checked first, so the actions open even
                                // without a subscription.
                                !play -> viewModel.showAdditionalActions(track)
                                // hasSubscription is read when the tap happens, not during
                                // composition, so a change in subscription takes effect on the
                                // next tap.
                                !UserState.hasSubscription() -> viewModel.showLockedDialog()
                                else -> mainActivityViewModel.handleContainerAction(
                                    PlayableItem(track.asPlayableItemInfo(state.playlistInfo.playlistId))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
