/*
 * Builds the Compose navigation graph for the Me tab, starting at MeRoute.Main and mapping each
 * typed MeRoute to the composable that draws it. Every destination shares one NavHostController,
 * the MeNavCallback and, where needed, the activity and player view models; screens either
 * navigate within the graph or hand actions outward through the callback. A dialog state held
 * above the graph is drawn by MeDialogs as a modal bottom sheet over whichever screen is showing.
 * navigateToContainerDetail turns a ContainerAction's type string into one of the detail routes
 * registered here, parsing the id string into the number type each route expects.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MePageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.resolveNavigationRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.FavoritesDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.AudioBookDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ListeningPlanDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.PlaylistDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ScriptureBookDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.SeriesDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.UserPlaylistDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.MyPlansDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.QueueDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ListenAgainDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.RecentListensDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.MeMainScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementNavigationHelper
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.MyPlaylistsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistDestination
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import kotlinx.coroutines.launch

/**
 * Navigation host for the Me tab.
 *
 * Manages navigation between Me tab screens using NavController.
 * The root screen is MeMainScreen, and all other screens are sub-destinations.
 *
 * @param modifier Modifier for the NavHost
 * @param navController Navigation controller
 * @param callback Callbacks for navigation actions
 * @param showAnnouncementBadge Whether announcements badge is visible
 */
