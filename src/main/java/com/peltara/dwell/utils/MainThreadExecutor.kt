package com.peltara.dwell.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Executor that posts every task to the main looper.
 */
class MainThreadExecutor : Executor {
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        // post always queues the task, even when called on the main thread.
        mainThreadHandler.post(command)
    }
}
