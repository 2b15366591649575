/*
 * Follows playback in the reader: each progress update becomes a track-and-verse position, and the
 * reader scrolls there only when its identifier differs from the last one.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.managers.media_player.states.ProgressState

internal suspend fun ReaderViewModel.updateProgress(progressState: ProgressState) {
    val container =
        ContainerPosition(progressState.trackIndex, progressState.verseIndex)
    if (lastScrollPosition.identifier != container.identifier) {
        lastScrollPosition = container
        scrollToPositionOnPlaylistContainer(container)
    }
}
