/*
 * Pairs an audiobook with its sections and converts them into the player's track container. Each
 * section is mapped to a track in list order, and book-level fields are copied onto the container.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import java.io.Serializable

data class AudioBookWithSections(
    val audioBook: AudioBook,
    val audioBookSections: List<AudioBookSection>
): Serializable {
    fun asAudioTracksContainer(): AudioTracksContainer {
        val audioTracks = audioBookSections.map { it.asAudioTrack() }
        return AudioTracksContainer(
            audioBook.id,
            SourceType.AudioBook.value,
            audioTracks,
            audioBook.availableForSamplePlanUsers,
            "",
            audioBook.title,
            audioBook.subtitle,
            "",
            ""
        ).apply {
            isFromContainer = true
            // This null-safe chain leaves the container image URL null when the book has no square
            // image or no large variant.
            containerPlayerUrl = audioBook.images.square?.variantUrls?.large
            publisherUrl = audioBook.publisherUrl
        }
    }
}
