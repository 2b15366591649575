package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

data class ScriptureBookWithChaptersInfo(
    var book: ScriptureBookEntity,
    var chapters: List<ScriptureChapterEntity>
) {
    /**
     * Builds one track per chapter, in chapter order, all tied to this book.
     */
    fun asAudioTracksContainer(): AudioTracksContainer {
        val tracks = chapters.map {
            it.asAudioTrack(book)
        }

        // A null sample-plan flag is treated as false, so unknown books stay locked for
        // sample-plan users.
        return AudioTracksContainer(
            id = book.bookId,
            sourceType = SourceType.ScriptureBook.value,
            tracks = tracks,
            availableForSamplePlanUsers = book.availableForSamplePlanUsers ?: false,
            body = "",
            bodyText = "Scripture Book",
            eyebrowText = "Scripture Book",
            subTitle = if (tracks.size == 1) {
                "${tracks.size} Chapter"
            } else {
                "${tracks.size} Chapters"
            },
            title = book.name,
        ).also {
            it.fromContainer = true
        }
    }
}
