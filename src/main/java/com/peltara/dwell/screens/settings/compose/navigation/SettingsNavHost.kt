/*
 * Builds the settings area as one navigation graph: a main list, grouping screens that only list
 * links, and detail screens, each bound to a type-safe SettingsRoute. Taps either push a route on
 * the shared controller, set a dialog state, or go out through SettingsNavCallback, which owns
 * everything outside this graph such as closing settings, alerts, sharing and the browser. Detail
 * screens get their view model from Koin, and a matching private handler turns that view model's
 * LiveData or StateFlow events into pops, callback calls or shares. Reminder editing passes its
 * full data through ReminderNavigationHelper, while the route carries only simple ids and flags.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.peltara.dwell.R
import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel
import com.peltara.dwell.screens.settings.account.views.ChangeEmailScreen
import com.peltara.dwell.screens.settings.account.views.ChangePasswordScreen
import com.peltara.dwell.screens.settings.account.views.UpdateProfileScreen
import com.peltara.dwell.screens.settings.account.views.account.AccountScreen
import com.peltara.dwell.screens.settings.account.views.family.FamilyPlanScreen
import com.peltara.dwell.screens.settings.account.views.subscription.SubscriptionsScreen
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsView
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsViewModel
import com.peltara.dwell.screens.settings.compose.about.AboutDwellScreen
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentScreen
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentUiState
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaScreen
import com.peltara.dwell.screens.settings.compose.alexa.AlexaUiState
import com.peltara.dwell.screens.settings.compose.alexa.AlexaViewModel
import com.peltara.dwell.screens.settings.compose.appearance.AppearanceSettingsScreen
import com.peltara.dwell.screens.settings.compose.integrations.IntegrationsScreen
import com.peltara.dwell.screens.settings.compose.integrations.IntegrationsViewModel
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.DwellSettingsViewModel
import com.peltara.dwell.screens.settings.compose.main.ui.model.SettingsNavigationCallbacks
import com.peltara.dwell.screens.settings.compose.main.ui.view.SectionItem
import com.peltara.dwell.screens.settings.compose.main.ui.view.SettingsMainScreen
import com.peltara.dwell.screens.settings.compose.main.ui.view.SettingsSectionScreen
import com.peltara.dwell.screens.settings.compose.music.DefaultMusicViewModel
import com.peltara.dwell.screens.settings.compose.reminders.ReminderNavigationHelper
import com.peltara.dwell.screens.settings.compose.reminders.RemindersListScreen
import com.peltara.dwell.screens.settings.compose.reminders.RemindersListViewModel
import com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderSettingsScreen
import com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderSettingsViewModel
import com.peltara.dwell.screens.settings.compose.web.WebViewScreen
import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel
import com.peltara.dwell.screens.settings.compose.yoto.ui.YotoScreenView
import com.peltara.dwell.screens.settings.listening_time.ListeningTimeScreen
import com.peltara.dwell.screens.settings.voice_music_settings.BackgroundMusicScreen

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the whole settings graph; passing navController lets a caller drive or inspect navigation
 * from outside, otherwise a controller is created and remembered here. The dialog state declared
 * below is shared by the main list, whose callbacks set it, and by the SettingsDialogs call after
 * the NavHost, which renders it above whatever destination is showing.
 */
