/*
 * Shows the account's subscriptions as a scrolling list, split into an active section and an
 * inactive section, each with a header row. It reads its state from the view model's flows and
 * sends each row action back through onActionClick. A loading overlay, an error dialog, a
 * confirmation dialog and a snackbar are stacked above the list. Messages from the view model's
 * notification flow are shown as snackbars. The confirmation dialog is closed by setting
 * showConfirmation to null.
 */
package com.peltara.dwell.screens.settings.account.views.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.compose.rememberSnackbarController
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SubscriptionsScreen(
    viewModel: SubscriptionsViewModel,
) {
    val title = stringResource(id = R.string.subscription)
    // collectAsState recomposes the screen on each new list, so the active and inactive split
    // below is recomputed from the latest value.
    val subscriptions by viewModel.subscriptions.collectAsState()
    val showLoading by viewModel.showLoading.collectAsState()
    val showConfirmation by viewModel.showConfirmation.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    // remember keeps one host across recompositions, so a snackbar that is showing or queued is
    // not dropped when state changes.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val scope = rememberCoroutineScope()
    val snackbarManager = rememberSnackbarController(snackbarHostState, scope)

    // With a Unit key, collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recomposition does not restart it, so no notification is collected twice.
    LaunchedEffect (key1 = Unit) {
        viewModel.notificationSharedFlow.collect {
            if (it.isNullOrEmpty()) return@collect
            snackbarManager.showMessage(it)
        }
    }

    // Box draws its children in order, so the overlay, dialogs and snackbar declared after the
    // Column appear on top of the list.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor()),
        ) {
            NavHeader(
                title = title,
                background = ShowCaseBackground.RegularBG,
                onBackClick = { viewModel.closeScreen() },
                null,
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Every subscription goes into exactly one list. For example, with three
                // subscriptions of which two are active, the list shows a header and two rows,
                // then a header and one row.
                val activeSubs = subscriptions.filter { it.isActive }
                val inactiveSubs = subscriptions.filter { !it.isActive }

                // A section's header is emitted only when that section has rows, so an empty
                // subscription list renders nothing below the nav header.
                if (activeSubs.isNotEmpty()) {
                    item {
                        Text(stringResource(R.string.active_subscriptions))
                    }
                    // Keys must be unique across the whole LazyColumn, not just within one
                    // section, so the same id in both sections makes Compose throw.
                    items (
                        count = activeSubs.size,
                        key = { index -> activeSubs[index].id },
                        contentType = { null },
                    ) { index ->
                        val item = activeSubs[index]
                        // The primary and secondary callbacks both forward to onActionClick. The
                        // view model can tell them apart only by the action value it receives.
                        SubscriptionView(
                            modifier = Modifier.fillMaxWidth(),
                            data = item,
                            onActionClick = { action ->
                                viewModel.onActionClick(item, action)
                            },
                            onSecondaryActionClick = { action ->
                                viewModel.onActionClick(item, action)
                            },
                        )
                    }
                }

                if (inactiveSubs.isNotEmpty()) {
                    item {
                        Text(stringResource(R.string.inactive_subscriptions))
                    }
                    items (
                        count = inactiveSubs.size,
                        key = { index -> inactiveSubs[index].id },
                        contentType = { null },
                    ) { index ->
                        val item = inactiveSubs[index]
                        SubscriptionView(
                            modifier = Modifier.fillMaxWidth(),
                            data = item,
                            onActionClick = { action ->
                                viewModel.onActionClick(item, action)
                            },
                            onSecondaryActionClick = { action ->
                                viewModel.onActionClick(item, action)
                            },
                        )
                    }
                }
            }
        }

        // Loading Overlay
        if (showLoading) {
            // The translucent surface covers the whole screen for as long as showLoading is true,
            // dimming the list underneath.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        // Error Dialog
        if (errorMessage != null) {
            // The dismiss handler does nothing and there are no buttons, so this dialog closes
            // only when the view model sets errorMessage back to null.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = {},
                title = { Text(stringResource(R.string.error)) },
                text = { Text(errorMessage ?: "") },
            )
        }

        // Confirmation Dialog
        showConfirmation?.let { confirmation ->
            AlertDialog(
                onDismissRequest = { viewModel.showConfirmation.value = null },
                confirmButton = {
                    TextButton(onClick = { viewModel.onConfirmLeave(confirmation.isFamily) }) {
                        // The click passes only isFamily to onConfirmLeave and leaves
                        // showConfirmation as it is, so the view model decides whether the dialog
                        // closes.
                        Text(confirmation.buttonLabel)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.showConfirmation.value = null }) {
                        // The label comes from the platform's cancel string rather than an app
                        // resource.
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(confirmation.title) },
                text = { Text(confirmation.message) },
            )
        }

        // The host is aligned to the bottom centre of the Box and drawn last, so snackbars appear
        // above the list and the loading overlay.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
