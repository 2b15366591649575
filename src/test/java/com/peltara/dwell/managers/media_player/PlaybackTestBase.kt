package com.peltara.dwell.managers.media_player

import android.app.Activity
import android.media.MediaFormat
import android.os.Looper
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.main_activity.IMainActivityInteractor
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.server.DwellServer
import java.util.concurrent.TimeUnit

/**
 * What the playback tests share: the server replacement, a device MP3 decoder, waits that run the main looper (and with it
 * the clock the player thread's ExoPlayers wait on), reads on the player thread, and a chapter started as the app starts it.
 * AudioQueueManager is a process singleton (its PlayerThread and ExoPlayers live as long as the process): run each test
 * class in its own JVM.
 */
abstract class PlaybackTestBase {
    companion object {
        lateinit var server: DwellServer
        /** What a thread threw (the app's handler would end the JVM when none was installed before it). */
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

        @BeforeClass @JvmStatic
        fun startServer() {
            // Every throw is kept, and waitFor fails the test on the first one.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace(); uncaught += e }
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** The device's MP3 decoder: Robolectric has no codecs; this one hands the frames on as (silent) PCM. */
        fun installMp3Decoder() {
            val name = "test.audio.mpeg.decoder"
            val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG) }).build()
            // The codec claims MP3 so the player picks it for the chapters' audio.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(caps).build())
            // 100,000-byte input and output buffers; each call copies min(input left, output room)
            // bytes unchanged, e.g. a 417-byte frame comes out as 417 bytes.
            val config = ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(ByteArray(minOf(input.remaining(), output.remaining())).also { input.get(it) }) }
            ShadowMediaCodec.addDecoder(name, config)
            // Registered under the codec's name and under the MIME type, so it is found whether it
            // is created by name or by type.
            ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, config)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Runs the main looper (and with it the clock that the player thread's ExoPlayers wait on) until done() or the timeout. */
    fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!done()) {
            // Checked before the timeout so a background throw is reported as itself, not as a
            // timeout.
            assertTrue("a thread threw: " + uncaught.firstOrNull(), uncaught.isEmpty())
            // Before failing on the timeout, prints the player's state to show where it stopped.
            if (System.nanoTime() > end) AudioQueueManager.instance.let { aqm ->
                System.err.println("player: " + aqm.trackState + " source=" + aqm.currentState()?.source()?.hlsSource + " ready=" + aqm.dwellPlayer.isTrackReady)
            }
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            // Moves the main looper's clock 50 ms; the 5 ms sleep gives the other threads time to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A scripture chapter's container, fetched off the main thread as the app's screens do. */
    fun chapter(trackId: Long): AudioTracksContainer {
        var container: AudioTracksContainer? = null
        // join waits at most 10 s; if the fetch has not finished or failed, container stays null
        // and the !! fails the test.
        Thread { container = koin<ContainerV3Repo>().fetchContainer(PlayableItem(SourceType.AudioTrack.value, trackId)) }.apply { start(); join(10_000) }
        return container!!
    }

    /** Reads the player on its own thread, as the app does. */
    fun <T> onPlayer(block: () -> T): T {
        val task = java.util.concurrent.FutureTask(block)
        AudioQueueManager.playerThread.execute(task)
        // Polled with waitFor, not a blocking get, so the main looper keeps running while the
        // player thread works.
        waitFor("the player thread") { task.isDone }
        return task.get()
    }

    /** Starts the app's player as MainActivity does and plays the given chapters with the preferred voice. */
    fun startPlaying(vararg trackIds: Long, voice: String = "2"): AudioQueueManager {
        installMp3Decoder()
        // A set-up activity puts the app in the foreground, which starting the player service
        // relies on.
        Robolectric.buildActivity(Activity::class.java).setup()   // the app is in the foreground
        val aqm = koin<AudioQueueManager>()
        aqm.settings.preferedVoiceRepo.setPrefered(voice)
        aqm.playerExecutor.execute { aqm.setupLastPlayedTrack() }   // the player's part of MainActivityInteractor.prepareToUse
        koin<IMainActivityInteractor>().addAndPlayAll(trackIds.map { chapter(it) })
        // A position past 1 s shows audio actually advancing, not only a playing state.
        waitFor("playing") { aqm.trackState.isPlaying && aqm.playerPosition() > 1000 }
        return aqm
    }
}
