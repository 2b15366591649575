/*
 * Shows the user's playlists as a pull-to-refresh list and turns the view models' observed values
 * into toasts, navigation callbacks, dialogs and calls on MainActivityViewModel. The list works in
 * two modes chosen by UserPlayListContext: REGULAR opens a tapped playlist, while ADD_TO_PLAYLIST
 * hands the tapped playlist to the view model to receive the container in process. Two pieces of
 * screen state are shared across the code, the active dialog and the selected playlist. The
 * selection is set before the view model is asked for a playlist's actions and is cleared once a
 * chosen action leaves no dialog open. handlePlaylistAction then checks the chosen action in a
 * fixed order: subscription gate, actions that need no tracks, empty-playlist check, and finally
 * dispatch.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.screens.main_tabs.main_activity.handleReadUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.handlePlayUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.handleAddUserPlaylistToQueueAction
import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.R
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.LoadingView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.NavigationStyle
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ScreenHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.PlaylistDialogs
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistDialog
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistItemUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui.UserNamePrompt
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.MyPlayListData
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.MyPlaylistsViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.viewmodel.koinViewModel

/**
 * My Playlists Screen - Jetpack Compose screen for managing playlists
 *
 * Displays the user's playlists with pull to refresh, playlist action dialogs
 * and the user name prompt.
 */
