/*
 * Hooks the regular playlists flow into Me tab navigation. A MyPlaylistsViewModel is fetched from
 * Koin for UserPlayListContext.REGULAR and passed to MyPlaylistsScreen, together with the shared
 * activity and player view models. The screen's callbacks map straight onto the navigation
 * lambdas.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists

import androidx.compose.runtime.Composable
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.MyPlaylistsScreen
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.MyPlaylistsViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The user's playlists inside the Me tab (regular flow, not picking a playlist to add to).
 */
@Composable
fun MyPlaylistsDestination(
    mainActivityViewModel: MainActivityViewModel,
    playerSharedViewModel: PlayerSharedViewModel,
    onNavigateToPlaylist: (UserPlaylistInfo) -> Unit,
    onNavigateToCreatePlaylist: (Boolean) -> Unit,
    onNavigateToEditPlaylist: (Long) -> Unit,
    onBack: () -> Unit
) {
    // parametersOf hands REGULAR to the view model's Koin definition. The screen below receives
    // the same value, so the two must be changed together.
    val viewModel = koinViewModel<MyPlaylistsViewModel> { parametersOf(UserPlayListContext.REGULAR) }
    // onAddToPlaylistCompleted reuses onBack, so finishing an add-to-playlist action here simply
    // leaves the screen.
    MyPlaylistsScreen(
        context = UserPlayListContext.REGULAR,
        viewModel = viewModel,
        mainActivityViewModel = mainActivityViewModel,
        playerSharedViewModel = playerSharedViewModel,
        onBackClick = onBack,
        onAddNewPlaylist = onNavigateToCreatePlaylist,
        onEditPlaylist = onNavigateToEditPlaylist,
        onPlaylistClick = onNavigateToPlaylist,
        onAddToPlaylistCompleted = onBack
    )
}
