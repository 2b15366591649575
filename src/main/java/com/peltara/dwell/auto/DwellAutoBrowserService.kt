package com.peltara.dwell.auto

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import com.peltara.dwell.R
import com.peltara.dwell.auto.content.AutoContentCoordinator
import com.peltara.dwell.managers.media_player.DwellPlayerService
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.inject

/**
 * Android Auto Media Browser Service
 *
 * This service implements [MediaBrowserServiceCompat] to properly integrate with Android Auto.
 *
 * ## Allowed Callers
 *
 * Only the MediaBrowser clients listed in ALLOWED_CALLERS may connect.
 *
 * Android Auto components that keep the service alive:
 * - com.google.android.projection.gearhead (Android Auto main app)
 * - com.google.android.carassistant (Google Assistant in car)
 *
 * ## Simple MediaSession Ownership
 *
 * This service does NOT create its own MediaSession. Instead, it reuses the
 * MediaSession from [DwellPlayerService]. This ensures a single source of truth
 * and automatic synchronization of metadata and playback state.
 *
 * ## Automatic Flow
 *
 * 1. Media apps call MediaBrowserCompat.connect() → System calls onCreate() automatically (if not already running)
 * 2. onCreate() → Copies the session token if DwellPlayerService already provides one
 * 3. onGetRoot() checks if client is allowed → starts DwellPlayerService if needed and returns root node if approved, null otherwise
 * 4. onLoadChildren() loads content dynamically
 */
class DwellAutoBrowserService : MediaBrowserServiceCompat() {

    companion object {
        private const val TAG = "DwellAutoBrowser"

        // Static instance for tracking and lifecycle management
        private var instance: DwellAutoBrowserService? = null

        /** Track if we're connected to Android Auto (for adaptive notifications) */
        var isAndroidAutoConnected = false
            private set

        // Track if we've copied the session token from DwellPlayerService
        private var isSessionTokenSet = false

        /** Check if service should be kept alive (e.g., Android Auto connected) */
        var shouldKeepServiceAlive = false
            private set

        // Track if service needs to be started when user initiates playback
        private var pendingPlayerServiceStart = false

        // Content style constants for Android Auto display hints
        private const val CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        private const val CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"
        private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
        private const val CONTENT_STYLE_GRID = 2  // Grid layout
        private const val CONTENT_STYLE_LIST = 1

        // ============================================================================
        // SECURITY: MediaBrowser Caller Whitelist
        // ============================================================================
        //
        // Only the components listed here may connect to this service.
        //
        // To add new allowed callers, add their package name to this set.
        // ============================================================================

        /** Components that are allowed to connect to this service */
        private val ALLOWED_CALLERS = setOf(
            // Android Auto car unit
            "com.google.android.projection.gearhead",

            // Google Assistant in car
            "com.google.android.carassistant",

            // Android system Bluetooth (for Google Assistant voice routing)
            "com.android.bluetooth",

            // Google Search app (for voice assistant)
            "com.google.android.googlequicksearchbox",

            // Android Auto input method (system keyboard/voice input in car)
            "com.google.android.apps.automotive.inputmethod",

            // Android Auto embedded/projection service
            "com.google.android.embedded.projection",
        )

        /**
         * Check if MediaBrowserService still needs to start the player service.
         * Returns true if an earlier start attempt failed.
         */
        fun hasPendingServiceStart(): Boolean = pendingPlayerServiceStart

        /**
         * Call this when user initiates playback from Android Auto.
         * This starts DwellPlayerService from a user-initiated context.
         */
        fun ensurePlayerServiceRunning() {
            // This does nothing if no browser service is currently alive.
            instance?.startPlayerServiceForPlayback()
        }

        /**
         * Retries starting DwellPlayerService if an earlier attempt failed.
         */
        fun retryPendingPlayerServiceStart() {
            // This does nothing unless an earlier start failed and a service instance exists.
            if (pendingPlayerServiceStart && instance != null) {
                instance?.tryStartPlayerService()
            }
        }

        /**
         * Clears the pending flag to prevent repeated attempts.
         */
        fun clearPendingServiceStart() {
            pendingPlayerServiceStart = false
        }
    }

