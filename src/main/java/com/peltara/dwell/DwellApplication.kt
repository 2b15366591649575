package com.peltara.dwell

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

class DwellApplication : Application() {
    internal var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        var peltaRaContext: Context? = null
            private set
        // Epoch-style timestamp; zero means no forced sync has been recorded in this process.
        var lastTimeUserMakeForceSync: Long = 0
        val appContext: Context?
            get() = peltaRaContext
        var apnsToken: String? = null
        var isInBackground = true
            internal set
        var isHighPerformingDevice = true
            internal set

        // The native library must load before any external member of this class is called, and the
        // companion initializer runs when the class is first used.
        init {
            System.loadLibrary("SSG") // Loads the native library
        }
    }

    /**
     * Resolved from the Koin scope on first access, so Koin must be started before any of these
     * managers is read; synchronized so concurrent first reads get one instance.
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

    fun applicationDidBecomeActive() {
        // Each call launches in a fresh scope that nothing cancels, so repeated activations can
        // run several fetches at once.
        CoroutineScope(Dispatchers.IO).launch {
            popupMessageManager.fetchPopupMessages()
        }
    }

    external fun applicationDidBecomeInActive()

    override external fun onCreate()

    private external fun configureRevenuCat()

    private fun preloadPayWallOffers() {
        CoroutineScope(Dispatchers.IO).launch {
            payWallPlacementManager.preloadAllDefaultPlacements()
        }
    }

    override external fun onTrimMemory(level: Int)

    external fun isHighPerformingDevice(): Boolean

    private external fun isDeadSystemException(throwable: Throwable): Boolean

    private external fun isProxyBillingNullPendingIntentCrash(throwable: Throwable): Boolean

    private external fun isComposeAccessibilityLineIndexCrash(throwable: Throwable): Boolean

    private fun installDeadSystemExceptionHandler() {
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Ignores known system/library crashes; otherwise defers to the previous handler or kills the process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            when {
                // A matched throwable is swallowed, so the thread that threw it ends without the
                // process crashing.
                isDeadSystemException(e) -> Unit
                isProxyBillingNullPendingIntentCrash(e) -> Unit
                isComposeAccessibilityLineIndexCrash(e) -> Unit
                // Any other crash goes to the handler that existed before installation, so it must
                // be captured before replacing it.
                previousHandler != null -> previousHandler.uncaughtException(thread, e)
                else -> {
                    // Reached only when no handler was installed before this one; the process is
                    // killed outright, and the exit call after it is never reached if the kill
                    // succeeds.
                    Process.killProcess(Process.myPid())
                    exitProcess(10)
                }
            }
        }
    }
}
