/*
 * Models one entry in the downloads list as a QueueItemState with a numeric status code and a
 * progress value, where -1 means no progress is known. The container may or may not be an
 * AudioTracksContainer, and callers get null from getReadyToPlayContainer when it is not.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.QueueItemState
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay

class DwellDownload : QueueItemState {
    var status: Int
    var progress: Float


    constructor(container: AudioTracksContainer, status: Int, progress: Float = -1f) : super(
        container
    ) {
        this.status = status
        this.progress = progress
    }

    constructor(container: ContainerToPlay, status: Int, progress: Float = -1f) : super(container) {
        this.status = status
        this.progress = progress
    }

    fun getReadyToPlayContainer() = container as? AudioTracksContainer

    /**
     * Returns false when either download lacks an AudioTracksContainer. Otherwise the other item's
     * container decides equality.
     */
    fun isEqual(item: DwellDownload): Boolean = getReadyToPlayContainer()?.let {
        item.getReadyToPlayContainer()?.isEqualTo(it)
    } ?: run { false }

    /**
     * Any code not listed here, such as 101, shows "Processing State".
     */
    fun status(): String = when (status) {
        3 -> "Downloaded"
        4 -> "Failed"
        2 -> "Downloading"
        0 -> "Queued"
        5 -> "Removing"
        7 -> "Restarting"
        else -> "Processing State"
    }

    fun isCompleted() = status == 3
}
