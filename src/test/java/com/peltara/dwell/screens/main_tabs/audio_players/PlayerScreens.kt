/*
 * Shares the setup of the player screen tests: a local server started once per JVM, a sign-in
 * helper, and openFullPlayer, which builds MainActivity, syncs the books, starts a chapter and
 * taps the mini player. All waiting goes through waitFor. On each round it reroutes display vsyncs
 * with mainThreadFramesOnly, moves the main looper 50 ms, rethrows any crash a thread recorded,
 * then polls its probe. crash is the state shared between the uncaught-exception handler on any
 * thread and the waiting test thread.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.managers.media_player.PlaybackTestBase
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.PlayerThread
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.DwellServer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/** The player screens' tests share: the server replacement, a signed-in user, John 1 playing, the mini player tapped. */
object PlayerScreens {
    @Volatile var crash: Throwable? = null
    /**
     * The first access installs the handler and starts the server; later accesses return the same
     * server without running this again.
     */
    val server: DwellServer by lazy {
        // The handler prints the failing thread's name and stack trace and keeps the throwable, so
        // waitFor can fail the test on the test thread.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace(); crash = e }
        // The server's base URL is published as the system property dwell.api.baseUrl.
        DwellServer.start(0).also { System.setProperty("dwell.api.baseUrl", it.baseUrl) }
    }
    const val JOHN_1 = 43001L