    /**
     * Coroutine scope for this service.
     * Uses SupervisorJob so if one coroutine fails, others continue.
     * Dispatchers.Main ensures coroutines run on the main thread.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    // Injected via Koin - the coordinator handles all content logic
    private val contentCoordinator: AutoContentCoordinator by inject()

    // Android Auto related callers that should keep the service alive
    private val ANDROID_AUTO_CALLERS = setOf(
        "com.google.android.projection.gearhead",
        "com.google.android.carassistant",
    )

    /**
     * Root level items shown in Android Auto.
     */
    private fun buildRootItems(): List<MediaBrowserCompat.MediaItem> = listOf(
        // Daily Listen is always shown
        createBrowsableItem(
            mediaId = "DAILY_LISTEN",
            title = "Daily Devotionals",
            subtitle = "Biblical devotionals for spiritual transformation",
            iconRes = R.drawable.auto_daily_devotionals,
        ),
        // Up Next - continue listening from any source
        createBrowsableItem(
            mediaId = "UP_NEXT",
            title = "Up Next",
            subtitle = "Continue where you left off",
            iconRes = R.drawable.auto_up_next,
        ),
        // My Stuff - Playlists, Favourites, Plans
        createBrowsableItem(
            mediaId = "MY_STUFF",
            title = "My Stuff",
            subtitle = "Your playlists, favourites & plans",
            iconRes = R.drawable.auto_my_stuff,
        ),
    )

    /**
     * Shown when user is not logged in.
     */
    private fun buildUnauthenticatedItems(): List<MediaBrowserCompat.MediaItem> = listOf(
        createBrowsableItem(
            mediaId = "login_required",
            title = "Sign In Required",
            subtitle = "Open the Dwell app on your phone to sign in",
            iconRes = R.drawable.pink_logo,
        ),
    )

    /**
     * Helper to create a browsable MediaItem (for categories/folders).
     */
    private fun createBrowsableItem(
        mediaId: String,
        title: String,
        subtitle: String,
        iconRes: Int? = null
    ): MediaBrowserCompat.MediaItem {
        val descriptionBuilder = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .apply {
                iconRes?.let {
                    setIconUri(Uri.parse("android.resource://$packageName/$it"))
                }
            }
            .build()
        // Browsable items don't set FLAG_PLAYABLE (that's only for media items)
        return MediaBrowserCompat.MediaItem(
            descriptionBuilder,
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
        )
    }

    /**
     * Creates Bundle with content style extras for Android Auto.
     * These hints tell Android Auto how to display content (e.g., grid vs list).
     *
     * BROWSABLE_HINT: How to display browsable items (folders/categories)
     * PLAYABLE_HINT: How to display playable items (actual media)
     *
     * Both set to LIST.
     */
    private fun createRootExtras(): Bundle {
        return Bundle().apply {
            putBoolean(CONTENT_STYLE_SUPPORTED, true)
            // Both hints use the list style, value 1. The grid style constant, value 2, is not
            // used here.
            putInt(CONTENT_STYLE_BROWSABLE_HINT, CONTENT_STYLE_LIST)
            putInt(CONTENT_STYLE_PLAYABLE_HINT, CONTENT_STYLE_LIST)
        }
    }

    // ========================================================================
    // Lifecycle
    // ========================================================================

    /**
     * **Called AUTOMATICALLY** by Android OS when the first client connects to this service.
     *
     * **What we do here:**
     * 1. Set the static instance reference for tracking
     * 2. Mark Android Auto as connected (used for adaptive notifications)
     * 3. Get the session token from DwellPlayerService's MediaSession, if available
     * 4. Register callbacks for the session token and playback commands
     *
     * The MediaSession lifecycle is managed by [DwellPlayerService] - we just
     * reference its session token.
     */
    override fun onCreate() {
        super.onCreate()
        log("onCreate - Android Auto browser service starting")
        instance = this
        // This is set on create for any caller. shouldKeepServiceAlive, by contrast, is set only
        // in onGetRoot for the Android Auto callers.
        isAndroidAutoConnected = true

        // Refresh session token to ensure latest MediaSession
        refreshSessionToken()

        // Adopt the session token once DwellPlayerService provides it
        DwellPlayerService.onSessionTokenAvailable = { token ->
            log("Received session token from DwellPlayerService")
            if (!isSessionTokenSet) {
                // setSessionToken may only succeed once per service instance. If it throws
                // IllegalStateException, a token is already in place, so the flag is still set to
                // true to stop further attempts.
                try {
                    setSessionToken(token)
                    isSessionTokenSet = true
                    log("Session token updated - Android Auto should now see Dwell as active")
                } catch (e: IllegalStateException) {
                    log("Session token was already set: ${e.message}")
                    isSessionTokenSet = true
                }
            }
        }

        // Handle onPlayFromMediaId from Android Auto
        // This is called when user selects a media item in Android Auto
        DwellPlayerService.onPlayFromMediaId = { mediaId, extras ->
            log("onPlayFromMediaId received: $mediaId")
            serviceScope.launch {
                contentCoordinator.playMediaItem(mediaId)
            }
        }

        // Handle onPlayFromSearch from Android Auto voice search
        DwellPlayerService.onPlayFromSearch = { query, extras ->
            log("onPlayFromSearch received: $query")
            serviceScope.launch {
                contentCoordinator.handleSearchQuery(query)
            }
        }
    }

