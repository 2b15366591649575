package com.peltara.dwell.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors shared by the app: a single disk thread (writes stay in order), a small network pool
 * and the main thread.
 */
class AppExecutors(
    private val diskIO: Executor = sharedDiskIO,
    private val networkIO: Executor = sharedNetworkIO,
    private val mainThread: Executor = MainThreadExecutor()
) {

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    companion object {
        /**
         * Defaults live in the companion, so every instance built with them shares the same
         * threads.
         */
        private val sharedDiskIO: Executor = Executors.newSingleThreadExecutor()
        private val sharedNetworkIO: Executor = Executors.newFixedThreadPool(3)
        /**
         * A cached pool starts a new thread whenever none is idle, with no upper limit.
         */
        private val background: Executor = Executors.newCachedThreadPool()

        /** Runs [block] on a background thread. */
        @JvmStatic
        fun async(block: () -> Unit) {
            background.execute { block() }
        }
    }
}
