package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState

/**
 * Positions are plain indexes, and the verse list may be empty.
 */
data class RestorePosition(
    val trackIndex: Int,
    val referenceIndex: Int,
    val verseToScroll: Int,
    val verseIndexes: List<Int>
)

/**
 * Where the reader returns after a reload: the verse now playing, in the track the reader shows
 * for this container.
 */
fun NewDomainContainerState.restorePosition(): RestorePosition = RestorePosition(
    trackIndex = currentTrackIndexForReader(),
    referenceIndex = 0,
    verseToScroll = currentVerseIndex(),
    verseIndexes = listOf(currentVerseIndex())
)