@Composable
fun SettingsNavHost(
    modifier: Modifier = Modifier,
    callback: SettingsNavCallback,
    navController: NavHostController? = null
) {
    // A caller-supplied controller wins; the remembered one is used only when the argument is
    // null.
    val controller = navController ?: rememberNavController()
    // Host-level dialog state; the section destinations below declare their own dialog variable,
    // so their dialogs never touch this one.
    var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
    // Captured once at host level and reused by every destination below for string lookups and
    // starting activities.
    val context = LocalContext.current
    // Forward navigation slides in from the right; back navigation slides in from the left
    val enter = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideInHorizontally(initialOffsetX = { it }) } }
    // The lambdas are remembered so NavHost receives the same instances on every recomposition;
    // the offset lambdas get the full width, so on a 1080-pixel host a pushed screen starts at x =
    // 1080 while the outgoing one ends at x = -1080, and a pop swaps the signs.
    val exit = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideOutHorizontally(targetOffsetX = { -it }) } }
    val popEnter = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideInHorizontally(initialOffsetX = { -it }) } }
    val popExit = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideOutHorizontally(targetOffsetX = { it }) } }

    // Main is the root of the back stack, so every other destination is reached by navigate and
    // left by popBackStack.
    NavHost(
        navController = controller,
        startDestination = SettingsRoute.Main,
        modifier = modifier.fillMaxSize(),
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        composable<SettingsRoute.Main> {
            // Main is the root entry, so back here hands off to closeSettings rather than to the
            // activity's default back handling.
            BackHandler(onBack = { callback.closeSettings() })
            // Rebuilt on each composition of Main; entries that open a dialog only change the
            // host-level dialog state, entries that push a route call navigate, and the rest go
            // through the callback.
            val callbacks = SettingsNavigationCallbacks(
                onCloseClick = { callback.closeSettings() },
                onAccountClick = { controller.navigate(SettingsRoute.Account) },
                onSubscriptionsClick = { controller.navigate(SettingsRoute.Subscriptions()) },
                onVoiceClick = { dialog = SettingsDialog.VoiceAndVersions },
                onMusicClick = { controller.navigate(SettingsRoute.DefaultMusic) },
                onAppearanceClick = { controller.navigate(SettingsRoute.Appearance) },
                onAnnouncementSettingsClick = { controller.navigate(SettingsRoute.AnnouncementSettings) },
                onNotificationsClick = { controller.navigate(SettingsRoute.RemindersList) },
                onListeningTimeClick = { controller.navigate(SettingsRoute.ListeningTime) },
                onAlexaClick = { controller.navigate(SettingsRoute.Alexa) },
                onYotoClick = { controller.navigate(SettingsRoute.Yoto) },
                onCopyrightsClick = { dialog = SettingsDialog.CopyRights },
                onAboutApocryphaClick = { dialog = SettingsDialog.AboutApocrypha },
                onAboutDwellClick = { controller.navigate(SettingsRoute.AboutDwell) },
                onHelpClick = { controller.navigate(SettingsRoute.help()) },
                onPrivacyClick = { controller.navigate(SettingsRoute.privacyPolicy()) },
                onTermsClick = { controller.navigate(SettingsRoute.termsOfService()) },
                onReportBugClick = {},
                onFeedbackClick = {},
                onDebugSettingsClick = {
                    callback.onDebugSettingsClick()
                },
                onWhatsNewClick = {
                    callback.showWhatsNew()
                },
                onAppPersonalizationClick = { controller.navigate(SettingsRoute.AppPersonalization) },
                onIntegrationsClick = { controller.navigate(SettingsRoute.IntegrationsList) },
                onSupportClick = { controller.navigate(SettingsRoute.SupportSection) },
                onAboutClick = { controller.navigate(SettingsRoute.AboutSection) },
                onLegalClick = { controller.navigate(SettingsRoute.LegalSection) },
                onSignOutClick = {
                    callback.showLogoutDialog { EventSender.INSTANCE.post(LogoutEvent(true)) }
                }
            )
            // The debug handler is passed both inside callbacks and as its own argument; both
            // refer to the same lambda.
            SettingsMainScreen(
                callbacks = callbacks,
                onDebugSettingsClick = callbacks.onDebugSettingsClick
            )
        }

        composable<SettingsRoute.AppPersonalization> {
            // A plain remember, so this dialog resets to None whenever this entry leaves
            // composition, for example after navigating forward and coming back.
            var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
            // Scoped to the activity rather than the back stack entry
            val vm: DwellSettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
            // Strings are read through the host context on each composition rather than through
            // stringResource.
            val title = context.getString(R.string.app_personalization)
            val items = listOf(
                SectionItem(context.getString(R.string.version_and_voice_preferences)) { dialog = SettingsDialog.VoiceAndVersions },
                SectionItem(context.getString(R.string.ps_background_music)) { controller.navigate(SettingsRoute.DefaultMusic) },
                SectionItem(context.getString(R.string.settings_appearance)) { controller.navigate(SettingsRoute.Appearance) },
                SectionItem(context.getString(R.string.settings_reminders)) { controller.navigate(SettingsRoute.RemindersList) },
                SectionItem(context.getString(R.string.settings_announcement)) { controller.navigate(SettingsRoute.AnnouncementSettings) },
            )
            // The trailing lambda is the screen's back action and pops only this entry.
            SettingsSectionScreen(title, items) { controller.popBackStack() }
            SettingsDialogs(
                dialog = dialog,
                onDismiss = { dialog = SettingsDialog.None },
            )
        }

        composable<SettingsRoute.IntegrationsList> {
            // With no owner given, koinViewModel uses the current back stack entry, so this view
            // model lives exactly as long as the IntegrationsList entry.
            val integrationsVm: IntegrationsViewModel = koinViewModel()
            IntegrationsScreen(
                viewModel = integrationsVm,
                onShowAlexa = { controller.navigate(SettingsRoute.Alexa) },
                onShowYoto = { controller.navigate(SettingsRoute.Yoto) },
                onBack = { controller.popBackStack() }
            )
        }

        composable<SettingsRoute.SupportSection> {
            // Scoped to the activity rather than the back stack entry
            val vm: DwellSettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
            val title = context.getString(R.string.support)
            val items = listOf(
                SectionItem(context.getString(R.string.help)) { controller.navigate(SettingsRoute.help()) },
                SectionItem(context.getString(R.string.settings_report_bug)) { vm.generateReportBugIntent() },
                SectionItem(context.getString(R.string.settings_send_feedback)) { vm.generateFeedBackIntent() },
            )
            SettingsSectionScreen(title, items) { controller.popBackStack() }
        }

        composable<SettingsRoute.AboutSection> {
            var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
            val title = context.getString(R.string.about)
            val items = listOf(
                SectionItem(context.getString(R.string.about_dwell)) { controller.navigate(SettingsRoute.AboutDwell) },
                SectionItem(context.getString(R.string.about_apocrypha)) { dialog = SettingsDialog.AboutApocrypha },
            )
            SettingsSectionScreen(title, items) { controller.popBackStack() }
            SettingsDialogs(
                dialog = dialog,
                onDismiss = { dialog = SettingsDialog.None },
            )
        }

        composable<SettingsRoute.AboutDwell> {
            // Back pops this entry; the reach-out action leaves the app through a mail intent.
            AboutDwellScreen(
                onBackClick = { controller.popBackStack() },
                onReachOutClick = {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:hello@contact.example")
                    }
                    try {
                        // startActivity throws when no installed app can handle the intent; the
                        // catch keeps that tap from ending the activity.
                        context.startActivity(intent)
                    } catch (_: Exception) {
                    }
                },
            )
        }

        composable<SettingsRoute.LegalSection> {
            var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
            val title = context.getString(R.string.legal)
            val items = listOf(
                SectionItem(context.getString(R.string.privacy_policy)) { controller.navigate(SettingsRoute.privacyPolicy()) },
                SectionItem(context.getString(R.string.terms_of_service)) { controller.navigate(SettingsRoute.termsOfService()) },
                SectionItem(context.getString(R.string.copyrights)) { dialog = SettingsDialog.CopyRights },
            )
            SettingsSectionScreen(title, items) { controller.popBackStack() }
            SettingsDialogs(
                dialog = dialog,
                onDismiss = { dialog = SettingsDialog.None },
            )
        }

        composable<SettingsRoute.Account> {
            // Entry-scoped view model; its event stream is wired to navigation by
            // HandleAccountViewModelEvents at the end of this destination.
            val vm: AccountViewModel = koinViewModel()
            AccountScreen(
                viewModel = vm,
                onUpdateProfileClick = { controller.navigate(SettingsRoute.UpdateProfile) },
                onChangeEmailClick = { controller.navigate(SettingsRoute.ChangeEmail) },
                onChangePasswordClick = { controller.navigate(SettingsRoute.ChangePassword) },
                onManageSubscriptionClick = { controller.navigate(SettingsRoute.Subscriptions(demoMode = true)) },
                onSubscriptionOnHoldClick = { openManageGoogleSubs(callback, context) },
                onDeleteAccountClick = { showDeleteAccount(callback, vm) },
            )
            HandleAccountViewModelEvents(vm, controller, callback)
        }

        composable<SettingsRoute.UpdateProfile> {
            // Update profile, change email and change password each get their own
            // ChangeUserInfoViewModel, scoped to their own entry, so state is never shared between
            // the three.
            val m: ChangeUserInfoViewModel = koinViewModel()
            DwellComposeTheme {
                UpdateProfileScreen(m)
            }
            // Pops this entry when the view model signals closeScreen, for example after a
            // successful save.
            HandleChangeUserInfoViewModelEvents(m, controller)
        }

        composable<SettingsRoute.ChangeEmail> {
            val m: ChangeUserInfoViewModel = koinViewModel()
            DwellComposeTheme {
                ChangeEmailScreen(m)
            }
            HandleChangeUserInfoViewModelEvents(m, controller)
        }

        composable<SettingsRoute.ChangePassword> {
            val m: ChangeUserInfoViewModel = koinViewModel()
            DwellComposeTheme {
                ChangePasswordScreen(m)
            }
            HandleChangeUserInfoViewModelEvents(m, controller)
        }


        composable<SettingsRoute.Subscriptions> { backStackEntry ->
            val route = backStackEntry.toRoute<SettingsRoute.Subscriptions>()
            // toRoute decodes the entry's arguments, and demoMode is handed to the Koin factory as
            // a parameter; because the view model is scoped to the entry, each Subscriptions entry
            // builds its own instance with its own flag.
            val m: SubscriptionsViewModel = koinViewModel { parametersOf(route.demoMode) }
            SubscriptionsScreen(m)
            HandleSubscriptionsViewModelEvents(m, controller, callback, context)
        }

        composable<SettingsRoute.FamilyPlan> {
            val m: FamilyPlanViewModel = koinViewModel()
            FamilyPlanScreen(
                viewModel = m,
                onManageFamilyClick = { openManageDwellSubs(callback, context) },
                onInviteMemberClick = {
                    callback.shareText(
                        context.getString(R.string.i_love_listening_to_god_s_word, it),
                        context.getString(R.string.invite_your_family_to_join_dwell)
                    )
                },
            )
            HandleFamilyPlanViewModelEvents(m, controller, callback)
        }

        composable<SettingsRoute.AnnouncementSettings> {
            val m: AnnouncementSettingsViewModel = koinViewModel()
            DwellComposeTheme {
                announcementSettingsScreen(m, controller)
            }
        }

        composable<SettingsRoute.Alexa> {
            val m: AlexaViewModel = koinViewModel()
            AlexaScreen(m)
            HandleAlexaViewModelEvents(m, controller, callback)
        }

        composable<SettingsRoute.AlexaConsent> { backStackEntry ->
            val route = backStackEntry.toRoute<SettingsRoute.AlexaConsent>()
            val m: AlexaConsentViewModel = koinViewModel()
            // Keyed on Unit, so initialisation runs when this destination enters composition, not
            // on every recomposition; it runs again if the entry returns to composition after a
            // forward navigation.
            LaunchedEffect(Unit) {
                initAlexaConsent(m, route)
            }
            AlexaConsentScreen(m)
            HandleAlexaConsentViewModelEvents(m, controller, callback)
        }

        composable<SettingsRoute.Yoto> {
            val m: YotoViewModel = koinViewModel()
            YotoScreenView(m)
            HandleYotoViewModelEvents(m, controller, callback, context)
        }

        composable<SettingsRoute.DefaultMusic> {
            val m: DefaultMusicViewModel = koinViewModel()
            BackgroundMusicScreen(viewModel = m, onBackClick = { controller.popBackStack() })
        }

        composable<SettingsRoute.Appearance> {
            DwellComposeTheme {
                AppearanceSettingsScreen(onBack = { controller.popBackStack() })
            }
        }

        // Reminders (RemindersListScreen)
        composable<SettingsRoute.RemindersList> {
            val m: RemindersListViewModel = koinViewModel()
            // observeAsState turns the LiveData into Compose state; the effect below restarts each
            // time the error value changes to an unequal value.
            val error = m.errorState.observeAsState()
            LaunchedEffect(error.value) {
                showErrorToast(error, callback)
            }
            val viewState = m.viewState.observeAsState()
            // Null until the first view state arrives; the effect keyed on it runs on that first
            // null and then on each change between true and false.
            val isInOffline = viewState.value?.isInOffline
            LaunchedEffect(isInOffline) {
                showOfflineInfo(viewState, callback)
            }
            RemindersListScreen(
                viewModel = m,
                onBack = { controller.popBackStack() },
                onTapReminder = { info ->
                    ReminderNavigationHelper.setReminderInfo(info)
                    controller.navigate(
                        SettingsRoute.ReminderSettings(
                            reminderId = info.reminder.id,
                            contentId = info.reminder.contentId,
                            isEditMode = info.reminder.isEditMode,
                            fromOnboarding = info.fromOnBoarding
                        )
                    )
                }
            )
        }

        composable<SettingsRoute.ReminderSettings> { backStackEntry ->
            val route = backStackEntry.toRoute<SettingsRoute.ReminderSettings>()
            val m: ReminderSettingsViewModel = koinViewModel()
            // remember makes the helper read happen once while this entry stays in composition, so
            // recompositions reuse the same info instead of reading the helper again.
            val info = remember { ReminderNavigationHelper.consumeReminderInfo() }
            val error = m.errorState.observeAsState()
            LaunchedEffect(error.value) {
                showLoadErrorToast(error, callback)
            }
            // With no info to edit, nothing is drawn; the effect below reports the failure and
            // pops, so the user never lands on an empty editor.
            if (info != null) {
                ReminderSettingsScreen(
                    reminderInfo = info,
                    viewModel = m,
                    onBackClick = { controller.popBackStack() },
                    onSaved = { controller.popBackStack() },
                    isModalMode = route.fromOnboarding,
                )
            } else {
                LaunchedEffect(Unit) {
                    showLoadFailureAndPop(callback, controller)
                }
            }
        }

        composable<SettingsRoute.ListeningTime> {
            ListeningTimeScreen(onBackClick = { controller.popBackStack() })
        }

        composable<SettingsRoute.WebView> { backStackEntry ->
            val route = backStackEntry.toRoute<SettingsRoute.WebView>()
            DwellComposeTheme {
                // Title and url both come from the route arguments, so any caller that builds a
                // WebView route controls what is loaded.
                WebViewScreen(title = route.title, url = route.url, onBack = { controller.popBackStack() })
            }
        }
    }

    // Drawn after the NavHost so dialogs opened from the main list appear above the current
    // destination.
    SettingsDialogs(dialog = dialog, onDismiss = { dialog = SettingsDialog.None })
}

