package com.peltara.dwell.screens.main_tabs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.managers.user_data_sync_manager.SyncResult
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.Account
import stubs.server.DwellServer

/** Test helpers of the main-screen tests: a signed-in user on the server replacement, MainActivity, waits. */
object MainScreenSupport {
    /** Crashes of background threads (the app's handler would end the JVM when no other handler is set). */
    val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    /**
     * Started on first touch only; the handler goes in first so that crashes of other threads are
     * recorded rather than ending the JVM.
     */
    val server: DwellServer by lazy {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes += e }
        DwellServer.start(0).also { System.setProperty("dwell.api.baseUrl", it.baseUrl) } }
    /**
     * Together with nanoTime, this keeps each sign-up email unique even when two readings of the
     * clock are equal.
     */
    private var n = 0

    /**
     * The last signed-in account's token; call sends it, so call before any signIn sends an empty
     * bearer.
     */
    private var token = ""

    /**
     * Signs a new account up on the server, lets setup put the test's state there (call works in it), then brings the
     * user in as the app's sign-in does: the session stored, then the sync that sign-in starts, waited for to its end.
     */
    fun signIn(setup: (Account) -> Unit = {}): Account {
        val account = server.accounts.signUp("main${System.nanoTime()}${n++}@example.org", "secret123")
        token = server.accounts.issueToken(account)
        setup(account)
        // The session is stored and the user refreshed before the sync, which then runs as this
        // user.
        DwellUserRepo.shared().setUserToken(token)
        DwellUserRepo.shared().update()
        syncAsSignInDoes()
        return account
    }

    /** The sync that the app's sign-in starts (AuthViewModel: forceSyncDownUserData), waited for to its end. */
    fun syncAsSignInDoes() {
        do {   // InProgress: one had begun before, maybe before the test's setup
            // A fresh future on each pass; the callback may complete it from another thread, so
            // the wait polls isDone.
            val result = java.util.concurrent.CompletableFuture<SyncResult>()
            GlobalContext.get().get<UserDataSyncManager>().forceSyncDownUserData { result.complete(it) }
            // 30 s of real time, with the main looper run meanwhile so that callbacks posted to it
            // can land.
            check(waitFor(30_000) { result.isDone }) { "the sign-in's sync did not end" }
            check(result.get() !is SyncResult.Error) { "the sign-in's sync failed: " + (result.get() as? SyncResult.Error)?.error?.errorMsg }
        } while (result.get() == SyncResult.InProgress)
    }

    /** Calls the server as the signed-in user (for state the test sets up). */
    fun call(method: String, path: String, body: String = ""): String {
        // HttpURLConnection throws on inputStream for an error status, so a failed setup call
        // fails the test right here.
        val c = java.net.URL(server.baseUrl + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer " + token)
        // A body goes out only when one is given; an empty body sends none and sets no content
        // type.
        if (body.isNotEmpty()) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.write(body.toByteArray()) }
        return c.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (and its delayed tasks) until check holds or timeout passes. */
    fun waitFor(timeoutMs: Long = 10_000, check: () -> Boolean): Boolean {
        // The timeout is real time, while each pass moves the paused looper 100 ms. A check that
        // throws counts as not yet.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return false
    }

    fun openMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Taps a bottom tab (R.id.tab_home, tab_explore...) as the user does. */
    fun selectTab(activity: MainActivity, tabId: Int) {
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.peltara.dwell.R.id.navigation)!!
            .findViewById<View>(tabId)!!.performClick()
        idle()
    }

    /** The views under root whose text is text. */
    fun viewsWithText(root: View, text: String): List<View> =
        if ((root as? android.widget.TextView)?.text?.toString() == text) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsWithText(g.getChildAt(it), text) } } ?: emptyList()

    /** The window roots on screen: the activity's and those of its dialog fragments (their views where no window holds them). */
    fun roots(activity: MainActivity): List<View> {
        // This recurses into child fragment managers, so nested dialogs count too. A fragment view
        // attached to no window is taken as its own root.
        fun dialogs(fm: androidx.fragment.app.FragmentManager): List<View> = fm.fragments.flatMap { f ->
            listOfNotNull((f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView,
                f.view?.takeIf { !it.isAttachedToWindow }) + dialogs(f.childFragmentManager)
        }
        return listOf(activity.window.decorView) + dialogs(activity.supportFragmentManager)
    }

    fun shows(activity: MainActivity, text: String) = roots(activity).any { viewsWithText(it, text).isNotEmpty() }

    /** Taps the view showing text, as the user does (its nearest clickable ancestor takes the tap). */
    fun tapText(activity: MainActivity, text: String) {
        // first() fails the test when nothing shows text. The walk goes up to the nearest
        // clickable ancestor; with none, v!! fails.
        var v: View? = roots(activity).flatMap { viewsWithText(it, text) }.first()
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /**
     * A debug dump: one line per view, indented two spaces per depth, with the id's entry name and
     * the text where present.
     */
    fun tree(view: View, depth: Int = 0): String = "  ".repeat(depth) + view.javaClass.simpleName +
        (if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        ((view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: "") + "\n" +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { tree(g.getChildAt(it), depth + 1) } } ?: "")
}
