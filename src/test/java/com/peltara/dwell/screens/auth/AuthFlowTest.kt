package com.peltara.dwell.screens.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.settings.SignedIn
import com.peltara.dwell.screens.splash.SplashScreenActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.DwellServer
import java.time.Duration

/** Sign-up, sign-out and sign-in through the app's sign-in screen, against the server replacement. */
// The main screen that the sign-up test leaves open keeps Compose busy for a later test's clicks.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last.
     */
    companion object {
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The base URL is set as a system property in @BeforeClass, ahead of every activity
            // these tests build.
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
            // On a device the system's crash handler stands behind the app's; here the app's would end the JVM.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    // The sign-in screen offers Google, Apple and the e-mail button only with the flags that the app fetches at its start;
    // before they come it opens on the e-mail form. On a device they have come by the time onboarding was shown.
    @Before
    fun flagsFetched() { waitFor("the feature flags") { true.takeIf { GlobalContext.get().get<FeatureFlagsManager>().current.oauthGoogle } } }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Polls for up to 10 s and returns the first non-null result of check. A null means "not yet",
     * so a boolean condition must be turned into a value, as with true.takeIf { }. On timeout it
     * throws an AssertionError that names what.
     */
    private fun <T : Any> waitFor(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock 100 ms per round so posted and delayed main-thread
            // work runs. The 20 ms real sleep below gives background threads time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * nextStartedActivity is taken off the shadow when read, so each started screen is seen by one
     * call only.
     */
    private fun nextScreen(from: Activity): Intent = waitFor("the next screen") { shadowOf(from).nextStartedActivity }

    private fun clickButton(label: Int) {
        // Matched without case, so a label shown in capitals still matches its string resource.
        // When the text appears more than once, the first clickable node wins, and it is scrolled
        // into view before the click.
        compose.onAllNodes(hasText(text(label), ignoreCase = true) and hasClickAction()).onFirst().performScrollTo().performClick()
        compose.waitForIdle()
    }

    /** The sign-in screen as the splash opens it after onboarding was shown, on its e-mail form. */
    private fun openEmailForm(createAccount: Boolean): AuthActivity {
        // Marks onboarding as shown, so the sign-in screen opens in the state the docstring
        // describes.
        OnboardingManager.shared.wasShowed = true
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        compose.waitForIdle()
        // Only signing in needs the "have an account" switch; the e-mail sign-up button is reached
        // without it.
        if (!createAccount) clickButton(R.string.have_an_account_login)
        clickButton(if (createAccount) R.string.sign_up_with_email else R.string.sign_in_with_email)
        return auth
    }

    private fun submit(email: String, password: String, createAccount: Boolean) {
        // The fields are taken by order: the first is the e-mail and the second the password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        clickButton(if (createAccount) R.string.create_an_account else R.string.sign_in)
    }

    private val userRepo get() = GlobalContext.get().get<UserLocalRepo>()

    @Test
    fun signUpSignOutAndSignInAgainOpenTheMainScreen() {
        val auth = openEmailForm(createAccount = true)
        submit("reader@example.org", "psalm23", createAccount = true)
        val main = nextScreen(auth)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(userRepo.isUserLoggedIn())
        // The account must exist on the server too, not only in the app's stored user.
        assertEquals("reader@example.org", server.accounts.byEmail("reader@example.org")?.email)

        // A signed-in user starts from the launcher straight into the main screen.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = nextScreen(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Built from the splash's intent, so MainActivity gets what the splash put in it.
        val mainActivity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // One second of looper time lets the main screen's start-up work run before sign-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Sign out as the account settings do, once the main screen's refresh of the user (GET /me, whose answer stores
        // its token) is answered, as a user sees it; the app goes back to sign-in.
        SignedIn.requestsAnswered()
        EventSender.INSTANCE.post(LogoutEvent(true))
        assertEquals(AuthActivity::class.java.name, nextScreen(mainActivity).component?.className)
        // The stored user may still be set when the sign-in screen opens, so this waits for it to
        // clear.
        waitFor("the stored user to be cleared") { true.takeIf { !userRepo.isUserLoggedIn() } }

        val again = openEmailForm(createAccount = false)
        submit("reader@example.org", "psalm23", createAccount = false)
        assertEquals(MainActivity::class.java.name, nextScreen(again).component?.className)
        // Builds a MainActivity again so the main screen also starts after this sign-in.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // Google's service can't be had: its stand-in (stubs/signin) answers as a device with no Google account.
    @Test
    fun googleWithoutAnAccountShowsTheSignInError() {
        OnboardingManager.shared.wasShowed = true
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        compose.waitForIdle()
        clickButton(R.string.sign_up_with_google)
        waitFor("the sign-in error") { compose.onAllNodesWithText(text(R.string.err_user_sign_in)).fetchSemanticsNodes().firstOrNull() }
        // A failed Google sign-in leaves the user on the sign-in screen.
        assertEquals(null, shadowOf(auth).nextStartedActivity)
    }

    // Had the first three been sent, the server's own answer would show instead of the validator's message.
    @Test
    fun badInputShowsTheValidatorsMessageAndAWrongPasswordTheServers() {
        // The account is made on the server directly, so the last case fails only on its password.
        server.accounts.signUp("known@example.org", "rightpass")
        val auth = openEmailForm(createAccount = false)
        for ((email, password, message) in listOf(
            Triple("", "rightpass", text(R.string.error_invalid_email)),
            Triple("known@", "rightpass", text(R.string.error_invalid_email)),
            Triple("known@example.org", "short", text(R.string.error_incorrect_password)),
            Triple("known@example.org", "wrongpass", "Invalid email or password.")
        )) {
            submit(email, password, createAccount = false)
            waitFor("\"$message\"") { compose.onAllNodesWithText(message).fetchSemanticsNodes().firstOrNull() }
            // performTextInput appends, so both fields are emptied before the next case types into
            // them.
            compose.onAllNodes(hasSetTextAction()).apply { for (i in 0..1) get(i).performTextClearance() }
        }
        // None of the four cases leaves the sign-in screen.
        assertEquals(null, shadowOf(auth).nextStartedActivity)
    }
}
