/*
 * Sets up the app process: it starts Koin, configures RevenueCat billing when Koin binds that
 * store, tracks foreground and background by counting started activities, and installs a global
 * uncaught-exception filter. The order of calls in onCreate matters. The companion context is set
 * first. The crash filter is in place before any later work starts. Koin is started before
 * anything resolves from its scope, including the lazy managers below. DwellColor is loaded before
 * any work moves to IO threads.
 */
package com.peltara.dwell

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.os.DeadSystemException
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.peltara.dwell.auto.dwellAutoModule
import com.peltara.dwell.billing.BillingStore
import com.peltara.dwell.billing.RevenueCatStore
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.di.activityModule
import com.peltara.dwell.di.castModule
import com.peltara.dwell.di.dwellDBModule
import com.peltara.dwell.di.highValueUserTrackerModule
import com.peltara.dwell.di.interactorsModules
import com.peltara.dwell.managers.dwell_analitics.DwellAnaliticts
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class DwellApplication : Application() {
    internal var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // Assigned in onCreate; reading it or appContext before then throws
        // UninitializedPropertyAccessException.
        lateinit var peltaRaContext: Context
            private set
        var lastTimeUserMakeForceSync: Long = 0
        val appContext: Context
            get() = peltaRaContext
        var apnsToken: String? = null
        // Stays true until the first activity starts, so code running before any UI sees the app
        // as backgrounded.
        var isInBackground = true
            internal set
        // Holds true until onCreate stores the result of the hardware check, so early readers get
        // the optimistic value.
        private var highPerformingDevice = true
        fun isHighPerformingDevice() = highPerformingDevice
    }

    /**
     * Counts activities that are started but not yet stopped; only the lifecycle callbacks change
     * it.
     */
    private var startedActivities = 0

    /**
     * Each manager is fetched from Koin on first access, so none may be touched before startKoin
     * runs. SYNCHRONIZED gives one instance even when the main thread and an IO coroutine reach it
     * together.
     */
    val userDataSyncManager: UserDataSyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    val popupMessageManager: PopupMessageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    val payWallPlacementManager: PayWallPlacementManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    val highValueUserTrackerManager: HighValueUserTrackerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    val featureFlagsManager: FeatureFlagsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val usxProvider: UsxProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Runs in a new IO scope that no lifecycle owns, so the fetch is not cancelled when the app
     * goes back to the background.
     */
    fun applicationDidBecomeActive() {
        CoroutineScope(Dispatchers.IO).launch {
            popupMessageManager.fetchPopupMessages()
        }
    }

    fun applicationDidBecomeInActive() {
        DwellAnaliticts.shared().applicationDidBecomeInActive()
    }

    override fun onCreate() {
        super.onCreate()
        peltaRaContext = this
        // Installed before Koin and the managers start, so exceptions from threads they launch
        // pass through the filter.
        installDeadSystemExceptionHandler()
        startKoin {
            androidContext(this@DwellApplication)
            modules(activityModule, interactorsModules, dwellDBModule, castModule, highValueUserTrackerModule, dwellAutoModule)
        }
        // DwellColor and ReaderSettings load each other (ReaderSettings needs Koin): loaded here on the main thread, before
        // anything below starts work on another thread, so no two threads can each hold one of their class locks.
        DwellColor.isDarkTheme()
        // The unqualified call resolves to the member function, which reads the hardware; the
        // result is cached in the companion for static callers.
        highPerformingDevice = isHighPerformingDevice()
        DwellUpgradeManager.upgradeIfNeed()
        configureRevenuCat()
        observeForeground()
        userDataSyncManager.startObserveNetwork()
        highValueUserTrackerManager.startSessionObserving()
        featureFlagsManager.fetch()
        preloadPayWallOffers()
    }

    // RevenueCat backs the billing store on a device; the store that Koin binds (a setting) decides.
    private fun configureRevenuCat() {
        // For any other bound store, Purchases is never configured.
        if (getKoinScope().get<BillingStore>() !is RevenueCatStore) return
        val builder = PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY")
        val userRepo = getKoinScope().get<UserLocalRepo>()
        // A logged-in user's id becomes the RevenueCat app user id; otherwise RevenueCat assigns
        // an anonymous id.
        if (userRepo.isUserLoggedIn()) builder.appUserID(userRepo.user.id)
        Purchases.configure(builder.build())
    }

    // The app is in the background while none of its activities is started.
    private fun observeForeground() = registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // The post-increment compares the old count, so only the 0 to 1 step counts as
            // becoming active. Example: A starts (0→1, active), B starts (1→2), A stops (2→1), and
            // nothing changes.
            if (startedActivities++ == 0) {
                isInBackground = false
                applicationDidBecomeActive()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // The pre-decrement compares the new count, so only the last stop (1→0) marks the app
            // as backgrounded.
            if (--startedActivities == 0) {
                isInBackground = true
                applicationDidBecomeInActive()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    private fun preloadPayWallOffers() {
        CoroutineScope(Dispatchers.IO).launch {
            payWallPlacementManager.preloadAllDefaultPlacements()
        }
    }

    /**
     * Every level from RUNNING_LOW up, including RUNNING_CRITICAL and the UI-hidden and background
     * levels, clears the cache; RUNNING_MODERATE does not.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Parsed Bible books are a memory cache only; their files stay on disk.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) usxProvider.clearMemoryCache()
    }

    // Slide animations only on devices with enough cores and memory.
    fun isHighPerformingDevice(): Boolean {
        // If the service is missing, the device is treated as high-performing.
        val manager = getSystemService(ActivityManager::class.java) ?: return true
        val memory = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        // 3L shl 30 is 3 GiB. A 4-core, 4 GiB device that is not low-RAM passes; an 8-core device
        // with 2.8 GiB fails.
        return !manager.isLowRamDevice && Runtime.getRuntime().availableProcessors() >= 4 && memory.totalMem >= 3L shl 30
    }

    /**
     * Yields the throwable and then its causes, ten at most, so a cyclic cause chain cannot loop
     * forever.
     */
    private fun causes(throwable: Throwable) = generateSequence(throwable) { it.cause }.take(10)

    /**
     * Checks only this throwable's own frames, by class-name prefix; each cause in the chain is
     * tested separately by the callers.
     */
    private fun Throwable.thrownIn(vararg classNames: String) =
        stackTrace.any { frame -> classNames.any { frame.className.startsWith(it) } }

    // The system server died (the device is shutting down or restarting the framework).
    private fun isDeadSystemException(throwable: Throwable): Boolean =
        causes(throwable).any { it is DeadSystemException || it.message?.contains("DeadSystemException") == true }

    // Play Billing's proxy activity started again without the pending intent of its purchase flow.
    private fun isProxyBillingNullPendingIntentCrash(throwable: Throwable): Boolean = causes(throwable).any {
        // A null message becomes empty and so never matches.
        it is NullPointerException && it.thrownIn("com.android.billingclient.api.ProxyBillingActivity") &&
            it.message.orEmpty().contains("PendingIntent")
    }

    // Compose's accessibility delegate asked a text layout for a line that no longer exists.
    private fun isComposeAccessibilityLineIndexCrash(throwable: Throwable): Boolean = causes(throwable).any {
        (it is IndexOutOfBoundsException || it is IllegalArgumentException) &&
            it.thrownIn("androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegate", "androidx.compose.ui.platform.accessibility") &&
            it.thrownIn("androidx.compose.ui.text.")
    }

    /**
     * The previous handler is captured before replacement so that unmatched crashes still reach
     * it.
     */
    private fun installDeadSystemExceptionHandler() {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Ignores known system/library crashes; otherwise defers to the previous handler or kills the process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            when {
                // Matched crashes return without calling the previous handler, so they are never
                // reported or rethrown.
                isDeadSystemException(e) -> Unit
                isProxyBillingNullPendingIntentCrash(e) -> Unit
                isComposeAccessibilityLineIndexCrash(e) -> Unit
                previousHandler != null -> previousHandler.uncaughtException(thread, e)
                else -> {
                    // Used only when no earlier handler existed; exitProcess(10) runs if
                    // killProcess has not ended the process yet.
                    Process.killProcess(Process.myPid())
                    exitProcess(10)
                }
            }
        }
    }
}
