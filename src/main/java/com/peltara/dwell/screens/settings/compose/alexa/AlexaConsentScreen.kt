/*
 * Shows a consent page for linking Alexa and turns view-model state into UI and one-off side
 * effects. AlexaConsentScreen collects the view model's uiState and passes it to the stateless
 * AlexaConsentContent. Button and back-arrow clicks go back to the view model as allow() or
 * deny(). A LaunchedEffect keyed on the state handles Redirect by opening the URL in an external
 * activity and then calling deny(). It handles Error by showing a toast and then calling
 * resetUiState(). The three previews render the Content, Loading and ShowPaywall states with no-op
 * callbacks.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Stateless layout that draws from the state and callbacks passed in, so previews can render it
 * without a view model. Everything above the bottom section is the same in every state, and only
 * the when block changes with uiState.
 */
@Composable
private fun AlexaConsentContent(
    uiState: AlexaConsentUiState,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.interfaceBackgroundColor.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's back action is wired to onDenyClick, so leaving through the header has the
        // same effect as pressing the deny button.
        NavHeader(
            title = stringResource(R.string.alexa_consent_title),
            background = ShowCaseBackground.RegularBG,
            onBackClick = onDenyClick,
            null
        )
        // The inner column scrolls vertically so that the logos, text and buttons stay reachable
        // when they are taller than the screen, for example with long translated strings.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // Logo row
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_dwell_icon_pink),
                    contentDescription = stringResource(R.string.peltara),
                    modifier = Modifier.size(90.dp),
                )

                Spacer(modifier = Modifier.width(12.dp))

                Image(
                    painter = painterResource(id = R.drawable.amazonalexa),
                    contentDescription = stringResource(R.string.alexa),
                    modifier = Modifier.size(76.dp),
                )

            }

            Spacer(modifier = Modifier.height(24.dp))

            // Main message
            Text(
                text = stringResource(R.string.alexa_consent_description),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = DwellColor.interfacePrimaryTextColor.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.alexa_consent_detail),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Loading replaces the buttons with a spinner, so neither Allow nor Deny can be
            // pressed while it shows. ShowPaywall shows only a message, leaving the header back
            // arrow as the only way out. Every other state, including Content, Redirect and Error,
            // falls into else and shows both buttons.
            when (uiState) {
                is AlexaConsentUiState.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = DwellColor.dwellNewPink.toColor()
                    )
                }
                is AlexaConsentUiState.ShowPaywall -> {
                    Text(
                        text = stringResource(R.string.alexa_consent_subscription_required),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                else -> {
                    // The filled button is the only place in this layout that calls onAllowClick.
                    Button(
                        onClick = onAllowClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .height(50.dp),
                        shape = RoundedCornerShape(25.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = DwellColor.dwellNewPink.toColor()
                        )
                    ) {
                        Text(text = stringResource(R.string.alexa_consent_allow), fontSize = 16.sp, fontWeight = FontWeight.W600)
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // This button shares onDenyClick with the header's back action.
                    OutlinedButton(
                        onClick = onDenyClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .height(50.dp),
                        shape = RoundedCornerShape(25.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.alexa_consent_deny),
                            color = DwellColor.secondaryLabel.toColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Stateful entry point that connects the view model to AlexaConsentContent and runs the side
 * effects that some states request.
 */
@Composable
fun AlexaConsentScreen(viewModel: AlexaConsentViewModel) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // so state updates are not collected while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The effect restarts whenever uiState changes to a value that is not equal to the previous
    // one. An equal value emitted again does not rerun it, so the same Redirect or Error is not
    // handled twice.
    LaunchedEffect(uiState) {
        when (val current = uiState) {
            is AlexaConsentUiState.Redirect -> {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the
                    // composition's context is not an Activity.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(current.url)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Unable to complete authorization.", Toast.LENGTH_LONG).show()
                }
                // deny() runs after the launch attempt whether or not it succeeded, so each
                // Redirect is followed by exactly one call to deny().
                viewModel.deny()
            }
            is AlexaConsentUiState.Error -> {
                // The toast shows the message carried by the Error state as it is.
                Toast.makeText(context, current.message, Toast.LENGTH_LONG).show()
                // resetUiState() is called after the toast so the view model can move out of
                // Error.
                viewModel.resetUiState()
            }
            else -> {}
        }
    }

    // Both callbacks are lambdas that call the view model, so clicks are forwarded to allow() and
    // deny() unchanged.
    AlexaConsentContent(
        uiState = uiState,
        onAllowClick = { viewModel.allow() },
        onDenyClick = { viewModel.deny() }
    )
}

/**
 * Renders the default state, where both the allow and deny buttons are visible.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AlexaConsentScreenContentPreview() {
    MaterialTheme {
        AlexaConsentContent(
            uiState = AlexaConsentUiState.Content,
            onAllowClick = {},
            onDenyClick = {}
        )
    }
}

/**
 * Renders the spinner in place of the buttons.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AlexaConsentScreenLoadingPreview() {
    MaterialTheme {
        AlexaConsentContent(
            uiState = AlexaConsentUiState.Loading,
            onAllowClick = {},
            onDenyClick = {}
        )
    }
}

/**
 * Renders the subscription message with no buttons.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AlexaConsentScreenPaywallPreview() {
    MaterialTheme {
        AlexaConsentContent(
            uiState = AlexaConsentUiState.ShowPaywall,
            onAllowClick = {},
            onDenyClick = {}
        )
    }
}
