/*
 * Shows the onboarding screen that tells the user they still get a number of days of full access
 * without a trial card. NoTrialCardScreenView collects the view model's state with lifecycle
 * awareness and shows one of three bodies: a loading screen, an error screen with retry, or
 * NoTrialCardContent once the day count is known. In the loading and error states, back goes to
 * the view model's closeScreen, while the content's button calls the caller's closeListener. The
 * preview renders only the content, inside the app theme.
 */
package com.peltara.dwell.screens.onboarding.no_trial_card

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily

/**
 * Lays out the success body: image, headline, body text, then a full-width button. days fills the
 * format placeholder of both strings, so with days = 14 each string shows 14.
 */
@Composable
fun NoTrialCardContent(
    days: Int,
    closeListener: () -> Unit
) {
    // Read once so every child draws from the same theme palette.
    val colors = DwellTheme.colors
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colors.background)
    ) {
    // The column scrolls so that content taller than the screen stays reachable. The 62dp bottom
    // padding keeps the button off the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 62.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.no_card_trial_icon),
            contentDescription = "No Trial Card Image",
            modifier = Modifier
                .height(363.dp)
                .fillMaxWidth()
                .padding(top = 32.dp)
        )

        // This spacer has no height of its own, so its 30dp comes only from the top padding.
        Spacer(
            modifier = Modifier.padding(top = 30.dp)
        )
        Text(
            stringResource(
                R.string.we_re_still_giving_you_s_days_of_full_access,
                days
            ),
            modifier = Modifier.padding(horizontal = 14.dp),
            color = colors.label,
            fontSize = 28.sp,
            fontStyle = FontStyle.Italic,
            fontFamily = selfModernFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            stringResource(R.string.enjoy_s_days_on_us, days),
            modifier = Modifier.padding(horizontal = 14.dp),
            color = colors.secondaryLabel,
            fontSize = 16.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Start
        )
        // This spacer has weight 1f and sits between the body text and the button, so any spare
        // height the column gives out goes here.
        Spacer(modifier = Modifier.weight(1f))
        // The button uses the theme's pink container colour, and a tap forwards to closeListener.
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.dwellNewPink,
            ),
            onClick = { closeListener() },
            modifier = Modifier
                .padding(top = 0.dp)
                .height(48.dp)
                .fillMaxWidth()
                .padding(top = 0.dp)
        ) {

        }
    }
    }
}

@Composable
fun NoTrialCardScreenView(viewModel: NoTrialCardViewModel, closeListener: () -> Unit) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // viewState is a delegated property, so Kotlin cannot smart-cast it. That is why the branches
    // below cast it explicitly to read message and days.
    when (viewState) {
        is NoTrialScreenState.Loading  -> {
            ContainerDetailsLoadingScreen(
                onBackClick = { viewModel.closeScreen() }
            )
        }

        is NoTrialScreenState.Error -> {
            // Retry asks the view model to load again, and back asks it to close.
            ContainerDetailsErrorScreen(
                errorMsg = (viewState as NoTrialScreenState.Error).message,
                onBackClick = { viewModel.closeScreen() },
                retryAction = { viewModel.loadData() }
            )
        }

        is NoTrialScreenState.Success -> {
            // Success carries the day count used by both texts in the content.
            NoTrialCardContent(
                days = (viewState as NoTrialScreenState.Success).days,
                closeListener = { closeListener() }
            )
        }
    }
}

/**
 * The preview uses a 393×852 dp frame with days fixed at 14 and a no-op close listener.
 */
@Preview(showBackground = true, widthDp = 393, heightDp = 852)
@Composable
fun NoTrialCardScreenView_Preview() {
    DwellComposeTheme {
        NoTrialCardContent(
            days = 14,
            closeListener = {}
        )
    }
}
