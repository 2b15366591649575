package com.peltara.dwell.managers.media_player.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs [action] every [periodMs] ms, first after [initialDelayMs], between start() and stop().
 * A stopped timer can be started again. Ticks run on one shared background thread.
 */
class TimerExecutor(
    private val action: () -> Unit,
    private val periodMs: Int,
    private val initialDelayMs: Int = 0
) : TimerExecutorInterface {

    constructor(runnable: Runnable, periodMs: Int, initialDelayMs: Int) :
            this({ runnable.run() }, periodMs, initialDelayMs)

    private var future: ScheduledFuture<*>? = null

    @Synchronized
    override fun start() {
        if (future != null) return
        future = scheduler.scheduleAtFixedRate({
            try {
                action()
            } catch (e: Exception) {
                // A failing tick must not cancel the timer.
                e.printStackTrace()
            }
        }, initialDelayMs.toLong(), periodMs.toLong(), TimeUnit.MILLISECONDS)
    }

    @Synchronized
    override fun stop() {
        future?.cancel(false)
        future = null
    }

    companion object {
        private val scheduler = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "TimerExecutor").apply { isDaemon = true }
        }
    }
}