@Composable
@Suppress("LongParameterList")
fun MeNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    callback: MeNavCallback,
    mainActivityViewModel: MainActivityViewModel,
    playerSharedViewModel: PlayerSharedViewModel,
    viewModel: MePageViewModel,
    showAnnouncementBadge: Boolean = false
) {
    // Global dialog state, controlled at the NavHost level.
    var dialog by remember { mutableStateOf<MeDialog>(MeDialog.None) }
    // Remembered with no keys, so the same lambda instance is passed to MeDialogs on every
    // recomposition; writing MeDialog.None makes MeDialogs render nothing on the next pass.
    val dismissDialog = remember { { dialog = MeDialog.None } }

    // Routes are typed objects and classes: composable<T> registers a destination by type, and
    // each parameterised entry reads its arguments back with toRoute<T>(), so a route's
    // constructor arguments are exactly what the destination receives.
    NavHost(
        modifier = modifier.fillMaxSize(),
        navController = navController,
        startDestination = MeRoute.Main
    ) {
        // ========== MAIN ROOT (MeMainScreen) ==========
        composable<MeRoute.Main> {
            // Each lambda is remembered with callback or navController as its key, so a new lambda
            // is built only when that key changes. Tab-internal screens are reached with
            // navController.navigate; settings, popup message, listening time, playback and
            // long-press actions leave the graph through callback.
            MeMainScreen(
                model = viewModel,
                callbacks = MeNavigationCallbacks(
                    onSettingsClick = remember(callback) { { callback.showSettings() } },
                    onAnnouncementsClick = remember(navController) {
                        { navController.navigate(MeRoute.Announcements) }
                    },
                    onPopupMessageClick = remember(callback) { { callback.showPopupMessage() } },
                    onContainerItemClick = remember(navController) {
                        { item ->
                            // Try to resolve navigation from the item
                            val route = resolveNavigationRoute(item)
                            // resolveNavigationRoute can return null for an item it cannot map;
                            // the click is then ignored, with no navigation and no error shown.
                            if (route != null) {
                                // Pushes the resolved route onto this tab's back stack, so Back
                                // from the opened screen returns to MeMainScreen.
                                navController.navigate(route)
                            }
                        }
                    },
                    onFavoritesClick = remember(navController) { { navController.navigate(MeRoute.Favorites) } },
                    onDownloadsClick = remember(navController) { { navController.navigate(MeRoute.Downloads) } },
                    onMyPlaylistsClick = remember(navController) { { navController.navigate(MeRoute.MyPlaylists) } },
                    onMyPlansClick = remember(navController) { { navController.navigate(MeRoute.MyPlans) } },
                    onQueueClick = remember(navController) { { navController.navigate(MeRoute.Queue) } },
                    onGroupContentClick = remember(navController) { { navController.navigate(MeRoute.GroupContent) } },
                    onSeeAllRecentsClick = remember(navController) { { navController.navigate(MeRoute.RecentListens) } },
                    onSeeAllListenAgainClick = remember(navController) { { navController.navigate(MeRoute.ListenAgain) } },
                    onSeeAllFavoritesClick = remember(navController) { { navController.navigate(MeRoute.Favorites) } },
                    onSeeAllDownloadsClick = remember(navController) { { navController.navigate(MeRoute.Downloads) } },
                    onListeningTimeClick = remember(callback) { { callback.showListeningTime() } },
                    onContentItemClick = remember(callback) { { ctr -> callback.handlePlayableAction(ctr) } },
                    onContentItemLongPress = remember(callback) { { track -> callback.showAdditionalActions(track) } }
                ),
                showAnnouncementBadge = showAnnouncementBadge
            )
        }

        // ========== QUEUE ==========
        composable<MeRoute.Queue> {
            // Queue is the only screen here given just the activity view model and a back action;
            // it receives no navController or callback.
            QueueDestination(
                mainActivityViewModel = mainActivityViewModel,
                onNavigateBack = remember(navController) { { navController.popBackStack() } }
            )
        }

        // ========== FAVORITES ==========
        composable<MeRoute.Favorites> {
            // Gets the whole navController and callback, so it can push further routes or delegate
            // playback itself rather than going through lambdas built here.
            FavoritesDestination(
                navController = navController,
                callback = callback
            )
        }

        // ========== RECENT LISTENS ==========
        composable<MeRoute.RecentListens> {
            // This destination and ListenAgainDestination name their controller parameter
            // controller, not navController, but receive the same host controller.
            RecentListensDestination(
                controller = navController,
                callback = callback
            )
        }

        // ========== LISTEN AGAIN ==========
        composable<MeRoute.ListenAgain> {
            ListenAgainDestination(
                controller = navController,
                callback = callback
            )
        }

        // ========== DOWNLOADS ==========
        composable<MeRoute.Downloads> {
            // Downloads takes plain lambdas instead of the controller: back pops one entry, item
            // tap and long press go to the same callback methods as on the main screen, and the
            // locked-content dialog and Explore are both handled outside this graph.
            DownloadsRoute(
                onBackClick = remember(navController) { { navController.popBackStack() } },
                onItemClick = remember(callback) { { ctr -> callback.handlePlayableAction(ctr) } },
                onShowAdditionalActions = remember(callback) { { ctr -> callback.showAdditionalActions(ctr) } },
                onShowLockedDialog = remember(callback) { { callback.showLockedContentDialog() } },
                onExploreClick = remember(callback) { { callback.navigateToExplore() } }
            )
        }

        // ========== MY PLAYLISTS ==========
        composable<MeRoute.MyPlaylists> {
            // Opening a playlist passes only playlistId, so UserPlaylistDetails keeps its default
            // slug. Create ignores its argument and opens AddPlaylist with a null id and
            // isEditMode false; Edit passes the id with isEditMode true, which is how one
            // destination serves both modes.
            MyPlaylistsDestination(
                mainActivityViewModel = mainActivityViewModel,
                playerSharedViewModel = playerSharedViewModel,
                onNavigateToPlaylist = remember(navController) { { info ->
                    navController.navigate(MeRoute.UserPlaylistDetails(playlistId = info.playlistId))
                } },
                onNavigateToCreatePlaylist = remember(navController) { { _ ->
                    navController.navigate(MeRoute.AddPlaylist(playlistId = null, isEditMode = false))
                } },
                onNavigateToEditPlaylist = remember(navController) { { playlistId ->
                    navController.navigate(MeRoute.AddPlaylist(playlistId = playlistId, isEditMode = true))
                } },
                onBack = remember(navController) { { navController.popBackStack() } }
            )
        }

        // ========== ADD/EDIT PLAYLIST ==========
        composable<MeRoute.AddPlaylist> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.AddPlaylist>()
            // Cancel and a successful save both pop one entry, returning to the screen that pushed
            // AddPlaylist, which is MyPlaylists in the shown paths.
            AddNewPlaylistDestination(
                playlistId = route.playlistId,
                isEditMode = route.isEditMode,
                callback = callback,
                onNavigateBack = remember(navController) { { navController.popBackStack() } },
                onSaved = remember(navController) { { navController.popBackStack() } }
            )
        }

        // ========== MY PLANS ==========
        composable<MeRoute.MyPlans> {
            // Receives controller and callback directly, so further plan navigation happens inside
            // MyPlansDestination.
            MyPlansDestination(controller = navController, callback = callback)
        }

        // ========== ANNOUNCEMENTS ==========
        composable<MeRoute.Announcements> {
            // The announcements list gets the controller, which lets it push AnnouncementDetails
            // itself.
            AnnouncementsDestination(navController = navController, callback = callback)
        }

        // ========== ANNOUNCEMENT DETAILS ==========
        composable<MeRoute.AnnouncementDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.AnnouncementDetails>()
            // Get the announcement from the helper
            val announcement = remember { AnnouncementNavigationHelper.consumeAnnouncement() }
            // The announcement object is taken from AnnouncementNavigationHelper, not from the
            // route; remember with no keys calls consumeAnnouncement once when this entry first
            // composes and keeps that result across recompositions. Only announcementId travels in
            // the route itself, alongside whatever the helper returned.
            AnnouncementDetailsDestination(
                announcementId = route.announcementId,
                announcement = announcement,
                navController = navController,
                callback = callback
            )
        }

        // ========== GROUP CONTENT ==========
        composable<MeRoute.GroupContent> {
            // popBackStack returns Boolean, so without the trailing Unit this val would be
            // inferred as () -> Boolean and would not match PlaceholderScreen's () -> Unit onBack.
            // Lambdas passed straight to a parameter avoid this because the expected type is
            // known.
            val onBack = remember(navController) { { navController.popBackStack(); Unit } }
            PlaceholderScreen(
                title = "Group Content",
                onBack = onBack
            )
        }

        // ========== CONTAINER DETAIL ROUTES ==========

        // Experience Details - Placeholder
        composable<MeRoute.ExperienceDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.ExperienceDetails>()
            // Same Unit-returning back lambda as Group Content; the route's containerId is only
            // displayed as a subtitle, for example "ID: 17".
            val onBack = remember(navController) { { navController.popBackStack(); Unit } }
            PlaceholderScreen(
                title = "Experience",
                subtitle = "ID: ${route.containerId}",
                onBack = onBack
            )
        }

        // Playlist Details
        composable<MeRoute.PlaylistDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.PlaylistDetails>()
            // containerId is passed on as the string carried by the route.
            PlaylistDetailsDestination(
                containerId = route.containerId,
                navController = navController,
                callback = callback
            )
        }

        // Listening Plan Details
        composable<MeRoute.ListeningPlanDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.ListeningPlanDetails>()
            // Same shape as playlist details: route containerId plus the shared controller and
            // callback.
            ListeningPlanDetailsDestination(
                containerId = route.containerId,
                navController = navController,
                callback = callback
            )
        }

        // Series Details
        composable<MeRoute.SeriesDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.SeriesDetails>()
            // Reached from navigateToContainerDetail for the series type with the containerId
            // string unchanged.
            SeriesDetailsDestination(
                containerId = route.containerId,
                navController = navController,
                callback = callback
            )
        }

        // Audio Book Details
        composable<MeRoute.AudioBookDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.AudioBookDetails>()
            // bookId here is the Long that navigateToContainerDetail parsed, 0 when the source id
            // was not numeric.
            AudioBookDetailsDestination(
                bookId = route.bookId,
                navController = navController,
                callback = callback
            )
        }

        // User Playlist Details
        composable<MeRoute.UserPlaylistDetails> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.UserPlaylistDetails>()
            // The only detail screen also given both view models; slug and a possibly null
            // playlistId come from the route as built by the caller.
            UserPlaylistDetailsDestination(
                playlistId = route.playlistId,
                slug = route.slug,
                navController = navController,
                callback = callback,
                playerSharedViewModel = playerSharedViewModel,
                mainActivityViewModel = mainActivityViewModel
            )
        }

        // Scripture Book
        composable<MeRoute.ScriptureBook> { backStackEntry ->
            val route = backStackEntry.toRoute<MeRoute.ScriptureBook>()
            // bookId is the Int parsed by navigateToContainerDetail, or 0 when parsing failed.
            ScriptureBookDestination(
                bookId = route.bookId,
                navController = navController,
                callback = callback
            )
        }
    }

    // ========== DIALOGS ==========
    MeDialogs(dialog = dialog, onDismiss = dismissDialog, callback = callback)
}

