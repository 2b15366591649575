package com.peltara.dwell.managers.media_player.providers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LoadPlayerComponentsRunnable(private val callback: (AudioQueueManager) -> Unit,
                                   private val continuation: Continuation<Boolean>) : Runnable {
    /**
     * Runs on the player thread. isLoaded is set only after the callback returns, then the waiting
     * coroutine resumes with true.
     */
    override fun run() {
        val mgr = AudioQueueManager.defaultInstance
        this.callback.invoke(mgr)
        AudioQueueManager.isLoaded = true
        continuation.resume(true)
    }
}