// Effect handlers that wire view model events (close, navigation, subscription
// and Yoto share requests) to the nav controller and the settings callback.

@Composable
private fun HandleAccountViewModelEvents(
    model: AccountViewModel,
    controller: NavHostController,
    callback: SettingsNavCallback
) {
    // observeForever is not tied to a lifecycle, so each observer must be removed in onDispose;
    // otherwise it would keep firing and hold the controller and callback after this destination
    // leaves. Keying on model re-registers only when a different view model instance arrives.
    // observeForever also delivers a value the LiveData already holds, so an event set before this
    // effect runs still reaches its observer.
    DisposableEffect(model) {
        val closeScreenObserver = Observer<Boolean> { controller.popBackStack() }
        // The logout dialog gets an action that logs out through the view model without its
        // disclaimer; it runs only if the callback invokes it.
        val logoutDisclaimerObserver = Observer<Boolean> { callback.showLogoutDialog{ model.processLogOutWithoutDisclaimer() }}
        // A finished deletion pops back to the previous settings screen; closeScreen does the same
        // for ordinary closes.
        val accountDeletedObserver = Observer<Boolean> { controller.popBackStack() }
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

/**
 * Watches the consent destination's view model: a paywall state hands off to the host and leaves
 * the screen, and a close event pops it.
 */
@Composable
private fun HandleAlexaConsentViewModelEvents(
    model: AlexaConsentViewModel,
    controller: NavHostController,
    callback: SettingsNavCallback
) {
    // Collected only while the lifecycle is at least STARTED, so state changes while the screen is
    // in the background are picked up when it returns.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(uiState) {
        // On the paywall state the host is asked to show its locked dialog for the "integrations"
        // case, then the consent screen is popped so it is not shown behind that dialog.
        if (uiState is AlexaConsentUiState.ShowPaywall) {
            callback.handleNavigationAction(
                NavigationActon(
                    NavigationCase.SHOW_LOCKED_DIALOG,
                    "integrations"
                )
            )
            controller.popBackStack()
        }
    }

    DisposableEffect(model) {
        val closeScreenObserver = Observer<Boolean> { controller.popBackStack() }
        model.closeScreen.observeForever(closeScreenObserver)
        onDispose { model.closeScreen.removeObserver(closeScreenObserver) }
    }
}

/**
 * Same wiring as the consent handler, except that the screen stays on the stack after a paywall
 * state.
 */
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
            // The state is reset after reporting the paywall; the effect is keyed on uiState, so
            // leaving ShowPaywall in place would fire the locked dialog again whenever the effect
            // restarted with that state.
            model.resetUiState()
        }
    }

    DisposableEffect(model) {
        val closeObserver = Observer<Boolean> { controller.popBackStack() }
        model.closeScreen.observeForever(closeObserver)
        onDispose { model.closeScreen.removeObserver(closeObserver) }
    }
}

