/*
 * Suspends until AudioQueueManager.loadPlayerComponents delivers a manager through
 * SharedManagerCallback, then returns that manager.
 */
package com.peltara.dwell.managers.media_player.providers

import kotlin.coroutines.suspendCoroutine

suspend fun awaitSharedAudioQueueManager(): AudioQueueManager {
    return suspendCoroutine { continuation ->
        AudioQueueManager.loadPlayerComponents(SharedManagerCallback(continuation))
    }
}
