/*
 * Runs the first-start onboarding under Robolectric against a DwellServer on a free port. The
 * server's base URL reaches the app through a system property, set before any activity is built.
 * Before each test, the process-wide OnboardingManager choices are reset; each test then clears
 * wasShowed itself. Each test builds AuthActivity, finds OnboardingMainFragment anywhere in its
 * fragment tree, and drives the voices and plans view models directly. Sign-up goes through
 * AuthActivity's view model, and the test follows the MainActivity intent it starts. waitFor
 * advances the paused main looper in 100 ms steps between checks, so posted UI work runs while the
 * test polls.
 */
package com.peltara.dwell.screens.onboarding

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.auth.sub.signup.CreateAccountComposeFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.onboarding.plans.SelectedPlanState
import com.peltara.dwell.screens.onboarding.summary.OnboardingSummaryFragment
import com.peltara.dwell.screens.onboarding.voices.SelectedVoiceState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.DwellServer
import java.time.Duration
import java.util.concurrent.FutureTask

/** The onboarding the sign-in screen shows on the first start, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        /**
         * Shared by every test of the class: started once before the first test and stopped once
         * after the last.
         */
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port, which is why the base URL is read back from
            // the started server.
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
            // On a device the system's crash handler stands behind the app's; here the app's would end the JVM.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // Its clock drives the main screen's Compose frames: under Robolectric's own vsync the screen's endless
    // animations keep the looper busy for ever (and with a paused choreographer the summary never comes up).
    @get:Rule
    val compose = createEmptyComposeRule()

    // The choices' holder outlives the test's Application; a new process starts with none made.
    @Before
    fun noChoiceYet() = OnboardingManager.shared.run {
        // Both the chosen items and the flags and states that screens observe are cleared, so no
        // test starts with a choice already recorded.
        selectedVoice = null; selectedPlan = null; isVoiceSelected.value = false; isPlanSelected.value = false
        selectedVoiceState.value = SelectedVoiceState.None; selectedPlanState.value = SelectedPlanState.None
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls for up to 10 s and returns the first non-null result of check. A Boolean false is
     * non-null and would end the wait at once, so callers turn false into null with takeIf.
     */
    private fun <T : Any> waitFor(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Advances Robolectric's paused main looper by 100 ms, running posted and delayed
            // messages that are due, before each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            // The short sleep leaves time for background threads between rounds.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Depth-first list of every fragment, child managers included, so fragments nested inside
     * others are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The first fragment of type T anywhere in the activity's tree, or null while there is none.
     */
    private inline fun <reified T : Fragment> AuthActivity.shown() = fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    @Test
    fun firstStartShowsOnboardingOnceAndKeepsTheChosenVoice() {
        OnboardingManager.shared.wasShowed = false // the flag's holder outlives the test's Application
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val onboarding = waitFor("the onboarding") { auth.shown<OnboardingMainFragment>() }
        // The same button is clicked to move from one onboarding step to the next, and its enabled
        // state is checked.
        val next = onboarding.requireView().findViewById<android.view.View>(R.id.mbAction)!!

        next.performClick() // to the voices
        val voices = onboarding.voicesViewModel
        // The first voice across all translations; firstOrNull keeps the wait going while the
        // voice lists are still empty.
        val voice = waitFor("the voices") { voices.transaltions.value.flatMap { it.availableVAs }.firstOrNull() }
        voices.onItemClick(voice)
        // Checked at once, with no wait: choosing a voice must both enable the button and record
        // the voice in OnboardingManager.
        assertTrue("a chosen voice enables Continue", next.isEnabled)
        assertEquals(voice, OnboardingManager.shared.selectedVoice)
        // Signs up through the view model rather than the form; the new account exists only on the
        // class's server.
        auth.viewModel.attemptToSignUp("new@example.org", "psalm23")
        // nextStartedActivity hands back, and removes, the next intent the activity started, or
        // null until there is one.
        val intent = waitFor("the main screen") { shadowOf(auth).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue("the main screen goes on with the onboarding", intent.getBooleanExtra(MainActivity.SHOW_ON_BOARDING, false))

        // A second AuthActivity in the same process: the flag the first run left set must route it
        // to sign-up instead of onboarding.
        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitFor("sign-up instead of onboarding") { again.shown<CreateAccountComposeFragment>() }
        assertEquals(null, again.shown<OnboardingMainFragment>())
    }

    @Test
    fun summaryAfterSignUpMakesTheChosenVoiceTheDefaultAndSubscribesThePlan() {
        OnboardingManager.shared.wasShowed = false
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val onboarding = waitFor("the onboarding") { auth.shown<OnboardingMainFragment>() }
        val next = onboarding.requireView().findViewById<android.view.View>(R.id.mbAction)!!
        next.performClick()
        val voice = waitFor("the voices") { onboarding.voicesViewModel.transaltions.value.flatMap { it.availableVAs }.firstOrNull() }
        onboarding.voicesViewModel.onItemClick(voice)
        next.performClick() // to the plans
        val plan = waitFor("the plans") { onboarding.plansViewModel.plans.value.firstOrNull() }
        onboarding.plansViewModel.onItemClick(plan)
        auth.viewModel.attemptToSignUp("plan@example.org", "psalm23")

        // The intent that sign-up started, carrying the onboarding extra checked in the previous
        // test, is used to build MainActivity, which should then bring up the summary.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor("the main screen") { shadowOf(auth).nextStartedActivity }).setup().get()
        waitFor("the summary") { fragments(main.supportFragmentManager).firstOrNull { it is OnboardingSummaryFragment } }
        // The summary's Continue is a Compose node, so it is scrolled into view before the click.
        compose.onNodeWithText(main.getString(R.string.action_continue)).performScrollTo().performClick()
        val account = server.accounts.byEmail("plan@example.org")!!
        // The server's plans map is keyed by item id, so the lookup stays null until the
        // subscription request has reached it.
        waitFor("the plan subscribed on the server") { account.data.plans[plan.itemId] }
        // preferedID holds the id as text, so the voice id is compared as a string.
        waitFor("the chosen voice as the default") { GlobalContext.get().get<PreferedVoiceRepo>().preferedID().takeIf { it == voice.id.toString() } }
        assertEquals(null, fragments(main.supportFragmentManager).firstOrNull { it is OnboardingSummaryFragment })
    }

    @Test
    fun leavingTheVoicesReleasesTheirPlayer() {
        OnboardingManager.shared.wasShowed = false
        val controller = Robolectric.buildActivity(AuthActivity::class.java).setup()
        val onboarding = waitFor("the onboarding") { controller.get().shown<OnboardingMainFragment>() }
        val player = waitFor("the voices' player") { onboarding.voicesViewModel.player }
        // asked on the player's own thread, as the player is used
        fun released() = FutureTask { player.trackPlayer.isReleased }.also { AudioQueueManager.playerThread.handler.post(it) }.get()
        // Reads on the player thread by posting a FutureTask to its handler; get() blocks until it
        // has run and returns its value.
        assertEquals(false, released())
        // Takes the activity through pause, stop and destroy. The release is polled because it
        // runs on the player thread after the activity ends.
        controller.pause().stop().destroy()
        waitFor("the player released") { released().takeIf { it } }
    }

    @Test
    fun aVoiceLeftWhileLoadingDoesNotPlayOnceLoaded() {
        OnboardingManager.shared.wasShowed = false
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val onboarding = waitFor("the onboarding") { auth.shown<OnboardingMainFragment>() }
        val next = onboarding.requireView().findViewById<android.view.View>(R.id.mbAction)!!
        next.performClick() // to the voices
        val voices = onboarding.voicesViewModel
        val voice = waitFor("the voices") { voices.transaltions.value.flatMap { it.availableVAs }.firstOrNull() }
        val player = waitFor("the voices' player") { voices.player }
        // Play is asked for, the voice is chosen, and the screen moves on before the track is
        // ready.
        voices.onPlayTapped(voice)
        voices.onItemClick(voice)
        next.performClick() // on to the plans while the voice loads
        fun <T> onPlayerThread(read: () -> T) = FutureTask { read() }.also { AudioQueueManager.playerThread.handler.post(it) }.get()
        // Waits until the track is ready, so the check below sees the player after loading ended.
        waitFor("the voice loaded") { onPlayerThread { player.isTrackReady() }.takeIf { it } }
        // playWhenReady false means the play asked for while loading was not carried out once the
        // screen had moved on.
        assertEquals(false, onPlayerThread { player.trackPlayer.playWhenReady })
    }
}