@Composable
private fun HandleChangeUserInfoViewModelEvents(
    viewModel: ChangeUserInfoViewModel,
    navController: NavHostController,
) {
    // Shared by the three change-user-info destinations; each call observes its own entry's view
    // model, so a close event pops only the screen that raised it.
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
        // A null navigation action is ignored; only non-null actions reach the host callback.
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
    // Three streams are observed together and all are removed in onDispose, for the same reason as
    // in the account handler.
    DisposableEffect(key1 = viewModel) {
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        val navObserver = Observer<NavigationActon?> { action ->
            action?.let { navCallback.handleNavigationAction(it) }
        }
        // The event's value is ignored; the view model is asked for the current intent data at the
        // moment the event fires.
        val manageObserver = Observer<Boolean> {
            val intent = viewModel.manageSubsIntentData()
            // The manage-subscription page opens only with an active subscription, and isGoogleSub
            // tells the callback which store's page to use.
            if (intent.hasActiveSub) {
                navCallback.openManageSubscription(intent.isGoogleSub)
            }
        }

        viewModel.closeScreen.observeForever(closeObserver)
        viewModel.navActions.observeForever(navObserver)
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
        // The event carries a success flag and a message; on success the message is shared with a
        // fixed resource as the share title, and a failure is ignored by this observer.
        val rssObserver = Observer<Pair<Boolean, String>> { pair ->
            val success = pair.first
            val message = pair.second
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

/**
 * The dialog receives the deletion as its confirm action, so deleteAccount runs only if the
 * callback invokes that lambda.
 */
private fun showDeleteAccount(callback: SettingsNavCallback, model: AccountViewModel) {
    callback.showDeleteAccountDialog {
        model.deleteAccount()
    }
}

/**
 * Passes the string from manage_dwell_subs to the callback's browser handler.
 */
private fun openManageDwellSubs(callback: SettingsNavCallback, context: Context) {
    callback.openBrowser(context.getString(com.peltara.dwell.R.string.manage_dwell_subs))
}

/**
 * Used for the on-hold subscription action on the account screen; passes the string from
 * manage_google_subs to the same browser handler.
 */
private fun openManageGoogleSubs(callback: SettingsNavCallback, context: Context) {
    callback.openBrowser(context.getString(com.peltara.dwell.R.string.manage_google_subs))
}

/**
 * Wraps the announcement settings view so that its back action pops this entry from the settings
 * stack.
 */
@Composable
private fun announcementSettingsScreen(model: AnnouncementSettingsViewModel, controller: NavHostController) {
    AnnouncementSettingsView(model) { controller.popBackStack() }
}
