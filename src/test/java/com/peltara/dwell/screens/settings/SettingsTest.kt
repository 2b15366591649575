/*
 * Exercises settings work for a signed-in user through the app's Koin view models and a Compose
 * rule for the Compose screens. SignedIn helpers supply the account, the activity and the shared
 * server. Each test creates a user with SignedIn.user, sometimes with a server-side grant. It then
 * either calls view model methods directly or drives MainActivity's navigation handler and Compose
 * nodes. Results are checked on the server's account record, in local repositories, or in
 * Robolectric's alarm shadow. After each test, SignedIn.end, stopKoin and a token reset clear
 * process-wide state, and an outer rule idles the main looper once the Compose rule has finished.
 */
package com.peltara.dwell.screens.settings

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettingsImpl
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.reminders.RemiderSchedulerManager
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.onboarding.paywall.PaywallPresenter
import com.peltara.dwell.screens.settings.SignedIn.server
import com.peltara.dwell.screens.settings.SignedIn.waitFor
import com.peltara.dwell.screens.settings.account.model.ChangeUserInfoStatus
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.AllTimeListeningTimeUiState
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.LTAllTimeViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.daily.LTDailyViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.monthly.LTMonthlyViewModel
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.DwellSettingsViewModel
import com.peltara.dwell.screens.settings.compose.music.DefaultMusicViewModel
import com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderSettingsViewModel
import com.peltara.dwell.screens.settings.compose.yoto.ui.YotoFragment
import com.peltara.dwell.screens.settings.voice_music_settings.DefaultVoiceViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.j

