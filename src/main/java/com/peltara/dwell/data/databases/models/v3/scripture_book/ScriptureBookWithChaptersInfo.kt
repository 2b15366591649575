/*
 * Builds the playable container for a whole scripture book from chapter entities. Each chapter is
 * converted into one track with the parent book passed in, keeping list order. The container
 * carries the book's id and name and a chapter count label.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

data class ScriptureBookWithChaptersInfo(
    var book: ScriptureBookEntity,
    var chapters: List<ScriptureChapterEntity>
) {
    fun asAudioTracksContainer(): AudioTracksContainer {
        // One track per chapter in the same order. An empty list yields a container with no
        // tracks.
        val tracks = chapters.map {
            it.asAudioTrack(book)
        }

        return AudioTracksContainer(
            id = book.bookId,
            itemType = SourceType.ScriptureBook.value,
            audioTracks = tracks,
            isAvailableForSamplePlanUsers = book.availableForSamplePlanUsers ?: false,
            artworkPrimaryColor = "",
            title = "Scripture Book",
            subTitle = "Scripture Book",
            subSubTitle = if (tracks.size == 1) {
                "${tracks.size} Chapter"
            } else {
                "${tracks.size} Chapters"
            },
            friendlyType = book.name).also {
            it.isFromContainer = true
        }
    }
}
