package com.peltara.dwell.screens.settings

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.screens.main_tabs.MainScreenSupport
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.Account
import stubs.server.DwellServer

/** Test help for the settings and billing tests: the server replacement and a signed-in user. */
object SignedIn {
    /**
     * Lazy, so the server starts on first use and is then shared by every later test, since this
     * object keeps its state between tests.
     */
    val server: DwellServer by lazy {
        // On a device the runtime's own handler is always installed under the app's; the test JVM has none, and the
        // app's handler would then end the JVM on any background crash without a word: print it instead.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}:"); e.printStackTrace() }
        // The base URL goes into a system property as soon as the server starts, before any test
        // gets the server.
        DwellServer.start(0).also { System.setProperty("dwell.api.baseUrl", it.baseUrl) }
    }

    /**
     * Polls for up to 10 s: each round idles the main looper so work posted there runs, then
     * sleeps 20 ms. A check that is already true returns at once, and a timeout throws
     * AssertionError naming what.
     */
    fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /**
     * A new account on the server (holding what onServer puts there), signed in in the app as its sign-in does: the
     * token stored, the user fetched, then the sync that the sign-in starts, to its end.
     */
    fun user(email: String, onServer: (Account) -> Unit = {}): Account {
        // Robolectric keeps statics between tests while Koin is restarted: this object reads Koin once, in its
        // initialiser, which a previous test's lingering sync may otherwise run after that test's stopKoin.
        ReaderSettings.hashCode()
        // The app's database outlives a test (its provider is a process-wide singleton): sign the previous test's
        // account out as the app does, or its cached user row is the one the app reads (SELECT ... LIMIT 1).
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserRepository>().processLogout() }
        // The app's start-up sync (UserDataSyncManager's first, on its executor) ends before the user signs in, as on a
        // device: else it goes on as this user, and its user answer and the /me fetch it starts land at any later time.
        waitFor("the app's start-up sync") { !GlobalContext.get().get<UserDataSyncManager>().isSyncDownInProgress.get() }
        // onServer fills the account before the app signs in, so the first user fetch already sees
        // it.
        val account = server.accounts.signUp(email, "secret1").also(onServer)
        val token = server.accounts.issueToken(account)
        // As the app's sign-in does (AuthViewModel.handleSuccess): the token stored, then the user of /me made current.
        // update() is no help here: it is dropped while another fetch is in flight (isUpdating), and an answer that
        // arrives late may still replace the user: ask again.
        fun signIn() {
            DwellUserRepo.shared().setUserToken(token)
            val me = DwellApiClient.dwellAPI().fetchCurrentUser().executeCall()
            if (me is ApiSuccesResponse) DwellUserRepo.shared().updateCurrentUser(me.data)
        }
        signIn()
        // Each failed check signs in again and answers false for that round, so the next round
        // checks the newer answer.
        waitFor("the signed-in user") { DwellUserRepo.shared().getUser().email == email || run { signIn(); false } }
        // Then, as there, the sync that the sign-in starts: the profile, the user's data and subscriptions.
        MainScreenSupport.syncAsSignInDoes()
        // And the user fetches that sign-in started (DwellUserRepo.update: GET /me) answered: one answered later would
        // put this older user over the one a test's purchase makes current, whose own fetch update() drops meanwhile.
        requestsAnswered()
        return account
    }

    private val activities = mutableListOf<ActivityController<*>>()

    /** An activity set up as the system does, ended by end() after the test. */
    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().also { activities += it }.get()

    // The app's HTTP client (DwellApiClient's own): its dispatcher counts the requests running or waiting.
    private val http by lazy { (DwellApiClient::class.java.getDeclaredField("httpClient\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value as OkHttpClient }

    /**
     * After a test, before Koin stops: its activities ended, as MainScreenTestBase does (one left open keeps its view
     * models on the app's process-wide EventBus, where later tests' events make them fetch and cache their user), then
     * the requests they left running ended, before the test's token is cleared: a /me answer stores its token again
     * (DwellUserRepo.setUser), and the next test would start signed in as this test's user.
     */
    fun end() {
        // runCatching lets one activity that fails to stop leave the others ending and the
        // requests still awaited; the list is cleared so the next test does not end them twice.
        activities.forEach { runCatching { it.pause().stop().destroy() } }; activities.clear()
        requestsAnswered()
    }

    /**
     * Counts only this client's calls, whether running or queued; zero means none of its requests
     * is still in flight.
     */
    fun requestsAnswered() = waitFor("the app's requests") { http.dispatcher.runningCallsCount() + http.dispatcher.queuedCallsCount() == 0 }

    /**
     * Depth first, each parent before its children, so nested fragments at any depth are included.
     */
    fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }
}
