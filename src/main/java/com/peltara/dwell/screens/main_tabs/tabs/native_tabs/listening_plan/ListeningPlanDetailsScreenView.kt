/*
 * Draws the listening plan details screen from the view model's plan state, showing a loading
 * screen, an error screen or the plan content. State comes in through lpViewState. Every user
 * action here goes back to ListeningPlanViewModel, which updates that same flow, so the screen
 * redraws on its own. The main activity's view model is only passed down to the content.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.BlurHashBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanV4ViewState
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ListeningPlanDetailsView(
    model: ListeningPlanViewModel,
    mainModel: MainActivityViewModel
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state and the latest value is shown on return.
    val state by model.lpViewState.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
    ) {
        // Binding the state to s lets each branch use the fields of its smart-cast subtype, such
        // as message and background.
        when (val s = state) {
            is ListeningPlanV4ViewState.Loading -> {
                ContainerDetailsLoadingScreen(
                    onBackClick = { model.closeScreen() }
                )
            }

            is ListeningPlanV4ViewState.FetchError -> {
                // Retry calls load(), which first sets the state back to Loading, so this error
                // screen gives way to the loading screen until the next result arrives.
                ContainerDetailsErrorScreen(
                    errorMsg = s.message,
                    onBackClick = { model.closeScreen() },
                    retryAction = { model.load() }
                )
            }

            is ListeningPlanV4ViewState.Success -> {

                // Box stacks its children in order, so this background is drawn first and the
                // Column below is laid over it. Only a BlurHashBG gets an image; any other
                // background falls back to the plain theme color.
                when(val bg = s.background) {
                    is ShowCaseBackground.BlurHashBG -> {
                        BlurHashBackground(
                            blurHashBitmap = bg.image,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    else -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(DwellColor.background.toColor())
                        )
                    }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ListeningPlanContent(
                        state = s,
                        viewModel = model,
                        mainActivityViewModel = mainModel
                    )
                }
            }
        }
    }
}