/** The settings jobs for a signed-in user against the server replacement, on the app's own view models. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        /**
         * Reading the property makes SignedIn set up its server once, before the first test.
         */
        @BeforeClass @JvmStatic fun up() { server }
    }

    /**
     * The empty rule starts no activity of its own; nodes are found in the MainActivity that
     * SignedIn opens.
     */
    @get:Rule val compose = createEmptyComposeRule()
    // The Compose rule disposes the page after @After, and Compose posts the apply of those state changes to the main
    // looper, which Robolectric then clears: its dispatcher stays waiting for a post that never runs and no later test
    // of the class gets state written outside an effect applied (the rule's waits then race the clock or never end).
    @get:Rule(order = -2) val mainLooper = TestRule { base, _ ->
        object : Statement() { override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() } }
    }

    /**
     * Resolves from Koin's global context. For factory definitions each call yields a new
     * instance, so tests keep the object they need to reuse.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Ends the session, stops Koin and then resets the stored user token, so the next test's
     * sign-in starts from none.
     */
    @After fun tearDown() { SignedIn.end(); stopKoin(); DwellUserRepo.shared().setUserToken("") }

    @Test fun accountRenameRefusesBadEmailAndDeleteSignsOut() {
        val account = SignedIn.user("ruth@example.org")
        SignedIn.open(MainActivity::class.java)
        val change = koin<ChangeUserInfoViewModel>()
        // The profile change is asynchronous, so the server record is polled. The first name is
        // then checked to stay as sent.
        change.updateProfile("Ruth", "Moab")
        waitFor("the new name on the server") { account.lastName == "Moab" }
        assertEquals("Ruth", account.firstName)

        // The address has no @: the view model answers INCORRECT_EMAIL_ERROR, and the server keeps
        // the old address.
        change.updateEmail("ruth.example.org", "secret1")
        waitFor("the e-mail answer") { change.updateEmailAction.value != null }
        assertEquals(ChangeUserInfoStatus.INCORRECT_EMAIL_ERROR, change.updateEmailAction.value!!.changeUserInfoStatus)
        assertEquals("ruth@example.org", account.email)

        // Deleting removes the account on the server and signs the app out. Each effect is polled
        // separately.
        koin<AccountViewModel>().deleteAccount()
        waitFor("the account gone from the server") { server.accounts.byEmail("ruth@example.org") == null }
        waitFor("the app signed out") { !DwellUserRepo.shared().isUserLoggedIn() }
    }

    @Test fun reminderIsStoredScheduledEditedAndDeleted() {
        val account = SignedIn.user("remind@example.org")
        val settings = koin<ReminderSettingsViewModel>()
        // Configured with id 0 for 7:30 on weekdays 2, 4 and 6, then saved. The id used below is
        // the one the server stored.
        settings.configure(Reminder(0, 2, "Series", "A Psalm a Day", ReminderOptions(7, 30, listOf(2, 4, 6)), enabled = true), null)
        settings.save()
        waitFor("the reminder on the server") { account.data.reminders.isNotEmpty() }
        val stored = account.data.reminders.values.first()
        // The server keeps options as a map of hour, minute and weekdays, compared with a map
        // built by j.
        assertEquals(j("hour" to 7, "minute" to 30, "weekdays" to listOf(2, 4, 6)), stored["options"])
        // Robolectric's shadow AlarmManager lists the scheduled alarms, showing whether the
        // reminder was scheduled on the device.
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java))
        waitFor("an alarm") { alarms.scheduledAlarms.isNotEmpty() }
        // JSON numbers may come back as Int or Long, so the id is read through Number.
        val id = (stored["id"] as Number).toLong()
        assertTrue(runBlocking { koin<RemiderSchedulerManager>().isReminderActive(Reminder(id, 2, "Series", "", stored.let { ReminderOptions(7, 30, listOf(2, 4, 6)) })) })

        // A second view model configured with the stored id, so saving changes that record: its
        // hour becomes 21.
        val edit = koin<ReminderSettingsViewModel>()
        edit.configure(Reminder(id, 2, "Series", "A Psalm a Day", ReminderOptions(21, 0, listOf(1)), enabled = true), null)
        edit.save()
        waitFor("the edit saved") { edit.saveState.value is ReminderSettingsViewModel.ViewState.Saved }
        assertEquals(21, (account.data.reminders[id]!!["options"] as Map<*, *>)["hour"])
        // Deleting must both remove the server record and cancel the alarm; each is polled.
        edit.deleteReminder()
        waitFor("the reminder deleted") { account.data.reminders.isEmpty() }
        waitFor("the alarm cancelled") { alarms.scheduledAlarms.isEmpty() }
    }

    @Test fun listeningTimeShowsDailyMonthlyAndAllTime() {
        val account = SignedIn.user("listen@example.org")
        // Today in the default time zone, in the yyyy-MM-dd form of the server's entries.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // 7200 s is 120 min or 2 h. These figures must appear as all-time totalMinutes 120, as
        // daily seconds summing to 7200, and as a month with totalHours 2f.
        account.data.listeningTimes += j("date" to today, "seconds_listened" to 7200L)
        val allTime = koin<LTAllTimeViewModel>().apply { reloadData() }
        waitFor("all-time figures") { allTime.uiState.value is AllTimeListeningTimeUiState.Success }
        assertEquals(120, (allTime.uiState.value as AllTimeListeningTimeUiState.Success).data.totalMinutes)
        val daily = koin<LTDailyViewModel>().apply { reloadData() }
        waitFor("daily figures") { daily.viewState.value.chartData != null }
        // Chart entries without a value count as 0 in the sum.
        assertEquals(7200L, daily.viewState.value.chartData!!.data.sumOf { it.second?.totalInSeconds ?: 0L })
        val monthly = koin<LTMonthlyViewModel>().apply { reloadData() }
        waitFor("monthly figures") { monthly.monthlyData().value != null }
        assertTrue(monthly.monthlyData().value!!.any { it.totalHours == 2f })
    }

    @Test fun defaultMusicAndVoiceAreSavedAndUsedByThePlayer() {
        SignedIn.user("music@example.org")
        val music = koin<DefaultMusicViewModel>()
        val items = music.getSettingsItems()
        // A LiveData is active only while observed, so an empty observer keeps it loading for the
        // waits below.
        items.observeForever { }
        // Skips the two built-in choices, no music and random, so an album from the server is
        // picked.
        waitFor("the albums") { items.value.orEmpty().any { it.itemId != music.noMusicAlbumItem().itemId && it.itemId != music.randomAlbumItem().itemId } }
        val album = items.value!!.first { it.itemId != music.noMusicAlbumItem().itemId && it.itemId != music.randomAlbumItem().itemId }
        music.setSettingsValue(album)
        // Read back at once, with no wait: the choice reaches PreferedMusicRepo before
        // setSettingsValue returns.
        assertEquals(album.itemId, koin<PreferedMusicRepo>().preferedID())

        val voice = koin<DefaultVoiceViewModel>()
        val voices = voice.getSettingsItems()
        voices.observeForever { }
        waitFor("the voices") { voices.value.orEmpty().size > 1 }
        val chosen = voices.value!!.first()
        voice.setSettingsValue(chosen)
        // The default voice is read from the player's own settings repo, so the player uses the
        // same choice.
        assertEquals(chosen.itemId, koin<AudioQueueManager>().settings.preferedVoiceRepo.preferedID())
    }

    @Test fun alexaAndYotoShowTheLockedDialogToAnUnpaidUser() {
        val account = SignedIn.user("alexa@example.org")
        val main = SignedIn.open(MainActivity::class.java)
        // Every PayWallDialog anywhere in the activity's fragment tree.
        fun locked() = SignedIn.allFragments(main.supportFragmentManager).filterIsInstance<PayWallDialog>()
        // Opens the first integration screen through MainActivity's navigation handler.
        main.handleNavigationAction(NavigationActon(NavigationCase.SHOW_ALEXA_SETTINGS))
        compose.onNodeWithText(main.getString(R.string.alexa_link)).performClick()
        compose.waitForIdle()
        waitFor("the locked dialog") { locked().isNotEmpty() }
        // An unpaid user gets the locked dialog, and the link is never made on the server.
        assertEquals(false, account.alexaLinked)

        // dismissNow removes the dialogs synchronously, so the next wait sees only a dialog opened
        // afterwards.
        locked().forEach { it.dismissNow() }
        main.handleNavigationAction(NavigationActon(NavigationCase.SHOW_SETTINGS))
        compose.onNodeWithText(main.getString(R.string.integrations)).performClick()
        compose.onNodeWithText(main.getString(R.string.dwell_plus_yoto)).performClick()
        // Matches the scrollable container holding the available-podcasts text, so the link button
        // can be scrolled into view inside it.
        val podcasts = hasScrollToNodeAction() and hasAnyDescendant(hasText(main.getString(R.string.currently_available_for_yoto)))
        compose.waitUntil(10_000) { compose.onAllNodes(podcasts).fetchSemanticsNodes().isNotEmpty() }
        val getLink = hasText(main.getString(R.string.get_yoto_link))
        compose.onNode(podcasts).performScrollToNode(getLink)
        // The first match is clicked in case the text appears more than once.
        compose.onAllNodes(getLink).onFirst().performClick()
        waitFor("the locked dialog for Yoto") { locked().isNotEmpty() }
        assertTrue(account.data.podcastFeeds.isEmpty())
    }

    @Test fun yotoShowHelperOpensTheYotoScreen() {
        SignedIn.user("yoto@example.org")
        val main = SignedIn.open(MainActivity::class.java)
        // The fragment's own show helper is called on the activity's manager, and the wait checks
        // that the fragment exists with a view.
        YotoFragment.show(main.supportFragmentManager)
        waitFor("the Yoto screen") { SignedIn.allFragments(main.supportFragmentManager).any { it is YotoFragment && it.view != null } }
    }

    @Test fun subscriberSeesTheSubscriptionNotTheFreePlan() {
        // The lambda grants a subscription to the new account, looked up by its email.
        SignedIn.user("subscriber@example.org") { server.accounts.grantSubscription(it.email) }
        val main = SignedIn.open(MainActivity::class.java)
        main.handleNavigationAction(NavigationActon(NavigationCase.SHOW_SETTINGS))
        compose.onAllNodesWithText(main.getString(R.string.subscription)).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Dwell Monthly").fetchSemanticsNodes().isNotEmpty() }
        // assertCountEquals(0): the free plan's name must not appear anywhere on the page.
        compose.onAllNodesWithText("Dwell Free").assertCountEquals(0)
    }

    @Test fun familyAndGroupMembersLeaveTheirPlans() {
        // A subscription of type family_account, which makes the page offer Leave Plan.
        val account = SignedIn.user("member@example.org") { server.accounts.grantSubscription(it.email, type = "family_account") }
        val main = SignedIn.open(MainActivity::class.java)
        main.handleNavigationAction(NavigationActon(NavigationCase.SHOW_SETTINGS))
        // Waits up to 10 s until at least nodes nodes show the text. Once the confirmation opens,
        // Leave Group appears twice, and onLast picks the confirming one.
        fun shown(text: String, nodes: Int = 1) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size >= nodes }
        val subscription = main.getString(R.string.subscription)
        // the page's own refresh may run before the request ends: opened again, it reads the account afresh
        fun reopen() {
            compose.onNodeWithContentDescription("Back").performClick()
            compose.onAllNodesWithText(subscription).onFirst().performClick()
        }
        compose.onAllNodesWithText(subscription).onFirst().performClick()
        shown("Dwell Family")
        compose.onNodeWithText("Leave Plan").performClick()
        compose.onNodeWithText("Leave Family Plan").performClick()
        shown("You have left the family plan.")
        // The server's account no longer holds a subscription after leaving the family plan.
        assertEquals(null, account.subscription)
        reopen()
        shown("Dwell Free")

        // The group is granted on the server while the app is open, and it is seen only after the
        // page is opened again.
        server.accounts.grantGroup(account.email, "Grace Chapel")
        reopen()
        shown("Access courtesy of Grace Chapel")
        compose.onNodeWithText("Leave Group").performClick()
        shown("Leave Group", 2)
        compose.onAllNodesWithText("Leave Group").onLast().performClick()
        shown("You have left the group plan.")
        // Leaving the group clears both the group and any subscription on the server record.
        assertEquals(null, account.group)
        assertEquals(null, account.subscription)
        reopen()
        shown("Dwell Free")
    }

    @Test fun bugReportMailCarriesTheVersionAndDebugSettingsPersist() {
        SignedIn.user("bugs@example.org")
        val settings = koin<DwellSettingsViewModel>()
        // The mail is built asynchronously, and its result arrives on sendEmailIntent.
        settings.generateReportBugIntent()
        waitFor("the bug report mail") { settings.sendEmailIntent.value != null }
        val mail = settings.sendEmailIntent.value!!
        assertTrue(mail.isReportedBug)
        assertTrue(mail.body, mail.body.contains("Version name: "))
        assertTrue(mail.email.contains("@"))

        koin<DebugSettings>().revenueCatPaywallsOverride = true
        // Written through Koin's DebugSettings, then read through a new DebugSettingsImpl over the
        // same preferences, so the value is shown to be stored rather than only held in memory.
        assertEquals(true, DebugSettingsImpl(PreferenceUtils.shared()).revenueCatPaywallsOverride)
        // The paywall presenter reads the same override.
        assertTrue(PaywallPresenter.INSTANCE.useRevenueCatPaywall())
    }

    @Test fun debugCrashReportIsSentWithoutFirebase() {
        SignedIn.user("crash@example.org")
        // this host has no FirebaseApp, as a build without google-services values: the report must not crash the app
        koin<DebugSettingsViewModel>().sendCrashReport()
    }
}
