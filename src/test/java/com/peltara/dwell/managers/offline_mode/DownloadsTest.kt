/*
 * Tests a full download round trip under Robolectric. It marks the network as validated and asks
 * the main-screen interactor to add chapter 19023 in voice 2. It then feeds the intents the app
 * sends to DwellDownloadService into a single service instance until OfflineManager reports the
 * HLS source downloaded. Next it stops the server, clears the active network, restores the last
 * played track on the player's executor and plays the chapter, which must pass one second from the
 * offline copy. Removal goes through the same service pump until both the source and the chapter
 * leave the downloads.
 */
package com.peltara.dwell.managers.offline_mode

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.managers.media_player.PlaybackTestBase
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.main_activity.IMainActivityInteractor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A chapter downloaded through OfflineManager and DwellDownloadService, played with the network off, then removed. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest : PlaybackTestBase() {
    /**
     * Kept between calls so later intents reach the already created service through withIntent
     * instead of building a second one.
     */
    private var service: ServiceController<DwellDownloadService>? = null

    /** Hands the intents the app sent to DwellDownloadService to it, as the system does. */
    private fun runDownloadService() {
        // Loops until nextStartedService returns null, so intents queued by a command handled in
        // this loop are delivered in the same call.
        while (true) {
            val intent = shadowOf(DwellApplication.appContext as android.app.Application).nextStartedService ?: return
            service = service?.withIntent(intent) ?: Robolectric.buildService(DwellDownloadService::class.java, intent).create()
            service!!.startCommand(0, 1)
        }
    }

    @Test
    fun downloadsAChapterPlaysItOfflineAndRemovesIt() {
        installMp3Decoder()
        Robolectric.buildActivity(Activity::class.java).setup()
        val connectivity = DwellApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The device's network is a validated internet connection (Robolectric's lacks VALIDATED, which DownloadManager requires).
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val interactor = koin<IMainActivityInteractor>()
        val aqm = koin<AudioQueueManager>()
        aqm.settings.preferedVoiceRepo.setPrefered("2")
        val psalm = chapter(19023)
        // Runs the suspend call off the test thread and waits at most 10 s; a join that times out
        // does not fail the test, only the download wait below can.
        Thread { runBlocking { interactor.addContainerToDownloads(psalm, "2") } }.apply { start(); join(10_000) }
        val source = "https://audio.example/audio/v1/hls/medium?q=Psalms%2023&vaid=2"
        val offline = OfflineManager.shared()
        waitFor("the download", 30) { runDownloadService(); offline.isDownloaded(source) }

        server.stop()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        aqm.playerExecutor.execute { aqm.setupLastPlayedTrack() }
        interactor.addAndPlay(psalm)
        waitFor("playing offline") { aqm.trackState.isPlaying && aqm.playerPosition() > 1000 }

        offline.removeContainer(psalm)
        waitFor("the removal", 30) { runDownloadService(); !offline.isInDownloads(source) }
        // Checks by container as well as by the source string above.
        assertFalse(offline.isInDownloads(psalm))
    }
}
