/*
 * Renders the Alexa linking page from two view-model flows and turns one-shot UI states into side
 * effects. The isLinked and uiState flows are collected with lifecycle awareness and drive both
 * the layout and a LaunchedEffect. That effect handles OpenAlexaApp by opening the app link or a
 * web fallback, and Error by showing a toast, then calls resetUiState. Unlinking goes through a
 * local confirmation dialog before model.unlinkAccount runs. The layout is a fixed NavHeader above
 * a scrollable column of sections.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.ext.openWebsite
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Full-screen Alexa integration page: header + description, link/unlink action button,
 * sample voice commands, and help links.
 */
@Composable
fun AlexaScreen(model: AlexaViewModel) {
    val isLinked by model.isLinked.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Dialog visibility is held only in composition through remember, not in the view model, so it
    // is not kept if the composable is recreated.
    var showUnlinkDialog by remember { mutableStateOf(false) }

    // The effect is keyed on uiState, so it restarts on each state change; Loading and any other
    // state fall into the empty else branch.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is AlexaUiState.OpenAlexaApp -> {
                // getPackageInfo throws when the package is absent; catching every Exception means
                // any lookup failure counts as not installed and leads to the web fallback.
                val installed = try {
                    // From API 33 the PackageInfoFlags overload is used, and older releases take
                    // the deprecated int flags form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        context.packageManager.getPackageInfo("com.amazon.dee.app", PackageManager.PackageInfoFlags.of(0))
                    else
                        @Suppress("DEPRECATION")
                        context.packageManager.getPackageInfo("com.amazon.dee.app", 0)
                    true
                } catch (_: Exception) {
                    false
                }
                if (installed) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(state.alexaAppUrl)
                        )
                        // LocalContext may not be an Activity, and starting an activity from a
                        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        // The Alexa app could not handle the link; fall back to the web login
                        context.openWebsite(state.lwaFallbackUrl)
                    }
                } else {
                    context.openWebsite(state.lwaFallbackUrl)
                }
                // Resetting after handling changes the effect key, so a later request with equal
                // values still counts as a new state and runs again.
                model.resetUiState()
            }
            is AlexaUiState.Error -> {
                // After the toast the state is reset the same way, so the message is shown once
                // per error.
                Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                model.resetUiState()
            }
            else -> {}
        }
    }

    // The dialog title reuses the confirm-button string, and only the confirm button calls
    // unlinkAccount; dismissing or cancelling just hides the dialog.
    if (showUnlinkDialog) {
        AlertDialog(
            onDismissRequest = { showUnlinkDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showUnlinkDialog = false
                    model.unlinkAccount()
                }) {
                    Text(
                        stringResource(R.string.dwell_plus_alexa_unlink_confirm)
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showUnlinkDialog = false }) {
                    Text(
                        stringResource(R.string.dwell_plus_alexa_unlink_cancel)
                    )
                }
            },
            title = {
                Text(
                    stringResource(R.string.dwell_plus_alexa_unlink_confirm)
                )
            },
            text = {
                Text(
                    stringResource(R.string.dwell_plus_alexa_unlink_message)
                )
            }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region NavBar
        NavHeader(
            title = stringResource(R.string.dwell_plus_alexa),
            background = ShowCaseBackground.RegularBG,
            onBackClick = { model.closeScreen() },
        )
        //endregion

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AlexaHeaderSection(isLinked = isLinked)
            // The button shows loading only while uiState is Loading. Link taps go straight to the
            // model, but unlink taps only open the confirmation dialog.
            AlexaActionButton(
                isLinked = isLinked,
                isLoading = uiState is AlexaUiState.Loading,
                onLinkClick = { model.linkAccount() },
                onUnlinkClick = { showUnlinkDialog = true }
            )
            Spacer(modifier = Modifier.height(32.dp))
            SampleCommandsSection()
            // Both help links open fixed pages in the browser through openWebsite and do not pass
            // through the view model.
            HelpLinksSection(
                onMoreCommandsClick = { context.openWebsite(ALEXA_COMMANDS_URL) },
                onNeedHelpClick = { context.openWebsite(ALEXA_HELP_URL) }
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * This points to the same help article as ALEXA_HELP_URL, plus a fragment that jumps to its
 * voice-commands section.
 */
private const val ALEXA_COMMANDS_URL =
    "https://help.reader.example/article/163-getting-started-with-alexa#Voice-Commands-You-Can-Say-wjk4N"
private const val ALEXA_HELP_URL =
    "https://help.reader.example/article/163-getting-started-with-alexa"
