/*
 * Renders a series details screen from the view model's series state: a loading screen, an error
 * screen with retry, or the series content over an optional background. Both flows are collected
 * with lifecycle awareness, so collection pauses while the lifecycle is below started and each new
 * value triggers recomposition. Close and retry actions call back into viewModel.closeScreen and
 * viewModel.load. A separate loading flag adds a spinner alongside whichever branch is shown.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesViewState

@Composable
fun SeriesDetailsScreenView(
    viewModel: SeriesDetailsViewModel,
    mainActivityViewModel: MainActivityViewModel
) {
    val state = viewModel.seriesViewState.collectAsStateWithLifecycle()
    val viewState = state.value

    when (viewState) {
        is SeriesViewState.Loading -> {
            // Keying remember on viewModel keeps the same lambda object across recompositions, so
            // the loading screen is not handed a new callback on every pass.
            val onClose = remember(viewModel) { { viewModel.closeScreen() } }
            ContainerDetailsLoadingScreen(null, onClose)
        }

        is SeriesViewState.Error -> {
            val onClose = remember(viewModel) { { viewModel.closeScreen() } }
            val onRetry = remember(viewModel) { { viewModel.load() } }
            ContainerDetailsErrorScreen(
                errorMsg = viewState.message,
                onBackClick = onClose,
                retryAction = onRetry
            )
        }

        is SeriesViewState.Success -> {
            // With a null background nothing is drawn here; a blur-hash background fills the
            // screen from its bitmap, and any other kind falls back to a plain themed fill.
            viewState.background?.let { bg ->
                when (bg) {
                    is ShowCaseBackground.BlurHashBG -> {
                        BlurHashBackground(
                            blurHashBitmap = bg.image,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    else -> {
                        Box(Modifier.fillMaxSize().background(DwellTheme.colors.background))
                    }
                }
            }

            // Content is pinned to the top and centred horizontally across the full screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SeriesContent(viewState, viewModel, mainActivityViewModel)
            }
        }
    }

    // Full-screen loading overlay
    val loading = viewModel.loadingState.collectAsStateWithLifecycle()
    // This flag comes from loadingState, not seriesViewState, so the spinner can appear together
    // with any branch, including already loaded content.
    if (loading.value) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // With no progress value, the spinner keeps animating until loadingState turns false.
            CircularProgressIndicator(
                color = DwellTheme.colors.dwellNewPink
            )
        }
    }
}
