/*
 * Hosts the main tabs and everything shown over them. onCreate inflates the layout, applies window
 * insets, builds the modal navigation stack with TabsFragment at its root and registers for
 * EventBus. It then posts prepareContent 200 ms later, which, for a logged-in user, handles the
 * launch intent and any deep link (asking for notification permission first where needed) and
 * starts PostLoginDialogSequencer. From the first logged-in onStart, LiveData from the view models
 * feeds handleNavigationAction, which opens routers, dialogs or modal screens. The afterCreate
 * flag separates the launch path from later onNewIntent and onResume intent handling.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.offline.DownloadService
import com.bumptech.glide.Glide
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.R
import com.peltara.dwell.cast.DwellCastManager
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.databinding.ActivityMainBinding
import com.peltara.dwell.events.OnboardingCompletedEvent
import com.peltara.dwell.events.OnboardingSummaryDismissedEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.offline_mode.DwellDownloadService
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.BaseActivity
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.LoadViewModel
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AddidionalActionListener
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.Creator
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.DialogRouter
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.FSDialogRouter
import com.peltara.dwell.screens.main_tabs.read_along.PlayerAndReadAlongFragment
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.choose_voice.ChooseVoiceToDownloadFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue.QueueComposeFragment
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.base.common.dialogs.modal.DownloadsDialog
import com.peltara.dwell.screens.base.common.dialogs.modal.ModalUserPlayListDialog
import com.peltara.dwell.screens.base.common.dialogs.modal.NoCardTrialDialog
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.base.common.dwell_toast.ActionToastData
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.onboarding.summary.OnboardingSummaryFragment
import com.peltara.dwell.screens.settings.account.fragments.FamilyPlanFragment
import com.peltara.dwell.screens.settings.compose.NewDwellSettingsFragment
import com.peltara.dwell.screens.settings.compose.alexa.AlexaAuthorizeAction
import com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderSettingsComposeFragment
import com.peltara.dwell.screens.settings.compose.whats_new.WhatsNewScreen
import com.peltara.dwell.screens.settings.compose.yoto.ui.YotoFragment
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.screens.settings.notification_settings.RemindersListFragment
import com.peltara.dwell.screens.settings.popup_message.PopupMessageScreen
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.screens.main_tabs.helpers.ModallNavigation
import com.peltara.dwell.screens.main_tabs.helpers.RootFragmentProvider
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * Implements RootFragmentProvider so the modal navigation built in configureNavigation can get the
 * fragment at the bottom of its stack.
 */
class MainActivity : BaseActivity(), RootFragmentProvider {

    companion object {
        /**
         * Also returned by toString, so log lines and string forms of this activity both show this
         * tag.
         */
        const val TAG = "MainActivity"
        const val SHOW_ON_BOARDING = "SHOW_ON_BOARDING"
    }

    /**
     * Stays null until configureNavigation runs in onCreate; while null, handleNavigationAction
     * returns early and onBackPressed falls through to the default close.
     */
    internal var navigation: ModallNavigation? = null
    /**
     * Set by the first step of onCreate; configureHeights and the Compose setup dereference it
     * with !!, so they must run after inflation.
     */
    private var binding: ActivityMainBinding? = null

    /**
     * Every delayed step of this screen is posted here (prepareContent, dialog shows, intent
     * checks), and onPause removes them all together.
     */
    val handler = Handler(Looper.getMainLooper())

    private var intentWasProcessed: Boolean = false
    /**
     * Holds the "uniqId" extra of the last intent passed to onNewIntent, or an empty string when
     * the extra is absent.
     */
    private var uniqIdentifier: String = ""
    /**
     * True from creation until the first onStart with a logged-in user. It selects the first-start
     * branch in onStart, keeps onResume from checking intents, and chooses the branch in
     * onNewIntent. It is never set back to true.
     */
    private var afterCreate = true
    /**
     * Compared by reference in onResume, so the same Intent object is passed to checkIntent at
     * most once, however many times the screen resumes.
     */
    private var checkedIntent: Intent? = null
    /**
     * Set when the system permission prompt is requested. While true, prepareContent proceeds even
     * if notifications are still disabled, and onRequestPermissionsResult reruns prepareContent.
     */
    private var notificationPermissionPending = false