@Composable
fun MyPlaylistsScreen(
    modifier: Modifier = Modifier,
    context: UserPlayListContext = UserPlayListContext.REGULAR,
    viewModel: MyPlaylistsViewModel,
    userNamePromptViewModel: UserNamePromptViewModel = koinViewModel(),
    mainActivityViewModel: MainActivityViewModel,
    playerSharedViewModel: PlayerSharedViewModel,
    onBackClick: () -> Unit,
    onAddNewPlaylist: (Boolean) -> Unit,
    onEditPlaylist: (Long) -> Unit,
    onPlaylistClick: (UserPlaylistInfo) -> Unit,
    onAddToPlaylistCompleted: () -> Unit
) {
    // ============================================
    // DEPENDENCIES
    // ============================================
    
    val myPlaylistsContext = context
    // Captured once during composition so the toast effect below has a Context without reading a
    // CompositionLocal inside a coroutine.
    val appContext = LocalContext.current
    
    // ============================================
    // STATE
    // ============================================

    // Observe ViewModel state
    val rawItems by viewModel.viewState().observeAsState(initial = emptyList())
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED. This one flag drives both the pull-to-refresh indicator and the isEmpty calculation
    // below.
    val isLoading by (viewModel.loadingState as StateFlow<Boolean>).collectAsStateWithLifecycle()

    // Kept as a MutableState object, not only a delegate, so the same state can be handed to
    // PlaylistDialogCollector. activeDialog delegates to it, so writes from the collector and from
    // this composable reach the same value.
    val dialogState = remember { mutableStateOf<PlaylistDialog>(PlaylistDialog.None) }
    var activeDialog by dialogState
    // Same pattern as the dialog state: the collector writes the selection through this object,
    // and selectedItem reads and writes the same value.
    val selectedState = remember { mutableStateOf<PlaylistItemUiModel.Playlist?>(null) }
    var selectedItem by selectedState

    // Map rawItems to uiItems in composable scope
    val uiItems = rawItems.mapNotNull { item ->
            when (item) {
                is MyPlayListData.Playlist -> PlaylistItemUiModel.Playlist.fromUserPlaylistInfo(item.playlistInfo)
                is MyPlayListData.AddNewPlaylistAction -> PlaylistItemUiModel.AddNewItem(item.actionType)
                is MyPlayListData.SectionHeader -> PlaylistItemUiModel.SectionHeader(item.sectionTitle)
            }

    }
    // Only real playlist rows count here. For example, a list holding just a SectionHeader and an
    // AddNewItem gives false.
    val hasPlaylist = uiItems.any { it is PlaylistItemUiModel.Playlist }

    // Forced to false while loading, so the empty view never flashes during a load. Not loading
    // with only an AddNewItem row gives true.
    val isEmpty = !isLoading && !hasPlaylist

    // Observe duplicate container warning
    val duplicateContainerMsg by viewModel.duplicateContainerMsg().observeAsState()

    // Keyed on the message value, so the effect runs again only when the value changes; an equal
    // message emitted twice opens the warning once. A null value leaves the current dialog
    // untouched.
    LaunchedEffect(duplicateContainerMsg) {
        if (duplicateContainerMsg != null){
            activeDialog = PlaylistDialog.DuplicateTrackWarning
        }
    }

    // ============================================
    // EVENT HANDLING
    // ============================================

    // Observe addToPlaylistCompleted to handle adding tracks to playlists
    val addToPlaylistCompleted by viewModel.addToPlaylistCompleted().observeAsState()
    // Only true triggers the callback; false and null are ignored. Because the effect is keyed, a
    // repeated true does not fire again until the value changes.
    LaunchedEffect(addToPlaylistCompleted) {
        if (addToPlaylistCompleted == true) {

            onAddToPlaylistCompleted()
        }
    }

    // Show error messages as a toast
    val errorMsgLive by viewModel.errorMsg.observeAsState()
    // One toast per change of message; an identical consecutive message does not relaunch the
    // effect and shows no new toast.
    LaunchedEffect(errorMsgLive) {
        val message = errorMsgLive
        if (message != null) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Observe closeScreen from ViewModel
    val closeScreen by viewModel.closeScreen.observeAsState()
    // Closing reuses the same callback as the header's back or close button.
    LaunchedEffect(closeScreen) {
        if (closeScreen == true) {
            onBackClick()
        }
    }

    // Observe additionalDialogAction flow for playlist actions
    LaunchedEffect(Unit) {
        // Each emitted playlist opens its actions dialog, with the playlist set as the selection
        // first.
        viewModel.additionalDialogActionFlow.collect(PlaylistDialogCollector(selectedState, dialogState))
    }

    // ============================================
    // OBSERVE DIALOG ACTIONS FROM PROMPT VIEWMODEL
    // ============================================

    // Observe share action from prompt flow
    val sharePlaylistAction by userNamePromptViewModel.sharePlaylistAction.observeAsState()
    // Finishes a share that was held back for the user name prompt, using the same two-step
    // sequence as the direct share path in handlePlaylistAction: set the processed container
    // first, then run SHARE on it.
    LaunchedEffect(sharePlaylistAction) {
        val playlistInfo = sharePlaylistAction
        if (playlistInfo != null) {
            mainActivityViewModel.setNewProcessedContainer(playlistInfo.asAudioTrackContainer())
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, playlistInfo.asAudioTrackContainer())
        }
    }

    // ============================================
    // EVENT HANDLING
    // ============================================

    // Observe addToDownloadsAction from the ViewModel
    val addToDownloadsAction by viewModel.addToDownloadsAction.observeAsState()
    // Same two-step sequence as the share path, applied with ADD_TO_DOWNLOADS whenever the view
    // model publishes a container.
    LaunchedEffect(addToDownloadsAction) {
        val container = addToDownloadsAction
        if (container != null) {
            mainActivityViewModel.setNewProcessedContainer(container)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, container)
        }
    }

    // Observe removeFromDownloadsAction from the ViewModel
    val removeFromDownloadsAction by viewModel.removeFromDownloadsAction.observeAsState()
    // Mirror of the downloads observer above, using REMOVE_FROM_DOWNLOADS.
    LaunchedEffect(removeFromDownloadsAction) {
        val container = removeFromDownloadsAction
        if (container != null) {
            mainActivityViewModel.setNewProcessedContainer(container)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.REMOVE_FROM_DOWNLOADS, container)
        }
    }

    // ============================================
    // UI CONTENT
    // ============================================

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Receives the mapped UI items, not the raw data. The add-new callback tells the caller
        // true only in ADD_TO_PLAYLIST mode.
        MyPlaylistsScreenContent(
            context = myPlaylistsContext,
            items = uiItems,
            isLoading = isLoading,
            isEmpty = isEmpty,
            onBackClick = onBackClick,
            onRefresh = { viewModel.forceRefresh() },
            onAddNewPlaylist = {
                onAddNewPlaylist(myPlaylistsContext == UserPlayListContext.ADD_TO_PLAYLIST)
            },
            onPlaylistClick = { playlistItemUiModel ->
                when (myPlaylistsContext) {
                    UserPlayListContext.REGULAR -> {
                        // Regular flow - open playlist for viewing/editing
                        onPlaylistClick(playlistItemUiModel.playlistInfo)
                    }
                    UserPlayListContext.ADD_TO_PLAYLIST -> {
                        // Adding the container in process to the chosen playlist
                        viewModel.addContainerToPlayListFromContext(playlistItemUiModel.playlistInfo)
                    }
                }
            },
            onPlaylistActionClick = { playlistItemUiModel ->
                // Set selected item for the dialog
                selectedItem = playlistItemUiModel

                // Request the additional actions for this playlist
                viewModel.additionalDialogAction(MyPlayListData.Playlist(playlistItemUiModel.playlistInfo))
            },
            onPlaylistLongPress = { playlistItemUiModel ->
                // Set selected item for the dialog
                selectedItem = playlistItemUiModel

                // Request the additional actions for this playlist
                viewModel.additionalDialogAction(MyPlayListData.Playlist(playlistItemUiModel.playlistInfo))
            },
            onPlaylistSwipeDelete = { playlistItemUiModel ->
                selectedItem = playlistItemUiModel

                // Check if it's the user's own playlist
                if (playlistItemUiModel.isMyPlaylist) {
                    // Show delete own playlist confirmation
                    activeDialog = PlaylistDialog.DeleteOwnPlaylist(playlistItemUiModel)
                } else {
                    // Show delete shared playlist confirmation
                    activeDialog = PlaylistDialog.DeleteSharedPlaylist(playlistItemUiModel)
                }
            }
        )

        // The lambdas are passed by position, so their order must match the parameter order of
        // PlaylistDialogs. Each one ends with the dialog closed, and the last one routes the
        // chosen action.
        PlaylistDialogs(
            activeDialog,
            {
                // Closes the dialog first and then asks the view model to reload the list.
                activeDialog = PlaylistDialog.None
                viewModel.reloadData()
            },
            { playlistItemUiModel ->
                viewModel.deleteItemFromLibrary(MyPlayListData.Playlist(playlistItemUiModel.playlistInfo))
                // Two delete paths follow: this one calls deleteItemFromLibrary and the next calls
                // deleteItem, each wrapping the selected playlist's info in
                // MyPlayListData.Playlist.
                activeDialog = PlaylistDialog.None
            },
            { playlistItemUiModel ->
                viewModel.deleteItem(MyPlayListData.Playlist(playlistItemUiModel.playlistInfo))
                activeDialog = PlaylistDialog.None
            },
            {
                // This lambda and the next are the two exits that act on the container in process:
                // one adds it to the playlist, the other resets it. Both close the dialog
                // afterwards.
                viewModel.addContainerInProcessToPlayList()
                activeDialog = PlaylistDialog.None
            },
            {

                viewModel.resetContainerInProcess()
                activeDialog = PlaylistDialog.None
            },
            { action ->
                activeDialog = PlaylistDialog.None
                // activeDialog was set to None just above, so any dialog the handler opens through
                // its callbacks replaces None. Swapping these two steps would close the dialog the
                // handler had just opened.
                handlePlaylistAction(
                    action = action,
                    playlist = selectedItem,
                    model = viewModel,
                    promptViewModel = userNamePromptViewModel,
                    mainViewModel = mainActivityViewModel,
                    playerViewModel = playerSharedViewModel,
                    onEditPlaylist = onEditPlaylist,
                    onShowPlaylist = onPlaylistClick,
                    onShowSubscriptionWarning = { emptyAction ->
                        activeDialog = PlaylistDialog.EmptyPlaylistWarning(emptyAction)
                    },
                    onSwipeAction = { playlistItem ->
                        activeDialog = if (playlistItem.isMyPlaylist) {
                            // Matches the swipe-to-delete branch, so choosing DELETE_PLAYLIST from
                            // the actions dialog opens the same confirmation as swiping.
                            PlaylistDialog.DeleteOwnPlaylist(playlistItem)
                        } else {
                            PlaylistDialog.DeleteSharedPlaylist(playlistItem)
                        }
                    }
                )
                // Keep the selection only while another dialog is shown
                if (activeDialog == PlaylistDialog.None) {
                    // For example, LISTEN or EDIT_PLAYLIST leave no dialog open, so the selection
                    // is cleared. The empty-playlist warning keeps it.
                    selectedItem = null
                }
            }
        )

        // ============================================
        // USER NAME PROMPT OVERLAY
        // ============================================

        val showPrompt by remember { userNamePromptViewModel.showPrompt }
        // The prompt overlays the screen content for as long as the prompt view model holds a
        // non-null value.
        if (showPrompt != null) {
            UserNamePrompt(userNamePromptViewModel)
        }
    }
}

