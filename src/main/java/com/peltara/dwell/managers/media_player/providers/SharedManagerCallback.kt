/*
 * Wraps a continuation as a manager callback that resumes the waiting coroutine with whichever
 * manager it receives.
 */
package com.peltara.dwell.managers.media_player.providers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SharedManagerCallback(private val continuation: Continuation<AudioQueueManager>) : (AudioQueueManager) -> Unit {
    override fun invoke(manager: AudioQueueManager) {
        continuation.resume(manager)
    }
}