    /**
     * Created in onCreate. Its listener is assigned in prepareContent before start is called, so
     * the callbacks it triggers are the ones defined there.
     */
    private var dialogSequencer: PostLoginDialogSequencer? = null
    private var backCallback: OnBackInvokedCallback? = null
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Request codes passed to startUpdateFlowForResult for the immediate, flexible and
     * developer-triggered flows respectively; onActivityResult compares against them.
     */
    private val IMEDIATE_UPDATE_REQUEST_CODE = 1123
    private val FLEXIBLE_REQUEST_CODE = 1124
    private val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 1125

    private val debugSettings: DebugSettings by inject()

    /**
     * Internal so other classes in this module can reach the activity's main view model.
     */
    internal val viewModel: MainActivityViewModel by viewModel()
    private val loadViewModel: LoadViewModel by viewModel()
    private val tabsViewModel: TabsViewModel by viewModel()
    private val readerViewModel: ReaderViewModel by viewModel()
    private val whatsNewViewModel: WhatsNewViewModel by viewModel()

    /**
     * On every logged-in onStart it gets a side channel and the cast button from the layout.
     */
    private val castManager: DwellCastManager by inject()

    /**
     * The root of the activity's modal stack is the tab host; settings and other full screens are
     * presented over it.
     */
    override fun rootFragment(): ObservableFragment = TabsFragment()

    override fun toString(): String = TAG

    override fun cancel() {
    }

