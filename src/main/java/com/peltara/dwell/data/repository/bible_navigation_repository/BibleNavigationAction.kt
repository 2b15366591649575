/*
 * Models a step between audio tracks, carrying the tracks container and the chapter title as
 * title.
 */
package com.peltara.dwell.data.repository.bible_navigation_repository

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

sealed class BibleNavigationAction(val title: String) {

    /**
     * NextTrack gives true and PrevTrack false; OpenNewContainer answers with its nextTrack flag,
     * and any other case falls back to false.
     */
    fun isNext(): Boolean {
        if (this is PrevTrack) return false
        if (this is NextTrack) return true
        if (this is OpenNewContainer) return this.nextTrack
        return false
    }
}

class PrevTrack(val container: AudioTracksContainer, chapterTitle: String) : BibleNavigationAction(chapterTitle)

class NextTrack(val container: AudioTracksContainer, chapterTitle: String) : BibleNavigationAction(chapterTitle)

class OpenNewContainer(
    val container: AudioTracksContainer,
    val nextTrack: Boolean,
    chapterTitle: String
) : BibleNavigationAction(chapterTitle)