/**
 * Layout content using reusable components
 */
@SuppressLint("UseKtx")
@Composable
fun MyPlaylistsScreenContent(
    modifier: Modifier = Modifier,
    context: UserPlayListContext,
    items: List<PlaylistItemUiModel>,
    isLoading: Boolean,
    isEmpty: Boolean,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onAddNewPlaylist: () -> Unit,
    onPlaylistClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistActionClick: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistLongPress: (PlaylistItemUiModel.Playlist) -> Unit,
    onPlaylistSwipeDelete: (PlaylistItemUiModel.Playlist) -> Unit
) {
    // Remembered here, so the pull gesture state survives recomposition while isLoading drives the
    // indicator.
    val refreshState = rememberPullToRefreshState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ============================================
        // NAVIGATION HEADER
        // ============================================
        
        MyPlaylistsHeader(
            context = context,
            onBackClick = onBackClick
        )

        // ============================================
        // MAIN CONTENT
        // ============================================
        
        PullToRefreshBox(
            modifier = Modifier.fillMaxSize(),
            isRefreshing = isLoading,
            onRefresh = onRefresh,
            state = refreshState
        ) {
            // Branch order matters. Loading with no items shows the spinner, but loading with
            // items keeps the list visible under the refresh indicator. isEmpty is checked only
            // after that.
            when {
                isLoading && items.isEmpty() -> {
                    LoadingView()
                }
                isEmpty -> {
                    EmptyPlaylistsContent(
                        onAddNewPlaylist = onAddNewPlaylist
                    )
                }
                else -> {
                    PlaylistsList(
                        items = items,
                        context = context,
                        onAddNewClick = onAddNewPlaylist,
                        onPlaylistClick = onPlaylistClick,
                        onPlaylistActionClick = onPlaylistActionClick,
                        onPlaylistLongPress = onPlaylistLongPress,
                        onPlaylistSwipeDelete = onPlaylistSwipeDelete
                    )
                }
            }
        }
    }
}

