/*
 * Runs each submitted Runnable in posting order on one dedicated looper thread, exposed as an
 * Executor.
 */
package com.peltara.dwell.managers.media_player.providers

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executor

class PlayerThread(name: String = "PlayerThread") : HandlerThread(name), Executor {

    /**
     * Created on first use, so the thread must be started before then; otherwise looper is null
     * and creating the Handler fails.
     */
    val handler: Handler by lazy { Handler(looper) }

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
