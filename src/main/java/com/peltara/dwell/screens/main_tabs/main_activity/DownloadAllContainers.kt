/*
 * Downloads containers concurrently, one async child each, and returns once all have finished.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun MainActivityViewModel.downloadAllContainers(containers: List<AudioTracksContainer>, vaID: String) {
    // Under coroutineScope, a failing download cancels its siblings and rethrows here.
    coroutineScope {
        containers.map { async { downloadContainer(it, vaID) } }.awaitAll()
    }
}