// ========== DIALOG HOST ==========

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MeDialogs(
    dialog: MeDialog,
    onDismiss: () -> Unit,
    callback: MeNavCallback
) {
    // One sheet state serves both sheet branches; skipPartiallyExpanded makes the sheet open
    // straight to full height with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope tied to this composable, used to run the suspending hide() from a plain click lambda.
    val scope = rememberCoroutineScope()
    // Hides the sheet with its animation before dismissing
    val dismiss: () -> Unit = remember(scope, sheetState, onDismiss) {
        {
            // hide() suspends until the closing animation ends and only then is onDismiss called;
            // clearing the dialog first would remove the sheet from composition at once with no
            // animation. If this composable leaves composition mid-animation, the scope is
            // cancelled and onDismiss is not reached.
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        }
    }

    // MeDialog.None draws nothing, so only a non-None value puts a sheet on screen.
    when (dialog) {
        MeDialog.None -> {}
        MeDialog.AddToPlaylist -> {
            // Swipe-down and scrim taps call onDismiss directly, while the in-sheet Back button
            // goes through the animated dismiss above. Zero window insets let the content fill the
            // sheet, and colours come from DwellColor rather than the theme.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                containerColor = DwellColor.background.toColor(),
                contentColor = DwellColor.label.toColor(),
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
            ) {
                // Placeholder
                PlaceholderScreen(
                    title = "Add to Playlist",
                    subtitle = "Coming in Phase 4",
                    onBack = dismiss
                )
            }
        }

        is MeDialog.AdditionalActions -> {
            // The is check smart-casts dialog, so its containerId can be read for the subtitle.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                containerColor = DwellColor.background.toColor(),
                contentColor = DwellColor.label.toColor(),
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
            ) {
                // Placeholder
                PlaceholderScreen(
                    title = "Additional Actions",
                    subtitle = "Container: ${dialog.containerId}",
                    onBack = dismiss
                )
            }
        }
    }
}

