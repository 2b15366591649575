package com.peltara.dwell.screens.settings.compose.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaViewModel
import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel

// Effect handlers that wire view model events (close, navigation, subscription
// and Yoto share requests) to the nav controller and the settings callback.

@Composable
private fun HandleAlexaViewModelEvents(
    alexaViewModel: AlexaViewModel,
    navController: NavHostController,
    navCallback: SettingsNavCallback,
) {
    // Keyed on the view model so a new instance disposes the old observers and registers fresh
    // ones; observeForever ignores lifecycle, so onDispose is the only place they are removed.
    DisposableEffect(key1 = alexaViewModel) {
        // Pops on every emission, whatever the Boolean value is.
        val closeObserver = Observer<Boolean> { closeScreen ->
            navController.popBackStack()
        }
        alexaViewModel.closeScreen.observeForever(closeObserver)

        onDispose {
            // Without this removal the observer would keep the nav controller and view model
            // reachable after the screen leaves composition.
            alexaViewModel.closeScreen.removeObserver(closeObserver)
        }
    }
}

@Composable
private fun HandleChangeUserInfoViewModelEvents(
    viewModel: ChangeUserInfoViewModel,
    navController: NavHostController,
) {
    DisposableEffect(key1 = viewModel) {
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        viewModel.closeScreen.observeForever(closeObserver)

        onDispose {
            viewModel.closeScreen.removeObserver(closeObserver)
        }
    }
}

@Composable
private fun HandleFamilyPlanViewModelEvents(
    viewModel: FamilyPlanViewModel,
    navController: NavHostController,
    navCallback: SettingsNavCallback,
) {
    DisposableEffect(key1 = viewModel) {
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        // Null actions are skipped, so clearing the LiveData to null causes no navigation.
        val navObserver = Observer<NavigationActon?> { action ->
            action?.let { navCallback.handleNavigationAction(it) }
        }

        viewModel.closeScreen.observeForever(closeObserver)
        viewModel.navActions.observeForever(navObserver)

        onDispose {
            viewModel.closeScreen.removeObserver(closeObserver)
            viewModel.navActions.removeObserver(navObserver)
        }
    }
}

@Composable
private fun HandleSubscriptionsViewModelEvents(
    viewModel: SubscriptionsViewModel,
    navController: NavHostController,
    navCallback: SettingsNavCallback,
    context: Context,
) {
    DisposableEffect(key1 = viewModel) {
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        val navObserver = Observer<NavigationActon?> { action ->
            action?.let { navCallback.handleNavigationAction(it) }
        }
        val manageObserver = Observer<Boolean> {
            // Read at the moment the event fires, not when the effect starts, so it reflects the
            // current subscription state.
            val intent = viewModel.manageSubsIntentData()
            // Without an active subscription the event is dropped and nothing opens.
            if (intent.hasActiveSub) {
                navCallback.openManageSubscription(intent.isGoogleSub)
            }
        }

        viewModel.closeScreen.observeForever(closeObserver)
        viewModel.navActions.observeForever(navObserver)
        // All three observers go on together and come off together in onDispose; each added stream
        // needs a matching removal there.
        viewModel.openManageSubscriptionEvent.observeForever(manageObserver)

        onDispose {
            viewModel.closeScreen.removeObserver(closeObserver)
            viewModel.navActions.removeObserver(navObserver)
            viewModel.openManageSubscriptionEvent.removeObserver(manageObserver)
        }
    }
}

@Composable
private fun HandleYotoViewModelEvents(
    viewModel: YotoViewModel,
    navController: NavHostController,
    navCallback: SettingsNavCallback,
    context: Context,
) {
    DisposableEffect(key1 = viewModel) {
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        val navObserver = Observer<NavigationActon?> { action ->
            action?.let { navCallback.handleNavigationAction(it) }
        }
        // The first value is a success flag and the second is the text to share.
        val rssObserver = Observer<Pair<Boolean, String>> { pair ->
            val success = pair.first
            val message = pair.second
            // A failed fetch produces no share sheet, so any failure feedback has to come from
            // elsewhere.
            if (success) {
                navCallback.shareText(
                    message,
                    context.getString(R.string.dwell_plus_yoto),
                )
            }
        }

        viewModel.closeScreen.observeForever(closeObserver)
        viewModel.navActions.observeForever(navObserver)
        viewModel.rssFetchedEvent.observeForever(rssObserver)

        onDispose {
            viewModel.closeScreen.removeObserver(closeObserver)
            viewModel.navActions.removeObserver(navObserver)
            viewModel.rssFetchedEvent.removeObserver(rssObserver)
        }
    }
}