/**
 * Navigation Header - Reuses Me Library ScreenHeader component
 * 
 * Displays the title and navigation style for the given context:
 * - "My Playlists" with a back arrow
 * - "Add to playlist" with a close button
 */
@Composable
private fun MyPlaylistsHeader(
    context: UserPlayListContext,
    onBackClick: () -> Unit
) {
    // Both the title and the navigation style come from the same context, so REGULAR always pairs
    // with the back arrow and ADD_TO_PLAYLIST with the close button.
    ScreenHeader(
        title = when (context) {
            UserPlayListContext.REGULAR -> stringResource(id = R.string.title_my_playlists)
            UserPlayListContext.ADD_TO_PLAYLIST -> stringResource(id = R.string.add_to_play_list_action)
        },
        navigationStyle = when (context) {
            UserPlayListContext.REGULAR -> NavigationStyle.BACK_ARROW
            UserPlayListContext.ADD_TO_PLAYLIST -> NavigationStyle.CLOSE
        },
        onNavigationClick = onBackClick
    )
}


/**
 * Empty Playlists Content - Empty state view
 */
@Composable
private fun EmptyPlaylistsContent(onAddNewPlaylist: () -> Unit) {
    // The add-new cell stays above the empty state view, and both call the same add-new callback.
    Column(
        modifier = Modifier.Companion.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        AddNewPlaylistCell(
            onClick = onAddNewPlaylist
        )
        
        MeEmptyStateView(
            type = MeEmptyStateType.PLAYLISTS,
            onActionClick = onAddNewPlaylist
        )
    }
}



/**
 * Renders the empty branch: not loading, isEmpty true, and a single AddNewItem row.
 */
@Composable
private fun MyPlaylistsScreenEmptyPreview() {
    MyPlaylistsScreenContent(
        context = UserPlayListContext.REGULAR,
        items = listOf(PlaylistItemUiModel.AddNewItem()),
        isLoading = false,
        isEmpty = true,
        onBackClick = {},
        onRefresh = {},
        onAddNewPlaylist = {},
        onPlaylistClick = {},
        onPlaylistActionClick = {},
        onPlaylistLongPress = {},
        onPlaylistSwipeDelete = {}
    )
}

/**
 * Renders the spinner branch: loading with no items, so the first case of the content's when is
 * taken.
 */
@Composable
private fun MyPlaylistsScreenLoadingPreview() {
    MyPlaylistsScreenContent(
        context = UserPlayListContext.REGULAR,
        items = emptyList(),
        isLoading = true,
        isEmpty = false,
        onBackClick = {},
        onRefresh = {},
        onAddNewPlaylist = {},
        onPlaylistClick = {},
        onPlaylistActionClick = {},
        onPlaylistLongPress = {},
        onPlaylistSwipeDelete = {}
    )
}

