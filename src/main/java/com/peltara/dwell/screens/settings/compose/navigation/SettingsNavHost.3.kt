package com.peltara.dwell.screens.settings.compose.navigation

import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.peltara.dwell.R
import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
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
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsViewModel
import com.peltara.dwell.screens.settings.compose.about.AboutDwellScreen
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentScreen
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaScreen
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
 * Overload without models.
 */
@Composable
fun SettingsNavHost(
    modifier: Modifier = Modifier,
    callback: SettingsNavCallback,
    navController: NavHostController? = null
) {
    // Delegates with models = null, so callers that have no SettingsNavModels use the same graph.
    SettingsNavHost(modifier, callback, navController, models = null)
}

@Composable
fun SettingsNavHost(
    modifier: Modifier = Modifier,
    callback: SettingsNavCallback,
    navController: NavHostController? = null,
    models: SettingsNavModels? = null
) {
    // A caller-supplied controller lets the host share or drive navigation from outside; otherwise
    // one is remembered here, so it survives recomposition but not leaving the composition.
    val controller = navController ?: rememberNavController()
    // Dialog chosen from the Main route. It is kept outside the NavHost, yet the Main destination
    // only sets it and does not render SettingsDialogs itself.
    var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
    val context = LocalContext.current

    NavHost(
        navController = controller,
        startDestination = SettingsRoute.Main,
        modifier = modifier
    ) {
        composable<SettingsRoute.Main> {
            // Back on the root destination closes settings through the callback instead of
            // popping, since Main is the start destination and has nothing below it on this stack.
            BackHandler(onBack = { callback.closeSettings() })
            val callbacks = SettingsNavigationCallbacks(
                onBack = { callback.closeSettings() },
                onShowAccount = { controller.navigate(SettingsRoute.Account) },
                onShowSubscriptions = { controller.navigate(SettingsRoute.Subscriptions()) },
                onShowVoiceAndMusic = { dialog = SettingsDialog.VoiceAndVersions },
                onShowDefaultMusic = { controller.navigate(SettingsRoute.DefaultMusic) },
                onShowAppearance = { controller.navigate(SettingsRoute.Appearance) },
                onShowAnnouncementSettings = { controller.navigate(SettingsRoute.AnnouncementSettings) },
                onShowReminders = { controller.navigate(SettingsRoute.RemindersList) },
                onShowListeningTime = { controller.navigate(SettingsRoute.ListeningTime) },
                onShowAlexa = { controller.navigate(SettingsRoute.Alexa) },
                onShowYoto = { controller.navigate(SettingsRoute.Yoto) },
                onShowCopyrights = { dialog = SettingsDialog.CopyRights },
                onShowAboutApocrypha = { dialog = SettingsDialog.AboutApocrypha },
                onShowAboutDwell = { controller.navigate(SettingsRoute.AboutDwell) },
                onShowHelp = { controller.navigate(SettingsRoute.help()) },
                onShowPrivacyPolicy = { controller.navigate(SettingsRoute.privacyPolicy()) },
                onShowTermsOfService = { controller.navigate(SettingsRoute.termsOfService()) },
                onShowReportBugMobile = {},
                onShowFeedback = {},
                onDebugSettingsClick = {
                    callback.onDebugSettingsClick()
                },
                onShowWhatsNew = {
                    callback.showWhatsNew()
                },
                onShowAppPersonalization = { controller.navigate(SettingsRoute.AppPersonalization) },
                onShowIntegrations = { controller.navigate(SettingsRoute.IntegrationsList) },
                onShowSupport = { controller.navigate(SettingsRoute.SupportSection) },
                onShowAbout = { controller.navigate(SettingsRoute.AboutSection) },
                onShowLegal = { controller.navigate(SettingsRoute.LegalSection) },
                onShowLogoutDialog = {
                    callback.showLogoutDialog { EventSender.post(LogoutEvent(true)) }
                }
            )
            // The debug click is passed both inside callbacks and as its own parameter; both point
            // at the same lambda.
            SettingsMainScreen(
                callbacks = callbacks,
                onDebugSettingsClick = callbacks.onDebugSettingsClick
            )
        }

        composable<SettingsRoute.AppPersonalization> {
            // This dialog state is local to the section entry and shadows the host-level dialog,
            // so a dialog opened here is dismissed and shown only inside this destination and is
            // never drawn by the Main route.
            var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
            // Scoped to the activity rather than the back stack entry
            val vm: DwellSettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
            val title = context.getString(R.string.app_personalization)
            val items = listOf(
                SectionItem(context.getString(R.string.version_and_voice_preferences)) { dialog = SettingsDialog.VoiceAndVersions },
                SectionItem(context.getString(R.string.ps_background_music)) { controller.navigate(SettingsRoute.DefaultMusic) },
                SectionItem(context.getString(R.string.settings_appearance)) { controller.navigate(SettingsRoute.Appearance) },
                SectionItem(context.getString(R.string.settings_reminders)) { controller.navigate(SettingsRoute.RemindersList) },
                SectionItem(context.getString(R.string.settings_announcement)) { controller.navigate(SettingsRoute.AnnouncementSettings) },
            )
            // The trailing lambda is the section's back action; it pops to whatever opened the
            // section, either Main or another section.
            SettingsSectionScreen(title, items) { controller.popBackStack() }
            SettingsDialogs(
                dialog = dialog,
                onDismiss = { dialog = SettingsDialog.None },
            )
        }

        composable<SettingsRoute.IntegrationsList> {
            // Scoped to this back stack entry, so leaving Integrations discards the view model;
            // Alexa and Yoto pushed from here get their own instances.
            val integrationsVm: IntegrationsViewModel = koinViewModel()
            IntegrationsScreen(
                viewModel = integrationsVm,
                onShowAlexa = { controller.navigate(SettingsRoute.Alexa) },
                onShowYoto = { controller.navigate(SettingsRoute.Yoto) },
                onBack = { controller.popBackStack() }
            )
        }

        // Report-bug and feedback actions are delegated to the activity-scoped settings view
        // model.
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
            AboutDwellScreen(
                onBack = { controller.popBackStack() },
                onContact = {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        // Opens a mail composer addressed to the contact address through
                        // ACTION_SENDTO with a mailto URI.
                        data = Uri.parse("mailto:hello@contact.example")
                    }
                    try {
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // intent; the failure is swallowed, so the tap simply does nothing.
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
            val vm: AccountViewModel = koinViewModel()
            AccountScreen(
                viewModel = vm,
                onChangeUserName = { controller.navigate(SettingsRoute.UpdateProfile) },
                onChangeEmail = { controller.navigate(SettingsRoute.ChangeEmail) },
                onChangePassword = { controller.navigate(SettingsRoute.ChangePassword) },
                onChangeSubscription = { controller.navigate(SettingsRoute.Subscriptions(demoMode = true)) },
                onDeleteOrLogoutClicked = { accountContextAction(callback, context) },
                onDeleteOrLogoutConfirmed = { accountModelAction(callback, vm) },
            )
            // View model events are observed alongside the screen so navigation and callback
            // actions triggered by the account flow reach this controller.
            HandleAccountViewModelEvents(vm, controller, callback)
        }

        // UpdateProfile, ChangeEmail and ChangePassword each resolve a ChangeUserInfoViewModel
        // scoped to their own back stack entry, so the three screens don't share in-progress
        // state.
        composable<SettingsRoute.UpdateProfile> {
            val m: ChangeUserInfoViewModel = koinViewModel()
            DwellComposeTheme {
                UpdateProfileScreen(m)
            }
            // Collects one-off events from the view model, such as navigation, outside the themed
            // content so they are handled even though the screen owns no controller.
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
            // demoMode comes from the typed route and is passed as a Koin parameter, so the
            // Account path (demoMode = true) and the Main path (default constructor) get
            // differently configured view models.
            val m: SubscriptionsViewModel = koinViewModel { parametersOf(route.demoMode) }
            SubscriptionsScreen(m)
            HandleSubscriptionsViewModelEvents(m, controller, callback, context)
        }

        composable<SettingsRoute.FamilyPlan> {
            val m: FamilyPlanViewModel = koinViewModel()
            FamilyPlanScreen(
                viewModel = m,
                onInviteFamilyMember = { inviteFamily(callback, context) },
                onShareDwell = {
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
                // This view model renders its own content and receives the controller directly, so
                // navigation from this screen is done inside the view model.
                m.announcementSettingsContent(controller)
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
            // Keyed on Unit, so the consent effect runs once per entry composition with the
            // decoded route, not on every recomposition.
            LaunchedEffect(Unit) {
                m.alexaConsentEffect(route)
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
            BackgroundMusicScreen(viewModel = m, onBack = { controller.popBackStack() })
        }

        composable<SettingsRoute.Appearance> {
            DwellComposeTheme {
                AppearanceSettingsScreen(onBack = { controller.popBackStack() })
            }
        }

        // Reminders (RemindersListScreen)
        composable<SettingsRoute.RemindersList> {
            val m: RemindersListViewModel = koinViewModel()
            val error by m.errorState.observeAsState()
            // Keyed on the observed error, so the effect reruns only when a new error value
            // arrives; a null initial value is still passed through once.
            LaunchedEffect(error) {
                remindersErrorEffect(error, callback)
            }
            val viewState by m.viewState.observeAsState()
            // Null until the LiveData emits, which counts as a distinct key from false.
            val isInOffline = viewState?.isInOffline
            // Keyed on the offline flag rather than the whole view state, so other state changes
            // don't re-trigger the offline handling; the full viewState is still passed in.
            LaunchedEffect(isInOffline) {
                remindersOfflineEffect(callback, viewState)
            }
            RemindersListScreen(
                viewModel = m,
                onBack = { controller.popBackStack() },
                onTapReminder = { info ->
                    ReminderNavigationHelper.setReminderInfo(info)
                    controller.navigate(
                        SettingsRoute.ReminderSettings(
                            id = info.reminder.id,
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
            // The reminder being edited is not carried in the route; it is read once from
            // ReminderNavigationHelper, which onTapReminder fills just before navigating. remember
            // keeps that value across recompositions, so a second consume can't turn it into null
            // while the screen is shown.
            val info = remember { ReminderNavigationHelper.consumeReminderInfo() }
            val error by m.errorState.observeAsState()
            LaunchedEffect(error) {
                reminderErrorEffect(error, callback)
            }
            if (info != null) {
                ReminderSettingsScreen(
                    reminderInfo = info,
                    viewModel = m,
                    onBack = { controller.popBackStack() },
                    navigateBackOnSuccess = { controller.popBackStack() },
                    fromOnboarding = route.fromOnboarding,
                )
            } else {
                // Without reminder info there is nothing to edit, so the screen draws nothing and
                // this effect runs reminderBackEffect once for the entry instead of trying to show
                // a blank form.
                LaunchedEffect(Unit) {
                    reminderBackEffect(callback, controller)
                }
            }
        }

        composable<SettingsRoute.ListeningTime> {
            ListeningTimeScreen(onBack = { controller.popBackStack() })
        }

        // Title and url are decoded from the typed route, so they must be serializable route
        // arguments set by the helpers such as help(), privacyPolicy() and termsOfService().
        composable<SettingsRoute.WebView> { backStackEntry ->
            val route = backStackEntry.toRoute<SettingsRoute.WebView>()
            DwellComposeTheme {
                WebViewScreen(title = route.title, url = route.url, onBack = { controller.popBackStack() })
            }
        }
    }
}