    //#################################################################
    //########################## OVERRIDES ############################
    //#################################################################

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only IMEDIATE_UPDATE_REQUEST_CODE has a branch; results carrying the other two update
        // codes reach no case and are ignored.
        when (requestCode) {
            IMEDIATE_UPDATE_REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        Log.d(TAG, "Update flow completed! Result code: $resultCode")
                    }
                    RESULT_CANCELED -> {
                        Log.d(TAG, "Update flow was cancelled! Result code: $resultCode")
                    }
                    RESULT_IN_APP_UPDATE_FAILED -> {
                        Log.e(TAG, "Update flow failed! Result code: $resultCode")
                    }
                    else -> {
                        Log.e(TAG, "Update flow unknown error! Result code: $resultCode")
                    }
                }
            }
        }
    }

    /**
     * Sets the inset listener on the container that holds the content. It is called from onCreate
     * and again on each onResume, and each call replaces the previous listener on that view.
     */
    fun configureHeights() {
        val container = binding!!.container

        ViewCompat.setOnApplyWindowInsetsListener(container) { view: View, insets: WindowInsetsCompat ->
            // Apply the insets paddings to the view.
            val inset = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            )

            view.updatePadding(
                top = inset.top,
                bottom = inset.bottom
            )
            // Returning CONSUMED stops these insets from reaching the container's children, so
            // they are not padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as the content view first, because every step after this
        // reads binding.
        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        configureHeights()

        // The predictive back callback exists only on API 33 and later; older versions reach
        // onBackPressed directly.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerPredictiveBackCallback()
        }

        // Queries the Play update service each time the activity is created; the result arrives
        // asynchronously through the listeners set up there.
        configureAppUpdateListener()

        binding!!.whatsNewView.setContent {
            WhatsNewScreen(whatsNewViewModel)
        }
        binding!!.popupMessageView.setContent {
            PopupMessageScreen(tabsViewModel)
        }
        // savedInstanceState is passed on so ModallNavigation can restore the screens saved in
        // onSaveInstanceState.
        configureNavigation(savedInstanceState)
        // From here on, the two onEvent handlers can receive onboarding events on the main thread.
        EventBus.getDefault().register(this)

        // A change of reader theme repaints the status bar, since updateStatusBarColor reads the
        // theme-dependent background color.
        readerViewModel.observeReaderTheme().observe(this) {
            updateStatusBarColor()
        }

        didAfterCreate()

        // Obtained after the observers are set up and before the delayed prepareContent runs;
        // prepareContent uses a safe call on it. It shares this screen's What's New model.
        dialogSequencer = PostLoginDialogSequencer(OnboardingManager.shared, whatsNewViewModel)
        // When a NoCardTrialDialog is destroyed, the sequencer moves on to the next post-login
        // dialog. The false flag limits this to fragments of supportFragmentManager itself, not to
        // nested child managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is NoCardTrialDialog) dialogSequencer?.onCurrentDismissed()
            }
        }, false)

        // the launch intent is handled by prepareContent
        checkedIntent = intent
        delayPrepareContent(savedInstanceState)
    }

    /**
     * The 200 ms post goes through handler, so if onPause runs before it fires,
     * removeCallbacksAndMessages drops it and prepareContent does not run from this call.
     */
    private fun delayPrepareContent(bundle: Bundle? = null) {
        handler.postDelayed({ prepareContent(bundle) }, 200)
    }

    /**
     * When the user is not logged in, nothing is done apart from didAfterResume. It reads the
     * activity's current intent, not a parameter.
     */
    private fun prepareContent(bundle: Bundle? = null) {
        if (viewModel.loggedIn) {
            // Proceeds if notifications are enabled, or if the permission was already requested
            // once, so a denied prompt does not block the normal flow.
            if (checkNotificationPermission() || notificationPermissionPending) {
                handleRemoteNotifications(intent)
                // a link that started the app (handed on by the splash) is read once here, later ones in onNewIntent
                handleDeepLinkIfNeed(intent)
                // Clearing the data means later calls to handleDeepLinkIfNeed with this intent
                // return early, so the same link is not opened twice.
                intent.data = null
                // go to normal flow
                dialogSequencer?.listener = object : PostLoginDialogSequencer.Listener {
                    override fun showNoCardTrialDialog() {
                        handler.postDelayed({
                            handleNavigationAction(
                                NavigationActon(
                                    NavigationCase.SHOW_NO_CARD_TRIAL
                                )
                            )
                        }, 500L)
                    }

                    override fun showWhatsNew() {
                        handler.postDelayed({
                            whatsNewViewModel.triggerShowWhatsNew()
                        }, 500L)
                    }

                    override fun showOnboardingSummary() {
                        handler.postDelayed({
                            // closeAllScreen is true, so the player, the queue and the modal stack
                            // are closed first and the summary opens directly over the tabs.
                            handleNavigationAction(
                                NavigationActon(
                                    NavigationCase.SHOW_ONBOARDING_SUMMARY,
                                    closeAllScreen = true
                                )
                            )
                        }, 500L)
                    }
                }
                // The trial check runs on the IO dispatcher; start is then called back on the main
                // thread of lifecycleScope with its result.
                lifecycleScope.launch {
                    val noCardTrial = withContext(Dispatchers.IO) { viewModel.isOnNoCardTrial() }
                    dialogSequencer?.start(noCardTrial)
                }
            } else {
                // show native push permission dialog
                notificationPermissionPending = true
                requestNotificationPermission()
            }
        }
        didAfterResume()
    }

    override fun onResume() {
        super.onResume()

        // Posted so the check runs after the rest of onResume; an intent that was already checked,
        // including the launch intent handled by prepareContent, is not reprocessed here.
        handler.post {
            // All three conditions must hold: a logged-in user, the first start already done, and
            // an intent other than the one last checked. For example, resuming with the launch
            // intent, which onCreate stored in checkedIntent, does nothing here.
            if (viewModel.loggedIn && !afterCreate && intent !== checkedIntent) {
                checkedIntent = intent
                checkIntent(intent)
            }
        }

        // Reapplied on every resume, which re-registers the inset listener on the container.
        configureHeights()
    }

    override fun onStart() {
        super.onStart()

        if (viewModel.loggedIn) {
            // Data is reloaded on every start of a logged-in session, not only the first.
            loadViewModel.loadData()

            // Observers are bound to this activity's lifecycle and persist across stops, so they
            // are registered only once. A second call would deliver each value twice.
            if (afterCreate) {
                startObservers()

                afterCreate = false

                // The first start sends a resume to the download service; each later start sends a
                // pause. The downloading LiveData observed in startObservers also calls
                // handleDownloads.
                handleDownloads(true)
            } else {
                handleDownloads(false)
            }

            castManager.addSideChannel()
            castManager.addMediaRouteMenuItem(findViewById(R.id.cast_button))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the modal stack so configureNavigation can restore it when the activity is
        // recreated.
        navigation?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the one used by requestNotificationPermission. prepareContent runs
        // while the flag is still true, which lets it pass the permission check; only then is the
        // flag cleared.
        if (requestCode == 0 && notificationPermissionPending) {
            prepareContent()
            notificationPermissionPending = false
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears Glide's in-memory cache and trims it at the moderate level to release image
        // memory.
        Glide.get(this).clearMemory()
        Glide.get(this).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
    }

    @Deprecated("Use predictive back on Android 14+")
    override fun onBackPressed() {
        // The stacks (modal screens, then the current tab) take the back press first; at the root
        // of everything the activity closes.
        if (navigation?.onBackPressed() != true) super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending post on handler, including delayed prepareContent, the 500 ms
        // dialog shows and the intent checks, so none of them run after the pause.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus; onCreate registered it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Public entry point for callers outside this activity to repaint the status bar after a theme
     * change.
     */
    fun onThemeDidChanged() = updateStatusBarColor()

    //#################################################################
    //###################### PRIVATE METHODS ##########################
    //#################################################################

    private fun configureNavigation(savedInstanceState: Bundle?) {
        // Binds the stack to supportFragmentManager and the content_placeholder container, with
        // rootFragment supplying its base.
        this.navigation = ModallNavigation(this).configure(savedInstanceState, supportFragmentManager, R.id.content_placeholder)
    }

    private fun didAfterCreate() {
        // loading themes in background
        lifecycleScope.launch {
            // reload is launched in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            viewModel.reload()
        }
    }

    private fun didAfterResume() {
        if (!viewModel.loggedIn) return

    }

    private fun configureAppUpdateListener() {
        val manager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager = manager

        manager.appUpdateInfo.addOnSuccessListener { info ->
            try {
                // Immediate is checked first, so when both update types are allowed the immediate
                // flow wins.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    manager.startUpdateFlowForResult(
                        info, AppUpdateType.IMMEDIATE, this, IMEDIATE_UPDATE_REQUEST_CODE
                    )
                } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    manager.startUpdateFlowForResult(
                        info, AppUpdateType.FLEXIBLE, this, FLEXIBLE_REQUEST_CODE
                    )
                } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // resume an immediate update that was already started
                    manager.startUpdateFlowForResult(
                        info, AppUpdateType.IMMEDIATE, this, DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }.addOnFailureListener { exception: Exception ->
            exception.printStackTrace()
        }
    }

    private fun launchReviewFlow(reviewInfo: ReviewInfo) {
        // The view model runs the review flow, with this activity as the host.
        viewModel.launchReviewFlow(this, reviewInfo)
    }

    private fun updateStatusBarColor() {
        // DwellColor follows the current reader theme.
        window.statusBarColor = DwellColor.background.value
    }

    private fun registerPredictiveBackCallback() {
        // The callback is kept in a field so the same instance is the one registered with the
        // dispatcher.
        backCallback = OnBackInvokedCallback {
            this.handleOnBackInvoked()
        }

        // PRIORITY_DEFAULT puts this callback at the normal level of the system back dispatch.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            this.backCallback as OnBackInvokedCallback
        )
    }

    override fun handleOnBackInvoked() {
        // Sends the back event to onBackPressed so the stacks can take it first.
        @Suppress("DEPRECATION")
        onBackPressed()
    }

    /* CAPTURE NOTIFICATION ACTION CALLS FROM PENDING INTENTS */

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Before the first logged-in start, every new intent is processed at once, including those
        // with a unique id.
        if (afterCreate) {
            handleRemoteNotifications(intent)
            this.uniqIdentifier = intent.getStringExtra("uniqId") ?: ""
            handleDeepLinkIfNeed(intent)
        } else {
            // Intents from notification action buttons carry a unique id and are not processed here,
            // so fast repeated taps don't run the same action several times
            this.uniqIdentifier = intent.getStringExtra("uniqId") ?: ""

            // With no unique id, the intent is checked after 500 ms, while its deep link is handed
            // on straight away.
            if (this.uniqIdentifier.isEmpty()) {
                sendCheckIntent(intent)
                handleDeepLinkIfNeed(intent)
            }
        }
    }

    /**
     * Intents without data return here, so an intent whose data was cleared in prepareContent is
     * not handled again.
     */
    private fun handleDeepLinkIfNeed(intent: Intent) {
        val data = intent.data ?: return
        intentWasProcessed = false
        viewModel.handleDeepLink(data)
    }

    /**
     * Posts the intent to the Handler to be processed later
     *
     * @param intent Intent to be processed by checkIntent
     */
    private fun sendCheckIntent(intent: Intent) {
        // Goes through handler, so onPause drops the check if it runs within the 500 ms.
        handler.postDelayed({ checkIntent(intent) }, 500)
    }

    /**
     * Parses intents and navigates to appropriate views based on the values
     *
     * @param intent Intent to be processed
     */
    private fun checkIntent(intent: Intent?) {
        intent ?: return

        // The view model decides from the intent's contents which screen or action follows.
        viewModel.processIntent(intent)
    }

    /**
     * Method to handle the remote notifications that should be opened directly in a full screen
     * through this [MainActivity].
     *
     * @param intent The [Intent] to get notification data from
     */
    private fun handleRemoteNotifications(intent: Intent) {
        // Does the same work as checkIntent, with no null check and no delay.
        viewModel.processIntent(intent)
    }

    /**
     * Below API 33 it always returns true, so prepareContent never requests permission there. On
     * 33 and later it reports whether notifications are currently enabled for the app.
     */
    private fun checkNotificationPermission(): Boolean = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    } else true

    fun requestNotificationPermission() {
        // Below API 33 nothing is requested, so onRequestPermissionsResult is not called from
        // here.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 0 is used; the result is handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                0
            )
        }
    }

    private fun startObservers() {
        // Navigation actions from the tabs and from this activity's view model share the same
        // dispatcher.
        this.tabsViewModel.navigationActions.observe(this) { action: NavigationActon ->
            this.handleNavigationAction(action)
        }

        with(this.viewModel) {
            activityMessage.observe(this@MainActivity) {
                this@MainActivity.handleMessageAction(it)
            }

            navigationAction.observe(this@MainActivity) { action: NavigationActon? ->
                if (action != null) {
                    this@MainActivity.handleNavigationAction(action)
                }
            }

            // MARK - DWELL: Downloads
            downloading.observe(this@MainActivity) {
                this@MainActivity.handleDownloads(it)
            }

            reviewInfo.observe(this@MainActivity) { info: ReviewInfo ->
                this@MainActivity.launchReviewFlow(info)
            }

            unsubscribeAction.observe(this@MainActivity) { container: ActionContainer ->
                showUnsubscribeDialog(container)
            }
            // These three forward the main view model's state and content actions to the tabs view
            // model.
            miniPlayerState.observe(this@MainActivity) { tabsViewModel.miniPlayerState.value = it }
            showContainerAction.observe(this@MainActivity) { tabsViewModel.handleShowContentAction(it) }
            showAnnouncement.observe(this@MainActivity) { tabsViewModel.handleShowAnnouncement(it) }
            shareLink.observe(this@MainActivity) { this@MainActivity.shareLink(it) }
        }
        // Share links from either view model open the same system chooser.
        tabsViewModel.shareLink.observe(this) { shareLink(it) }
    }

    /**
     * Created on first use and then kept, so show and hide act on the same router. The Creator
     * supplies a new fragment and the tag it is found by.
     */
    private val playerRouter by lazy {
        FSDialogRouter(this, object : Creator<PlayerAndReadAlongFragment> {
            override fun new_() = PlayerAndReadAlongFragment()
            override fun tag() = PlayerAndReadAlongFragment.tag()
        })
    }

    private val queueRouter by lazy {
        FSDialogRouter(this, object : Creator<QueueComposeFragment> {
            override fun new_() = QueueComposeFragment()
            override fun tag() = QueueComposeFragment.tag()
        })
    }

    /**
     * Builds a new DialogRouter on each call. The tag and factory come from the caller; new is
     * only called when the router asks the Creator for a fragment.
     */
    private fun <T : androidx.fragment.app.DialogFragment> dialogRouter(tag: String, new: () -> T) =
        DialogRouter(this, object : Creator<T> {
            override fun new_() = new()
            override fun tag() = tag
        })

    /**
     * The dispatcher of NavigationCase: full-screen sheets and dialogs are shown over everything,
     * settings-like screens are presented modally over the tabs, lists are pushed on the current
     * tab.
     */
    fun handleNavigationAction(action: NavigationActon) {
        val navigation = navigation ?: return
        // Modal windows are closed before the requested case runs, so the new screen opens over
        // the bare tabs.
        if (action.closeAllScreen) closeAllModalWindows()
        when (action.case) {
            NavigationCase.SHOW_PLAYER -> playerRouter.show()
            NavigationCase.HIDE_PLAYER -> playerRouter.hide()
            NavigationCase.SHOW_QUEUE -> queueRouter.show()
            NavigationCase.HIDE_QUEUE -> queueRouter.hide()
            NavigationCase.SHOW_DOWNLOADS -> dialogRouter(DownloadsDialog.tag()) { DownloadsDialog() }.show()
            NavigationCase.SHOW_VOICE_TO_DOWNLOAD ->
                ModalCardSettingsFragment.show(ChooseVoiceToDownloadFragment(), supportFragmentManager)
            NavigationCase.ADD_TO_PLAYLIST_DIALOG ->
                dialogRouter("user_playlist_fragment") { ModalUserPlayListDialog() }.show()
            NavigationCase.SHOW_ADDITIONAL_ACTION_DIALOG -> {
                val data = action.data
                // data is either Pair(container, listener) or the container alone. Pair(c, l)
                // gives container = c and listener = l; a plain ActionContainer gives a null
                // listener. If the container is not an ActionContainer, no dialog is shown.
                val (container, listener) = if (data is Pair<*, *>) data.first to data.second else data to null
                if (container is ActionContainer) {
                    ModalCardSettingsFragment.show(AdditionalActionDialog().apply {
                        this.container = container
                        (listener as? AddidionalActionListener)?.let { this.listener = WeakReference(it) }
                    }, supportFragmentManager)
                }
            }
            // Both cases open the same paywall, passing data as a String, or null when it is not
            // one.
            NavigationCase.SHOW_PURCHASE_SCREEN, NavigationCase.SHOW_LOCKED_DIALOG ->
                dialogRouter(PayWallDialog.tag()) { PayWallDialog(false, action.data as? String) }.show()
            NavigationCase.SHOW_NO_CARD_TRIAL -> dialogRouter(NoCardTrialDialog.tag()) { NoCardTrialDialog() }.show()
            NavigationCase.SHOW_ONBOARDING_SUMMARY -> navigation.presentModaly(OnboardingSummaryFragment())
            NavigationCase.SHOW_SETTINGS -> navigation.presentModaly(NewDwellSettingsFragment())
            NavigationCase.SHOW_ALEXA_SETTINGS ->
                navigation.presentModaly(NewDwellSettingsFragment.withInitialRoute(NewDwellSettingsFragment.ROUTE_ALEXA))
            NavigationCase.SHOW_ALEXA_CONSENT -> navigation.presentModaly(
                NewDwellSettingsFragment.withInitialRoute(
                    NewDwellSettingsFragment.ROUTE_ALEXA_CONSENT, (action.data as? AlexaAuthorizeAction)?.uri?.toString()
                )
            )
            // With a ReminderInfo, the settings for that reminder open; with any other data, the
            // reminders list opens.
            NavigationCase.SHOW_NOTIFICATIONS_SETTINGS -> navigation.presentModaly(
                (action.data as? ReminderInfo)?.let { ReminderSettingsComposeFragment.createWithReminderData(it) }
                    ?: RemindersListFragment()
            )
            NavigationCase.OPEN_YOTO -> navigation.presentModaly(YotoFragment())
            NavigationCase.MANAGE_FAMILY_PLAN -> navigation.presentModaly(FamilyPlanFragment())
            // These three cases open the same kind of content action, each with a fixed link and
            // the "me" tab name.
            NavigationCase.SHOW_MY_PALNS -> tabsViewModel.handleShowContentAction(NativeContentAction("peltara://openmyplans", "me"))
            NavigationCase.SHOW_FAIVORITES -> tabsViewModel.handleShowContentAction(NativeContentAction("peltara://openfavorites", "me"))
            NavigationCase.SHOW_RECENT_LISTENS ->
                tabsViewModel.handleShowContentAction(NativeContentAction("peltara://openrecentlistens", "me"))
            // Only String data is forwarded, with the "explore" tab name; any other data does
            // nothing.
            NavigationCase.OPEN_APP_PAGE_TABLE, NavigationCase.OPEN_GROUP_CONTENT ->
                (action.data as? String)?.let { tabsViewModel.handleShowContentAction(NativeContentAction(it, "explore")) }
            NavigationCase.CLOSE_ALL_MODAL_WINDOWS -> closeAllModalWindows()
            NavigationCase.LOG_OUT -> {
                // NEW_TASK together with CLEAR_TASK makes the auth screen the only activity in a
                // fresh task, and finish ends this one.
                startActivity(Intent(this, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
            else -> {}
        }
    }

    /**
     * The full-screen player and queue are hidden before the modal stack is popped to its root.
     */
    private fun closeAllModalWindows() {
        playerRouter.hide()
        queueRouter.hide()
        navigation?.popToRoot()
    }

    /**
     * Accepts three kinds of message: enum values are mapped to string resources, plain strings
     * become toasts, and ActionToastData is shown with DwellToast. Any other type is ignored.
     */
    private fun handleMessageAction(message: Any) {
        when (message) {
            is MainActivityViewModel.Message -> showMessage(mapMsg(message))
            is String -> showMessage(message)
            is ActionToastData -> DwellToast.show(this, message)
        }
    }

    /**
     * The when covers every Message constant as an expression, so adding a constant forces a
     * mapping to be added here.
     */
    private fun mapMsg(message: MainActivityViewModel.Message): Int = when (message) {
        MainActivityViewModel.Message.TRACK_COMING_SOON -> R.string.msg_track_coming_soon
        MainActivityViewModel.Message.FETCH_TRACK_INFO_FAILED -> R.string.msg_failed_to_fetch_track_info
        MainActivityViewModel.Message.FETCH_TRACK_INFO_FAILED_OFFLINE -> R.string.msg_failed_to_fetch_track_info_offline
        MainActivityViewModel.Message.ADDED_TO_QUEUE -> R.string.added_to_queue
        MainActivityViewModel.Message.SAVED_TO_DOWNLOADS -> R.string.msg_saved_to_downloads
        MainActivityViewModel.Message.ADD_LISTENING_PLAN_TO_QUEUE -> R.string.msg_add_listening_plan_to_queue
        MainActivityViewModel.Message.ADD_BOOK_TO_QUEUE -> R.string.msg_add_book_to_queue
        MainActivityViewModel.Message.GAIN_FOCUS_FAILED -> R.string.msg_gain_audio_focus_failed
        MainActivityViewModel.Message.SHARE_ERROR -> R.string.share_error_message
        MainActivityViewModel.Message.SHARE_ERROR_OFFLINE -> R.string.share_offline_message
    }

    private fun showMessage(resId: Int) {
        showMessage(getString(resId))
    }

    /**
     * Every message is shown as a short toast.
     */
    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showUnsubscribeDialog(container: ActionContainer) {
        // Series are told apart from listening plans by comparing the source type with
        // SourceType.DwellSeries.value; the same flag picks both the message and the unsubscribe
        // call.
        val isSeries = container.container.sourceObjectType() == SourceType.DwellSeries.value
        AlertDialog.Builder(this)
            .setMessage(if (isSeries) R.string.msg_cancel_series_plan else R.string.msg_cancel_lp_plan)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val tracksContainer: AudioTracksContainer = container.container
                if (isSeries) {
                    viewModel.unsubscribeFromSeries(tracksContainer.id)
                } else {
                    viewModel.unsubscribe(tracksContainer.id)
                }
            }
            .show()
    }

    /**
     * Delivered on the main thread, so the view model calls that follow are made from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnboardingSummaryDismissedEvent) {
        // Once the onboarding summary is dismissed, the home tab is selected and the next
        // post-login dialog may show.
        tabsViewModel.handleShowContentAction(NativeContentAction("", "home"))
        // Releases the sequencer so its next pending dialog, if any, can show.
        dialogSequencer?.onCurrentDismissed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnboardingCompletedEvent) {
        // Runs prepareContent again after 200 ms, so the post-login flow starts once onboarding
        // has finished.
        delayPrepareContent()
    }

    fun showPurchases() {
        // Leaves it to the view model, which can emit a navigation action that this activity then
        // handles.
        viewModel.showPurchasesScreen()
    }

    fun shareLink(link: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        // A null title leaves the chooser with the system's default heading.
        val shareIntent = Intent.createChooser(intent, null)
        startActivity(shareIntent)
    }

    private fun handleDownloads(resume: Boolean) {
        // Runs in lifecycleScope, so the call is skipped if the activity is destroyed before the
        // coroutine starts.
        lifecycleScope.launch {
            // Foreground services can't be started while the app is in the background
            if (DwellApplication.isInBackground) return@launch

            if (resume)
                // The final true asks DownloadService to start in the foreground.
                DownloadService.sendResumeDownloads(this@MainActivity, DwellDownloadService::class.java, true)
            else DownloadService.sendPauseDownloads(this@MainActivity, DwellDownloadService::class.java, true)
        }
    }
}