/**
 * Temporary placeholder screen for destinations that will be implemented in later phases.
 */
@Composable
private fun PlaceholderScreen(
    title: String,
    subtitle: String = "",
    onBack: () -> Unit
) {
    // The Box fills its parent, paints the background colour and centres the single Column inside
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        contentAlignment = Alignment.Center
    ) {
        // Children stack vertically and are centred on both axes.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The title always shows, using the theme's headlineMedium size with the DwellColor
            // label colour.
            Text(
                text = title,
                style = MaterialTheme.typography.headlineMedium,
                color = DwellColor.label.toColor()
            )
            // When subtitle is empty, as for Group Content, both the subtitle Text and its 8dp
            // spacer are skipped, so the title is followed directly by the 16dp gap.
            if (subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = DwellColor.secondaryLabel.toColor()
                )
            }
            // A 16dp gap separates the text block from the Back button.
            Spacer(modifier = Modifier.height(16.dp))
            // onBack is whatever the caller supplies: a back-stack pop on screens, or the animated
            // sheet dismiss inside MeDialogs.
            TextButton(onClick = onBack) {
                Text("Back")
            }
            // A smaller 8dp gap comes before the footer note.
            Spacer(modifier = Modifier.height(8.dp))
            // The footer line is the same fixed text for every placeholder.
            Text(
                text = "Coming in later migration phase",
                style = MaterialTheme.typography.bodySmall,
                color = DwellColor.secondaryLabel.toColor()
            )
        }
    }
}

/**
 * Navigate to container detail based on ContainerAction data.
 */
fun navigateToContainerDetail(
    action: ContainerAction,
    navController: NavController
) {
    // containerType is a string compared with SourceType values; a type matching none of the six
    // branches falls through and nothing is navigated, since this when is a statement and needs no
    // else.
    when (action.containerType) {
        // Playlist ids stay strings; the route takes containerId as is.
        SourceType.Playlist.value -> {
            navController.navigate(MeRoute.PlaylistDetails(containerId = action.containerId))
        }
        // Listening plans also keep the string id unchanged.
        SourceType.ListeningPlan.value -> {
            navController.navigate(MeRoute.ListeningPlanDetails(containerId = action.containerId))
        }
        // Series ids are passed as strings, like playlists and plans.
        SourceType.DwellSeries.value -> {
            navController.navigate(
                MeRoute.SeriesDetails(containerId = action.containerId)
            )
        }
        // The id is parsed as Long: "42" gives 42L, while "abc" or an empty string falls back to
        // 0L, so the details screen still opens but with book id 0.
        SourceType.AudioBook.value -> {
            navController.navigate(
                MeRoute.AudioBookDetails(
                    bookId = action.containerId.toLongOrNull() ?: 0L
                )
            )
        }
        // No fallback here: a non-numeric id such as "abc" yields a null playlistId, and slug is
        // left at the route's default.
        SourceType.UserPlaylist.value -> {
            navController.navigate(
                MeRoute.UserPlaylistDetails(
                    playlistId = action.containerId.toLongOrNull()
                )
            )
        }
        // Parsed as Int, so a value beyond Int range such as "3000000000" also becomes null and
        // then 0, the same as non-numeric text.
        SourceType.ScriptureBook.value -> {
            navController.navigate(
                MeRoute.ScriptureBook(
                    bookId = action.containerId.toIntOrNull() ?: 0
                )
            )
        }
    }
}
