/*
 * Shows the account settings screen, drawn from whichever state the view model's view-state flow
 * currently holds. The data request is started once when the screen enters composition, and the
 * error screen's retry calls the same request again. Loading and error states get full-screen
 * placeholders. The loaded state gets a header above a scrolling list of the user's name and
 * email, the settings rows and a delete-account link. Every row action is passed up to the
 * caller's callbacks, while each back press goes to the view model's closeScreen.
 */
package com.peltara.dwell.screens.settings.account.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.model.AccountScreenState
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The six click callbacks are only passed down or invoked as they stand, so the caller decides
 * what each action does.
 */
@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    onUpdateProfileClick: () -> Unit,
    onChangeEmailClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onManageSubscriptionClick: () -> Unit,
    onSubscriptionOnHoldClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    // Collection follows the lifecycle, so updates stop while the owner is below the started state
    // and resume after it.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    val title = stringResource(R.string.account)

    // Keyed on Unit, so the request runs when the screen enters composition and not on later
    // recompositions or state changes; it runs again only if the screen leaves composition and
    // comes back.
    LaunchedEffect(Unit) {
        viewModel.getScreenData()
    }

    // The delegated value is copied into a local so the branches can smart-cast it and read
    // message or the loaded fields.
    when (val state = viewState) {
        is AccountScreenState.Loading -> ContainerDetailsLoadingScreen(
            onBackClick = { viewModel.closeScreen() }
        )

        is AccountScreenState.Error -> ContainerDetailsErrorScreen(
            errorMsg = state.message,
            onBackClick = { viewModel.closeScreen() },
            retryAction = { viewModel.getScreenData() }
        )

        is AccountScreenState.Loaded -> {
            // The list's fillMaxSize inside this Column takes only the height left after the
            // header, because the header is measured first.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(DwellColor.background.toColor()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NavHeader(
                    title = title,
                    background = ShowCaseBackground.RegularBG,
                    onBackClick = { viewModel.closeScreen() },
                    null
                )

                // The 16dp padding surrounds the whole list, while spacedBy adds 16dp only between
                // items, not before the first or after the last.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The if guards only this one item call, so the on-hold banner is added only
                    // when the flag is set. Stable keys let the other items keep their identity as
                    // the banner comes and goes.
                    if (state.subscriptionOnHold)
                        item(key = "onHold") {
                            SubscriptionOnHoldView(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = onSubscriptionOnHoldClick
                            )
                        }
                    item(key = "userInfo") {
                        // The name is the two fields joined by a space, so a first name "Ana" with
                        // an empty last name shows "Ana " with a trailing space.
                        UserInfoView(
                            modifier = Modifier.fillMaxWidth(),
                            name = state.firstName + " " + state.lastName,
                            email = state.email
                        )
                    }

                    item(key = "settings") {
                        // showSubscriptions is a fixed false here, whatever the loaded state
                        // holds.
                        AccountSettingsColumn(
                            modifier = Modifier.fillMaxWidth(),
                            showSubscriptions = false,
                            onUpdateProfileClick = onUpdateProfileClick,
                            onChangeEmailClick = onChangeEmailClick,
                            onChangePasswordClick = onChangePasswordClick,
                            onManageSubscriptionClick = onManageSubscriptionClick
                        )
                    }

                    item(key = "deleteAccount") {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // clickable comes after wrapContentWidth and padding, so the tap
                            // target is the text's own width plus the 8dp above and below, not the
                            // full row.
                            Text(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(vertical = 8.dp)
                                    .clickable { onDeleteAccountClick() },
                                text = stringResource(R.string.delete_account),
                                color = DwellColor.warningColor.toColor(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
