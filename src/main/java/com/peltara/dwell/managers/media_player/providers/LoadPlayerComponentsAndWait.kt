/*
 * Posts a LoadPlayerComponentsRunnable to the player thread's handler and suspends until that
 * runnable resumes it with true.
 */
package com.peltara.dwell.managers.media_player.providers

import kotlin.coroutines.suspendCoroutine

suspend fun loadPlayerComponentsAndWait(callback: (AudioQueueManager) -> Unit): Boolean {
    return suspendCoroutine { continuation ->
        AudioQueueManager.playerThread.handler.post(LoadPlayerComponentsRunnable(callback, continuation))
    }
}