    /**
     * **Called AUTOMATICALLY** when this service is being destroyed.
     *
     * Time to clean up references but NOT the MediaSession token (owned by
     * [DwellPlayerService]).
     */
    override fun onDestroy() {
        log("onDestroy")
        // The scope is cancelled before the static state is cleared. Coroutines still loading
        // children or running play requests stop here, and a detached result that was never sent
        // stays unanswered.
        serviceScope.cancel()
        isAndroidAutoConnected = false
        shouldKeepServiceAlive = false
        instance = null
        isSessionTokenSet = false
        pendingPlayerServiceStart = false

        // Clear command callbacks
        DwellPlayerService.onSessionTokenAvailable = null
        // These callbacks capture this service instance. Nulling them keeps DwellPlayerService
        // from holding a destroyed service or launching work in its cancelled scope.
        DwellPlayerService.onPlayFromMediaId = null
        DwellPlayerService.onPlayFromSearch = null

        super.onDestroy()
    }

    // ========================================================================
    // MediaBrowserServiceCompat Override Methods
    // ========================================================================

    /**
     * **Called AUTOMATICALLY** when a MediaBrowser client first connects to this service.
     *
     * **SECURITY:** This method checks if the client is in the whitelist.
     * If the client is not allowed, we return null which rejects the connection.
     *
     * Allowed clients always get a root node; when the user is not logged in,
     * an empty root with a sign-in hint is returned.
     *
     * @param clientPackageName Package name of the connecting client
     * @param clientUid The UID of the connecting client
     * @param rootHints Optional hints about how the client will use this service
     * @return BrowserRoot if allowed, null to reject connection
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        log("onGetRoot - client: $clientPackageName")

        // SECURITY: Check if caller is in the whitelist
        if (!isCallerAllowed(clientPackageName)) {
            log("Connection rejected for: $clientPackageName")
            return null
        }

        // Start DwellPlayerService if not running yet
        // This ensures the MediaSession is available for Android Auto playback controls
        if (DwellPlayerService.currentSessionToken == null) {
            log("Starting DwellPlayerService for Android Auto")
            val started = tryStartPlayerService()
            if (!started) {
                log("Service will be started when user initiates playback")
            }
            // Don't return null - still allow Android Auto to browse content
        }

        // Refresh the session token in case MediaSession was recreated
        refreshSessionToken()

        // Authentication is handled in the root node content
        if (!UserState.isLoggedIn()) {
            log("User not logged in - returning empty root")
            // This id must match the "DWELL_EMPTY_ROOT" case in loadChildrenForParent, or the
            // sign-in item will not load.
            return BrowserRoot("DWELL_EMPTY_ROOT", createRootExtras())
        }

        // Mark Android Auto as connected (for adaptive notification behavior)
        if (clientPackageName in ANDROID_AUTO_CALLERS) {
            isAndroidAutoConnected = true
            shouldKeepServiceAlive = true
        }

        log("Connection accepted")
        // This id must match the "DWELL_ROOT" case in loadChildrenForParent.
        return BrowserRoot("DWELL_ROOT", createRootExtras())
    }

    /**
     * Loads children for a parent media ID asynchronously.
     * Uses coroutines to handle async content loading from APIs.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        log("onLoadChildren: $parentId")

        // Detaching lets the result be sent later from the coroutine. Both branches below send
        // exactly once, so the browser never waits forever for a reply, and a failed load shows an
        // empty folder.
        result.detach()
        serviceScope.launch {
            try {
                val items = loadChildrenForParent(parentId)
                log("Loaded ${items.size} items for: $parentId")
                log("Items: $items")
                
                // Ensure we always send a result
                result.sendResult(items.toMutableList())
            } catch (e: Exception) {
                log("Error loading children: ${e.message}")
                result.sendResult(ArrayList())
            }
        }
    }

    /** Checks if the client is allowed to connect to this service. */
    private fun isCallerAllowed(clientPackageName: String): Boolean {
        // Matching is on the package name only, as passed in by the framework; clientUid is not
        // checked.
        return clientPackageName in ALLOWED_CALLERS
    }

