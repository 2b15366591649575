/*
 * Wraps a queue item with a numeric download status and a progress value. It exposes the container
 * as a playable one when possible, reports completion, and compares downloads by container. It
 * also maps status codes to display labels.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.QueueItemState
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay

class DwellDownload : QueueItemState {
    var status = 0
    /**
     * Both constructors default progress to -1f when none is given.
     */
    var progress = -1f
    constructor(container: AudioTracksContainer, status: Int, progress: Float = -1f) : super(container) {
        this.status = status
        this.progress = progress
    }

    constructor(play: ContainerToPlay, status: Int , progress: Float = -1f) : super(play) {
        this.status = status
        this.progress = progress
    }

    /**
     * This is null when the inherited container is not an AudioTracksContainer.
     */
    val readyToPlayContainer: AudioTracksContainer?
        get() = container as? AudioTracksContainer

    val isCompleted: Boolean
        get() = status == 3

    fun isEqual(download: DwellDownload): Boolean {
        // The result is false if either download lacks a playable container. Otherwise isEqualTo
        // is called on the other download's container, with this one's container as the argument.
        val container = readyToPlayContainer ?: return false
        return download.readyToPlayContainer?.isEqualTo(container) == true
    }

    // Download state codes: 0 queued, 2 downloading, 3 completed, 4 failed, 5 removing, 7 restarting
    fun status(): String {
        // Unlisted codes, such as 1 or 6, fall through to the else label.
        return when (status) {
            3 -> {
                "Downloaded"
            }
            4 -> {
                "Failed"
            }
            5 -> {
                "Removing"
            }
            7 -> {
                "Restarting"
            }
            0 -> {
                "Queued"
            }
            2 -> {
                "Downloading"
            }
            else -> {
                "Processing State"
            }
        }
    }
}
