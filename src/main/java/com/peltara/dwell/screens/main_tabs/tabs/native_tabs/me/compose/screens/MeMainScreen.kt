/*
 * Builds the main "me" screen: a header, then exactly one body chosen from the view model's state,
 * which is a spinner, an error view or the content list. Screen state comes from a flow and the
 * first-load flag and header popup from LiveData, and any change to these recomposes the screen.
 * The header gets its clicks straight from the navigation callbacks. Refreshing, from retry or
 * pull, goes back through the view model's refresh call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MePageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ErrorStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeNavigationHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavigationCallbacks
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Route composable for Me page main screen
 *
 * Collects the screen state and passes it to the content composable.
 */
@Composable
fun MeMainScreen(
    modifier: Modifier = Modifier,
    model: MePageViewModel,
    callbacks: MeNavigationCallbacks,
    showAnnouncementBadge: Boolean = false
) {
    // Held at the top level rather than inside the content branch, so scroll position survives
    // while the body switches to the spinner or error view and back.
    val lazyListState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Manual refresh state (for pull-to-refresh)
    val isManualRefreshing = remember { mutableStateOf(false) }

    // Collected only while the lifecycle is at least started, so no updates arrive while the
    // screen is in the background.
    val screenState by model.meScreenState.collectAsStateWithLifecycle()
    // Starts as false so the first composition does not show a refresh indicator before the
    // LiveData emits.
    val isFirstLoading by model.loading.observeAsState(initial = false)

    // Popup message shown in the header
    val popupMessage by model.popupManager.popupMessageLD.observeAsState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
    ) {
        // Header with "me" title and settings (Compose)
        MeNavigationHeader(
            title = stringResource(R.string.title_me),
            popupMessage = popupMessage,
            showAnnouncementBadge = showAnnouncementBadge,
            onSettingsClick = callbacks.onSettingsClick,
            onAnnouncementsClick = callbacks.onAnnouncementsClick,
            onPopupMessageClick = callbacks.onPopupMessageClick
        )

        // The spinner needs both conditions, so a reload over existing data falls through. With
        // isLoading true, listeningTime set and error null, the content is shown with its old
        // data. An error that arrives while no data exists yet stays behind the spinner, because
        // the error check comes second.
        if (screenState.isLoading && screenState.listeningTime == null) {
            // First load without data: show full-screen progress indicator
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    color = DwellColor.dwellNewPink.toColor()
                )
            }
        } else if (screenState.error != null) {
            // Error state: show error with retry button
            Box(modifier = Modifier.fillMaxSize()) {
                // This branch is only entered after error was checked non-null, so the
                // empty-string fallback only serves the type system here.
                ErrorStateView(onRetryClick = { model.refresh() }, message = screenState.error ?: "")
            }
        } else {
            // Success/pull-to-refresh state: render the screen content
            MeMainContent(
                screenState = screenState,
                isRefreshing = isManualRefreshing.value || isFirstLoading,
                pullRefreshState = pullToRefreshState,
                listState = lazyListState,
                viewModel = model,
                callbacks = callbacks,
                onRefresh = remember(model) {
                    {
                        isManualRefreshing.value = true
                        // The same refresh call that the error view's retry button uses.
                        model.refresh()
                        isManualRefreshing.value = false
                    }
                }
            )
        }
    }
}
