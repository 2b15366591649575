package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentUiState
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaUiState
import com.peltara.dwell.screens.settings.compose.alexa.AlexaViewModel

// Composables that route account and Alexa view-model events to navigation and callbacks.
@Composable
private fun HandleAccountViewModelEvents(
    model: AccountViewModel,
    controller: NavHostController,
    callback: SettingsNavCallback
) {
    // Observers are added with observeForever, so they fire regardless of lifecycle; onDispose
    // must remove each one or they keep the controller and callback alive after this screen leaves
    // composition.
    DisposableEffect(model) {
        // The emitted Boolean is ignored; any emission pops the back stack.
        val closeScreenObserver = Observer<Boolean> { controller.popBackStack() }
        val logoutDisclaimerObserver = Observer<Boolean> { callback.showLogoutDialog{ model.processLogOutWithoutDisclaimer() }}
        val accountDeletedObserver = Observer<Boolean> { controller.popBackStack() }
        // An empty string is skipped, so emitting "" produces no alert.
        val deleteErrorObserver = Observer<String> { error ->
            if (error.isNotEmpty()) {
                callback.showAlert("Error", error)
            }
        }

        model.closeScreen.observeForever(closeScreenObserver)
        model.logoutDisclaimer.observeForever(logoutDisclaimerObserver)
        model.accountDeleted.observeForever(accountDeletedObserver)
        model.deleteError.observeForever(deleteErrorObserver)

        onDispose {
            model.closeScreen.removeObserver(closeScreenObserver)
            model.logoutDisclaimer.removeObserver(logoutDisclaimerObserver)
            model.accountDeleted.removeObserver(accountDeletedObserver)
            model.deleteError.removeObserver(deleteErrorObserver)
        }
    }
}

@Composable
private fun HandleAlexaConsentViewModelEvents(
    model: AlexaConsentViewModel,
    controller: NavHostController,
    callback: SettingsNavCallback
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on the state, so the block reruns only when uiState changes; a repeated equal
    // ShowPaywall value does not show the dialog again.
    LaunchedEffect(uiState) {
        if (uiState is AlexaConsentUiState.ShowPaywall) {
            callback.handleNavigationAction(
                NavigationActon(
                    NavigationCase.SHOW_LOCKED_DIALOG,
                    "integrations"
                )
            )
            // The consent screen is popped after the locked dialog is requested, so returning from
            // the dialog does not land back on the paywall state.
            controller.popBackStack()
        }
    }

    DisposableEffect(model) {
        val closeScreenObserver = Observer<Boolean> { controller.popBackStack() }
        model.closeScreen.observeForever(closeScreenObserver)
        onDispose { model.closeScreen.removeObserver(closeScreenObserver) }
    }
}

@Composable
private fun HandleAlexaViewModelEvents(
    model: AlexaViewModel,
    controller: NavHostController,
    callback: SettingsNavCallback
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(uiState) {
        if (uiState is AlexaUiState.ShowPaywall) {
            callback.handleNavigationAction(
                NavigationActon(
                    NavigationCase.SHOW_LOCKED_DIALOG,
                    "integrations"
                )
            )
            // Resetting the state clears ShowPaywall, so a later ShowPaywall is a change that
            // triggers the dialog again.
            model.resetUiState()
        }
    }

    // The helper receives this DisposableEffectScope so it can return the disposal result that
    // removes its observers.
    DisposableEffect(model) { alexaViewModelEventsEffect(model, controller, this) }
}