    /**
     * Looks the type up in the running Koin container by its class; Koin throws if it is not
     * started or holds no definition for T.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    /**
     * Polls until probe gives a value that is neither null nor false, and returns that value, so
     * one call both waits and fetches. A probe giving null or false keeps waiting, one giving a
     * view returns the view, and one giving true returns true.
     */
    fun <T> waitFor(what: String, seconds: Int = 15, probe: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            mainThreadFramesOnly()
            // Moves the paused main looper 50 ms of clock, running the main-thread tasks that fall
            // due.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Checked before the probe, so a crash on another thread fails the wait even if the
            // probe would pass.
            crash?.let { throw AssertionError("a thread threw while waiting for $what", it) }
            probe()?.let { if (it != false) return it }
            // The deadline is checked after the probe, so a probe that passes on the last round
            // still wins.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // A real sleep gives the server, IO and player threads time to work between rounds.
            Thread.sleep(20)
        }
    }

    /** Runs block on the player thread (its ExoPlayers' thread), the main looper and clock moving meanwhile. */
    fun <T> onPlayer(block: () -> T): T {
        // FutureTask carries the block's result or exception back; get rethrows a failure wrapped
        // in ExecutionException.
        val task = java.util.concurrent.FutureTask(block)
        AudioQueueManager.playerThread.execute(task)
        // The wait goes through waitFor, so the main looper and clock keep moving while the block
        // runs and it can wait on main-thread work.
        waitFor("the player thread") { task.isDone }
        return task.get()
    }

    /**
     * Frames only as the clock moves (endless Compose animations would keep idle() busy for ever). Robolectric's paused
     * clock hands each vsync to the first display receiver that sees it: ExoPlayer's FrameReleaseChoreographer thread
     * (started with the app's players) takes it, the main thread draws no frame again and its traversal barrier holds
     * back every plain Handler message (fragment transactions: no mini player). Only the main thread's receivers take
     * the clock's vsyncs, and a vsync taken before that is asked for again. The player thread (DwellPlayer's music fades,
     * ValueAnimators) is handed a vsync whenever its Choreographer waits for one.
     */
    private fun mainThreadFramesOnly() {
        // Robolectric's Choreographer is paused, so frames come only when the clock's vsync
        // reaches a receiver.
        ShadowChoreographer.setPaused(true)
        // The paused clock's class is reached by name; its static listener list holds the display
        // receivers waiting for the next vsync.
        val clock = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock")
        // Reads a private field by name through reflection.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val playerVsyncs = mutableListOf<Any>()
        // The listener list is edited while holding the clock class's monitor.
        synchronized(clock) {
            (clock.getDeclaredField("staticListeners").apply { isAccessible = true }.get(null) as MutableList<*>).removeIf { listener ->
                val native = listener!!.javaClass.declaredFields.firstOrNull()?.apply { isAccessible = true }?.get(listener)
                // Each listener's first field is taken as its native receiver. Only
                // NativeDisplayEventReceiver ones are followed, through their weak reference;
                // others and cleared references give null.
                val receiver = (native?.takeIf { it.javaClass.simpleName == "NativeDisplayEventReceiver" }?.field("receiverRef") as? WeakReference<*>)?.get()
                // this$0 is the outer instance of an inner class, here the Choreographer that owns
                // the receiver.
                val choreographer = receiver?.field("this\$0")
                val looper = choreographer?.field("mLooper") as Looper?
                if (looper?.thread is PlayerThread && choreographer?.field("mFrameScheduled") == true) playerVsyncs += native!!
                // Removes receivers on threads other than the main thread and the player thread,
                // so they cannot take a vsync. Main and player receivers stay, and so do listeners
                // whose looper cannot be found. Player receivers with a frame scheduled were
                // collected just above.
                looper != null && looper != Looper.getMainLooper() && looper.thread !is PlayerThread
            }
        }
        // The collected player vsyncs are delivered directly, after the lock is released.
        playerVsyncs.forEach { it.javaClass.getDeclaredMethod("doVsync").apply { isAccessible = true }.invoke(it) }
        // If no vsync is pending while the main thread's Choreographer still waits for a frame,
        // its vsync was taken earlier. One is set 1 ns ahead, so the next clock move delivers it.
        if (ShadowChoreographer.getNextVsyncTimeNanos() == 0L && Choreographer.getInstance().field("mFrameScheduled") == true)
            ShadowChoreographer::class.java.getDeclaredMethod("setNextVsyncTimeNanos", Long::class.java).apply { isAccessible = true }
                .invoke(null, SystemClock.uptimeNanos() + 1)
    }

    /** A new unpaid account signed in. */
    fun signIn(email: String) {
        // Signs up the address with a fixed password, issues a token for the new account and sets
        // it as the app's user token; update then runs with that token.
        DwellUserRepo.shared().setUserToken(server.accounts.issueToken(server.accounts.signUp(email, "secret1")))
        DwellUserRepo.shared().update()
    }

    /**
     * MainActivity, the books synced down as the app's sync does for a signed-in user (after the start, which reloads the
     * bundled books), the chapter's track started as a tap on it starts it (PlayableEvent); then the mini player tapped.
     */
    fun openFullPlayer(chapterId: Long = JOHN_1): MainActivity {
        // The MP3 decoder is installed before anything is built or played.
        PlaybackTestBase.installMp3Decoder()
        // Run before the activity is built, so receivers already on other threads stop taking
        // vsyncs from the start.
        mainThreadFramesOnly()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // runBlocking waits for the sync to end; it comes after setup, so the books the start
        // reloads do not replace the synced ones.
        runBlocking(Dispatchers.IO) { koin<ScriptureBooksRepository>().syncDown() }
        koin<AudioQueueManager>().settings.preferedVoiceRepo.setPrefered("2")   // the voice the user chose before
        // !! fails the test at once if the server has no such chapter.
        val chapter = runBlocking(Dispatchers.IO) { koin<ContainerV3Repo>().fetchContainer(PlayableItem(SourceType.AudioTrack.value, chapterId)) }!!
        koin<IEventSender>().post(PlayableEvent(chapter, true))
        // The first screens' inflation is work for the CPU: on one core beside another test JVM these took up to 10 s
        val mini = waitFor("the mini player", 60) { activity.find<MiniAudioPlayer>()?.view }
        (mini.parent as View).performClick()
        // A fragment found before its view exists would end the wait too early, so its view is
        // required too.
        waitFor("the maxi player", 60) { activity.find<MaxiAudioPlayer>()?.takeIf { it.view != null } }
        return activity
    }

    /**
     * Returns the first fragment of type T anywhere in the activity's tree, or null if there is
     * none.
     */
    inline fun <reified T : Fragment> FragmentActivity.find(): T? = allFragments(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    /**
     * Depth first, each fragment listed before its children.
     */
    fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }
}