    /** Routes [parentId] to the correct builder. */
    private suspend fun loadChildrenForParent(parentId: String): List<MediaBrowserCompat.MediaItem> {
        // The ids here must match the mediaId values in buildRootItems, buildMyStuffItems and the
        // roots returned by onGetRoot. Any id not listed falls through to the coordinator, and an
        // exception from it leads to an empty list in onLoadChildren.
        return when (parentId) {
            "DWELL_ROOT" -> buildRootItems()
            "DWELL_EMPTY_ROOT" -> buildUnauthenticatedItems()
            "DAILY_LISTEN" -> contentCoordinator.getDailyListenItems()
            "USER_PLAYLISTS" -> contentCoordinator.getUserPlaylists()
            "PLANS" -> contentCoordinator.getSubscribedPlans()
            "UP_NEXT" -> contentCoordinator.getUpNextItems()
            "FAVOURITES" -> contentCoordinator.getFavourites()
            "MY_STUFF" -> buildMyStuffItems()
            // Any other id is resolved by the coordinator
            else -> contentCoordinator.getChildItems(parentId)
        }
    }

    /**
     * "My Stuff" folder with sub-categories: Playlists, Favourites, Plans.
     */
    private fun buildMyStuffItems(): List<MediaBrowserCompat.MediaItem> = listOf(
        createBrowsableItem(
            mediaId = "USER_PLAYLISTS",
            title = "Playlists",
            subtitle = "Your custom playlists",
            iconRes = R.drawable.auto_playlists,
        ),
        createBrowsableItem(
            mediaId = "FAVOURITES",
            title = "Favourites",
            subtitle = "Your favourite content",
            iconRes = R.drawable.auto_favorites,
        ),
        createBrowsableItem(
            mediaId = "PLANS",
            title = "Plans",
            subtitle = "Your listening plans",
            iconRes = R.drawable.auto_plans,
        ),
    )

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops this browser service, and onDestroy then clears the
        // callbacks and flags.
        stopSelf()
    }

    /**
     * Refresh the session token in case the MediaSession was recreated.
     * This ensures Android Auto sees the current active MediaSession.
     */
    fun refreshSessionToken() {
        val token = DwellPlayerService.currentSessionToken
        if (token != null) {
            if (!isSessionTokenSet) {
                try {
                    // This follows the same once-only rule as the session token callback.
                    // Whichever path sets the token first wins, and the isSessionTokenSet flag
                    // keeps the other path from trying again.
                    setSessionToken(token)
                    isSessionTokenSet = true
                    log("Using MediaSession from DwellPlayerService")
                } catch (e: IllegalStateException) {
                    log("Session token was already set: ${e.message}")
                    isSessionTokenSet = true
                }
            }
        } else {
            log("DwellPlayerService not yet running - session token not available")
            log("Playback controls will work once audio starts playing")
        }
    }

    /**
     * Start DwellPlayerService when user initiates playback.
     * This is called from user-initiated actions (e.g., play press from Android Auto).
     */
    internal fun startPlayerServiceForPlayback() {
        log("Starting player service for playback (user action)")
        val started = tryStartPlayerService()
        if (started) {
            // Refresh session token after service starts
            serviceScope.launch {
                // The start request returns before the player has created its MediaSession. The
                // short wait gives the token time to appear, and if it is still null,
                // refreshSessionToken just logs and onSessionTokenAvailable covers the later case.
                delay(100)
                refreshSessionToken()
            }
        }
    }

    /**
     * Attempt to start DwellPlayerService.
     * May fail if called from background context when Android blocks it.
     *
     * @return true if service was started successfully, false otherwise
     */
    internal fun tryStartPlayerService(): Boolean {
        // The session token is the only signal that the player is running. If it is already there,
        // no start is requested and the pending flag is cleared.
        if (DwellPlayerService.currentSessionToken != null) {
            log("DwellPlayerService already running (session token exists)")
            pendingPlayerServiceStart = false
            return true
        }

        try {
            val playerServiceIntent = Intent(this, DwellPlayerService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 (O) onward, background starts have to use startForegroundService.
                // The service started this way must then call startForeground quickly. Calls can
                // throw from a background context, which is caught below.
                startForegroundService(playerServiceIntent)
            } else {
                startService(playerServiceIntent)
            }
            log("DwellPlayerService start requested successfully")
            // A return of true means only that the start was requested. The session token may
            // still be null at this point.
            pendingPlayerServiceStart = false
            return true
        } catch (e: Exception) {
            // Android may block startForegroundService from background contexts;
            // the pending flag allows a later retry
            log("Could not start DwellPlayerService: ${e.javaClass.simpleName} - ${e.message}")
            // A pending value of true is what allows retryPendingPlayerServiceStart to try again.
            // clearPendingServiceStart turns off further retries.
            pendingPlayerServiceStart = true
            return false
        }
    }

    private fun log(message: String) {}
}
