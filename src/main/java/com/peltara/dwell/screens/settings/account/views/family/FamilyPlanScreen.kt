/*
 * Renders the family-plan settings screen from a view model whose state is collected into Compose,
 * so the screen redraws each time that state changes. A fixed header sits above a body chosen by
 * the state: a loading view, an error view with retry, or the plan details. Back and retry go to
 * the view model, while the manage and invite actions go to callbacks passed in by the caller.
 * With a subscription present, the details show seat usage with an invite action, followed by a
 * manage-plan row. A snackbar host is layered over the bottom of the screen.
 */
package com.peltara.dwell.screens.settings.account.views.family

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.model.FamilyPlanScreenState
import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel
import com.peltara.dwell.screens.settings.account.views.account.AccountSettingsItem
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun FamilyPlanScreen(
    viewModel: FamilyPlanViewModel,
    onManageFamilyClick: () -> Unit,
    onInviteMemberClick: (String) -> Unit
) {
    val pageTitle = stringResource(id = R.string.family_plan)

    // remember keeps the same host state across recompositions instead of making a new one on each
    // pass.
    val snackbarHostState = remember { SnackbarHostState() }

    // Collection pauses while the lifecycle is below STARTED, so the flow is not read while the
    // screen is in the background.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellColor.background.toColor()), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header, loading and error views all route back presses to the same closeScreen
            // call.
            NavHeader(pageTitle, ShowCaseBackground.RegularBG, onBackClick = {
                viewModel.closeScreen()
            }, null)
            // Binding the delegated value to a local lets Kotlin smart-cast it, which
            // state.message and state.familySubscription need below.
            when (val state = viewState) {
                is FamilyPlanScreenState.Loading -> {
                    ContainerDetailsLoadingScreen(onBackClick = {
                        viewModel.closeScreen()
                    })
                }
                is FamilyPlanScreenState.Error -> {
                    // Retry only calls getScreenData; the screen then shows whatever state the
                    // view model publishes next.
                    ContainerDetailsErrorScreen(
                        errorMsg = state.message,
                        onBackClick = {
                            viewModel.closeScreen()
                        }, retryAction = {
                            viewModel.getScreenData()
                        })
                }
                is FamilyPlanScreenState.Success -> {
                   // A success with no subscription is shown as a plain message rather than an
                   // error, with no retry or manage actions.
                   if(state.familySubscription == null){
                       Box(modifier = Modifier.fillMaxSize()){
                           Text(text = stringResource(id = R.string.no_family_plan_found),
                               color = DwellColor.label.toColor(),
                               fontSize = 16.sp,
                               fontWeight = FontWeight.W500)
                       }
                   }
                    else{
                       // Missing counts fall back to 0, so null taken and 5 total shows 0 of 5
                       // seats, and two nulls show 0 of 0.
                       val seatsTaken = state.familySubscription.seatsTaken ?: 0
                       val totalSeats = state.familySubscription.totalSeats ?: 0
                       FamilyView(
                           modifier = Modifier
                               .padding(16.dp)
                               .fillMaxWidth(),
                           seatsTaken = seatsTaken,
                           seatsTotal = totalSeats,
                           onInviteMemberClick = {
                               state.familySubscription.shareLink?.let {
                                   // The callback gets the share link only when it is non-null;
                                   // with no link, tapping invite does nothing.
                                   onInviteMemberClick(it)
                               }
                           }
                       )
                       // The manage row sits in a separate rounded grouped-cell card, 38dp below
                       // the seat view.
                       Column(
                           modifier = Modifier
                               .padding(start = 16.dp, top = 38.dp, end = 16.dp)
                               .background(
                                   DwellColor.groupedCellBackground.toColor(),
                                   RoundedCornerShape(10.dp)
                               ),
                           horizontalAlignment = Alignment.CenterHorizontally
                       ) {
                           AccountSettingsItem(
                               modifier = Modifier.fillMaxWidth(),
                               title = stringResource(id = R.string.manage_family_plan),
                               onClick = {
                                   onManageFamilyClick()
                               },
                           )
                       }

                   }
                }
            }
        }
        // Declared after the Column inside the Box, the host is drawn on top of the content and
        // pinned to the bottom center.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(
            Alignment.BottomCenter))
    }
}
