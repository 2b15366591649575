/*
 * Builds player AudioTracksContainer values from a scripture book with its chapters, or from one
 * chapter with its book. Both take the artwork colour and sample-plan availability from the book,
 * with "" and false when they are missing.
 */
@file:JvmName("ScriptureBookWithChaptersKt")

package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

/**
 * A whole book as one container: the book id is the container id and the chapters' tracks play
 * in chapter order.
 */
fun ScriptureBookWithChapters.asAudioTracksContainer(): AudioTracksContainer {
    val tracks = tracks()
    return AudioTracksContainer(
        id = book.bookId,
        itemType = SourceType.ScriptureBook.value,
        audioTracks = tracks,
        isAvailableForSamplePlanUsers = book.availableForSamplePlanUsers ?: false,
        artworkPrimaryColor = book.images?.square?.primaryColor ?: "",
        title = book.name,
        subTitle = "Scripture Book",
        subSubTitle = subTitle(),
        friendlyType = "Scripture Book").also {
        // isFromContainer is not a constructor argument, so it is set on the built object.
        it.isFromContainer = true
    }
}

/**
 * One chapter as a container: the chapter id is the container id, so navigation can look the
 * chapter up again from it.
 */
fun ScriptureChapterWithBookAndTracks.asAudioTracksContainer(): AudioTracksContainer {
    return AudioTracksContainer(
        id = chapter.chapterId,
        itemType = SourceType.ScriptureChapter.value,
        audioTracks = tracks,
        isAvailableForSamplePlanUsers = book.availableForSamplePlanUsers ?: false,
        artworkPrimaryColor = book.images?.square?.primaryColor ?: "",
        title = chapter.scriptureReferences ?: "${book.name} ${chapter.numeral}",
        subTitle = book.name,
        subSubTitle = if (tracks.size == 1) "1 Track" else "${tracks.size} Tracks",
        friendlyType = "Scripture Chapter").also {
        it.isFromContainer = true
    }
}