/**
 * Handles an additional action chosen for a playlist.
 * Actions other than share, show and delete require a subscription.
 */
private fun handlePlaylistAction(
    action: AdditionalAction,
    playlist: PlaylistItemUiModel.Playlist?,
    model: MyPlaylistsViewModel,
    promptViewModel: UserNamePromptViewModel,
    mainViewModel: MainActivityViewModel,
    playerViewModel: PlayerSharedViewModel,
    onEditPlaylist: (Long) -> Unit,
    onShowPlaylist: (UserPlaylistInfo) -> Unit,
    onShowSubscriptionWarning: (AdditionalAction) -> Unit,
    onSwipeAction: (PlaylistItemUiModel.Playlist) -> Unit
) {
    // A null selection makes the whole action a no-op.
    playlist?.let { item ->
        val playlistInfo = item.playlistInfo

        // Subscription gating
        if (!UserState.hasSubscription() && action != AdditionalAction.SHARE && action != AdditionalAction.SHOW_CONTAINER && action != AdditionalAction.DELETE_PLAYLIST) {
            // Without a subscription, every action except SHARE, SHOW_CONTAINER and
            // DELETE_PLAYLIST shows the locked dialog and stops here. For example, EDIT_PLAYLIST
            // never reaches onEditPlaylist.
            mainViewModel.sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist)
            return
        }

        // Handle special actions that don't depend on container
        when (action) {
            // These three actions return before the empty-playlist check, so they also work on
            // playlists with no tracks.
            AdditionalAction.EDIT_PLAYLIST -> { onEditPlaylist(playlistInfo.playlistId); return }
            AdditionalAction.SHOW_CONTAINER -> { onShowPlaylist(playlistInfo); return }
            AdditionalAction.DELETE_PLAYLIST -> { onSwipeAction(item); return }
            else -> {}
        }

        // Empty state check for actions that need tracks in the playlist
        val needsTracks = when (action) {
            // REMOVE_FROM_DOWNLOADS is left out of this list, so it still runs on an empty
            // playlist.
            AdditionalAction.ADD_TO_QUEUE,
            AdditionalAction.LISTEN,
            AdditionalAction.READ,
            AdditionalAction.ADD_TO_DOWNLOADS,
            AdditionalAction.SHARE -> true
            else -> false
        }
        if (needsTracks && playlistInfo.isEmpty) {
            // The screen passes a callback here that opens EmptyPlaylistWarning for this action
            // instead of performing it.
            onShowSubscriptionWarning(action)
            return
        }

        // Handle playlist-specific actions with proper playlist handling
        when (action) {
            // Route ADD_TO_QUEUE through the proper handler for playlists
            AdditionalAction.ADD_TO_QUEUE -> {
                mainViewModel.handleAddUserPlaylistToQueueAction(playlistInfo)
            }
            AdditionalAction.LISTEN -> {
                // The player's mode is switched before playback is requested for the playlist. The
                // false argument is passed on as it stands.
                playerViewModel.switchToPlayMode()
                mainViewModel.handlePlayUserPlaylistAction(playlistInfo, false)
            }
            AdditionalAction.READ -> {
                // Same order as LISTEN: the player is put in read mode before the reading request
                // goes out.
                playerViewModel.switchToReadMode(false)
                mainViewModel.handleReadUserPlaylistAction(playlistInfo)
            }

            // Store playlist info in ViewModel for playlist-specific actions
            AdditionalAction.ADD_TO_DOWNLOADS -> {
                // Only the view model is called here. The screen's observer of
                // addToDownloadsAction forwards a container to the main view model whenever that
                // value changes.
                model.addToDownloads(playlistInfo)
            }
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> {
                model.removeFromDownloads(playlistInfo)
            }
            AdditionalAction.SHARE -> {
                // When the prompt is needed, sharing is deferred and completes through the
                // sharePlaylistAction observer in the screen. Otherwise the same two calls run
                // immediately.
                if (model.needToShowUserNamePrompt(playlistInfo)) {
                    promptViewModel.showPrompt(playlistInfo, true)
                } else {
                    mainViewModel.setNewProcessedContainer(playlistInfo.asAudioTrackContainer())
                    mainViewModel.handleAdditionalOnContainer(action, playlistInfo.asAudioTrackContainer())
                }
            }
            else -> {}
        }
    }
}
