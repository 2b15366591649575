/*
 * Renders the settings home screen as a fixed header above a scrolling column of section cards, an
 * account bar, cache and sync actions, an optional sign-out button and footer lines. Display state
 * comes from LiveData on two view models, each read with observeAsState so that a new value
 * recomposes the screen. Taps go either to the SettingsNavigationCallbacks passed in or to
 * view-model actions. The force-sync label is kept in local Compose state: it is switched when a
 * sync starts and restored by the completion callback handed to the view model. A small helper
 * maps the cache-clearing state to its label.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.settings.account.views.account.SignOutView
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.CacheState
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.DwellSettingsViewModel
import com.peltara.dwell.screens.settings.compose.main.ui.model.SettingsNavigationCallbacks
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel

/**
 * The settings view model is taken from the hosting activity's ViewModelStore, so it outlives this
 * composable and is shared with any other caller in that activity that asks for it the same way.
 * The cast throws ClassCastException if LocalContext is not a ComponentActivity. The callbacks
 * have no default and must be supplied by the caller.
 */
@Composable
fun SettingsMainScreen(
    modifier: Modifier = Modifier,
    viewModel: DwellSettingsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    whatsNewViewModel: WhatsNewViewModel = koinViewModel(),
    callbacks: SettingsNavigationCallbacks,
    onDebugSettingsClick: () -> Unit = {},
) {
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Both sync labels are resolved here in composable scope because the click lambda below cannot
    // call stringResource.
    val forceSync = stringResource(R.string.force_sync)
    val forceSyncInProcess = stringResource(R.string.force_sync_in_process)

    // This has no initial value, so userData is null until the LiveData emits, and the account bar
    // falls back to an empty email.
    val userData by viewModel.userDataLiveData().observeAsState()
    // The initial values keep the first frame consistent before any emission: the cache cell shows
    // the idle label, and the subscription subtitle and storage size are empty.
    val cacheCellTitle by viewModel.cacheCellTitleLiveData.observeAsState(CacheState.IDLE)
    val subscriptionTitle by viewModel.subscriptionCellTitleLiveData.observeAsState("")
    val offlineStorageSize by viewModel.offineModeSizeLiveDada().observeAsState("")
    val announcement by whatsNewViewModel.appAnnouncement.observeAsState()
    // Because this starts as false, the sign-out button shows until the view model reports an
    // anonymous user.
    val isAnonymous by viewModel.isAnonymous.observeAsState(initial = false)

    // Starts as the idle label and is changed only by the force-sync click handler and its
    // completion callback.
    var forceSyncTitle by remember { mutableStateOf(forceSync) }

    // Guards the force-sync tap, so a tap made while a sync is running does nothing.
    val syncInProcess by viewModel.syncInProcess.observeAsState(false)
    var showSignOut by remember { mutableStateOf(false) }

    val windowInsets = WindowInsets.systemBars

    // The Scaffold passes back padding for the system bars. Background is applied before that
    // padding, so the colour fills behind the bars while the content itself stays inset.
    Scaffold(contentWindowInsets = windowInsets) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(DwellColor.background.toColor())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            NavHeader(
                title = stringResource(R.string.settings_title),
                background = ShowCaseBackground.RegularBG,
                onBackClick = { callbacks.onCloseClick() },
                placedInScaffold = true
            )

            // Only this inner column scrolls, so the header above it stays in place. The bottom
            // padding comes after verticalScroll, so it belongs to the scrolled content and leaves
            // a 32dp gap after the last footer line.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // What's New (Announcements)
                if (announcement != null) {
                    // Each optional section brings its own leading spacer, so no extra gap is left
                    // when the section is hidden.
                    Spacer(modifier = Modifier.height(32.dp))
                    SettingsSectionCard {
                        SettingsCell(
                            title = stringResource(R.string.whats_new),
                            titleColor = DwellColor.dwellNewPink.toColor(),
                            onClick = callbacks.onWhatsNewClick,
                            showDivider = false
                        )
                    }
                }

                // Account Profile Bar
                Spacer(modifier = Modifier.height(32.dp))
                val userEmail = userData?.userEmail ?: ""
                AccountProfileBar(
                    email = userEmail,
                    onClick = callbacks.onAccountClick
                )

                // Categories Card
                Spacer(modifier = Modifier.height(32.dp))
                // The last cell in each card is passed showDivider = false, while the others keep
                // the default.
                SettingsSectionCard {
                    SettingsCell(
                        title = stringResource(R.string.subscription),
                        subtitle = subscriptionTitle,
                        onClick = callbacks.onSubscriptionsClick
                    )
                    SettingsCell(
                        title = stringResource(R.string.app_personalization),
                        onClick = callbacks.onAppPersonalizationClick
                    )
                    SettingsCell(
                        title = stringResource(R.string.integrations),
                        onClick = callbacks.onIntegrationsClick
                    )
                    SettingsCell(
                        title = stringResource(R.string.support),
                        onClick = callbacks.onSupportClick
                    )
                    SettingsCell(
                        title = stringResource(R.string.about),
                        onClick = callbacks.onAboutClick
                    )
                    SettingsCell(
                        title = stringResource(R.string.legal),
                        onClick = callbacks.onLegalClick,
                        showDivider = false
                    )
                }

                // Cache & Sync Card
                Spacer(modifier = Modifier.height(32.dp))
                SettingsSectionCard {
                    // The label follows cacheCellTitle through getCacheTitle; for example, while
                    // the state is IN_PROCESS the cell reads the clearing string. The tap only
                    // starts the clearing, and the view model drives the label changes.
                    SettingsCell(
                        title = getCacheTitle(cacheCellTitle),
                        onClick = {
                            viewModel.clearCache()
                        }
                    )
                    SettingsCell(
                        title = forceSyncTitle,
                        onClick = {
                            if (!syncInProcess) {
                                // The label flips before the call so the in-process text shows at
                                // once, and the completion lambda puts back the idle label. If
                                // syncInProcess is already true, the tap is ignored and the label
                                // is left as it is.
                                forceSyncTitle = forceSyncInProcess
                                viewModel.forceSync {
                                    // Writing this state from the callback recomposes the cell
                                    // whenever the view model invokes it.
                                    forceSyncTitle = forceSync
                                }
                            }
                        },
                        showDivider = false
                    )
                }

                // Debug settings
                if (showSignOut) {
                    Spacer(modifier = Modifier.height(32.dp))
                    SettingsSectionCard {
                        SettingsCell(
                            title = stringResource(R.string.debug_settings),
                            onClick = callbacks.onDebugSettingsClick,
                            showDivider = false
                        )
                    }
                }

                // Sign Out button
                if (!isAnonymous) {
                    // The button is shown for every non-anonymous user, and anonymous users get
                    // none.
                    Spacer(modifier = Modifier.height(32.dp))
                    SignOutView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onClick = callbacks.onSignOutClick
                    )
                }

                // The footer starts with centred explanatory text, followed by plain information
                // lines.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.settings_footer_save_progress),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 29.dp),
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                FooterText(
                    text = "v2026.8.2",
                    modifier = Modifier
                )
                FooterText(
                    text = "Build: 272"
                )
                // The string-resource label and the size text from the view model are joined by a
                // space, so the line shows only the label before the first emission.
                FooterText(
                    text = "${stringResource(R.string.offline_storage_size)} $offlineStorageSize"
                )
                // Read from the repository during composition, and a null id prints as empty.
                FooterText(
                    text = "User ID: ${UserState.userRepo.userId ?: ""}"
                )
            }
        }
    }
}

/**
 * Marked composable because stringResource needs a composition. The when covers every CacheState
 * value, so adding a value means adding a branch before this compiles.
 */
@Composable
private fun getCacheTitle(cacheState: CacheState): String {
    return stringResource(
        when (cacheState) {
            CacheState.IDLE -> R.string.clear_cache
            CacheState.IN_PROCESS -> R.string.clearing
            CacheState.DONE -> R.string.action_done
        }
    )
}
