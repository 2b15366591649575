package com.peltara.dwell.managers.media_player.providers

import android.content.Context
import android.content.Intent
import android.os.Build
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.managers.media_player.DwellPlayerService
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.utils.MainThreadExecutor
import java.util.concurrent.Executor

/**
 * Arbitrates between UI/control components and the player service lifecycle.
 * All state mutations are dispatched onto the main-thread [executor], so
 * `moveToStartedState()`, `startService()`, `stopService()` and
 * `moveToStoppedState()` never run concurrently.
 */
class PlayerServiceMediator : PlayerServiceActionPlugin, PlayerServiceStateEditor {

    /**
     * Every state transition runs on the main thread, which serialises access to state.
     */
    val executor: Executor = MainThreadExecutor()
    var state = PlayerServiceState()

    // region Companion

    companion object {
        // HOLDER is initialised on first access, creating the single instance at that point.
        val instance: PlayerServiceMediator by lazy { HOLDER.INSTANCE }

        fun shared() = instance
    }

    object HOLDER {
        val INSTANCE = PlayerServiceMediator()
    }

    // endregion

    // region Private helpers

    fun context(): Context = DwellApplication.appContext

    private fun playerIntent(): Intent = Intent(context(), DwellPlayerService::class.java)

    private fun startMediaService() {
        // Starting a foreground service from the background can throw on API 26+.
        // In the background, or when starting fails, the state is reset and
        // playback is stopped instead.
        val inBackground = DwellApplication.isInBackground
        // In the background no start is attempted; the code goes straight to the reset.
        if (!inBackground) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context().startForegroundService(playerIntent())
                } else {
                    context().startService(playerIntent())
                }
                return
            } catch (e: Exception) {
                // Falls through to resetting the state below.
            }
        }
        // The state is reset and playback stopped so that the state does not stay in starting with
        // no service.
        state.reset()
        UserPlayerControl.shared().stopByUser()
    }

    private fun stopMediaService() {
        context().stopService(playerIntent())
    }

    // endregion

    override fun moveToStartedState() {
        executor.execute {
            state.started()
            // A stop requested while starting was deferred; it is carried out now that the start
            // has completed.
            if (state.shouldBeStopped) {
                state.stopping()
                stopMediaService()
            }
        }
    }

    override fun moveToStoppedState() {
        executor.execute {
            state.stopped()
            // A start requested while stopping was deferred; the service is started again once it
            // has stopped.
            if (state.shouldBeRestarted) {
                state.starting()
                startMediaService()
            }
        }
    }

    override fun startService() {
        DwellApplication.isInBackground
        executor.execute {
            state.shouldBeStopped = false
            // The service cannot be started mid-stop, so the start is recorded for
            // moveToStoppedState.
            if (state.isStopping()) {
                state.shouldBeRestarted = true
                return@execute
            }
            if (state.canBeStarted()) {
                state.starting()
                startMediaService()
            }
        }
    }

    override fun stopService() {
        executor.execute {
            state.shouldBeRestarted = false
            // The service cannot be stopped mid-start, so the stop is recorded for
            // moveToStartedState.
            if (state.isStarting()) {
                state.shouldBeStopped = true
                return@execute
            }
            if (state.canBeStopped()) {
                state.stopping()
                stopMediaService()
            }
        }
    }
}
