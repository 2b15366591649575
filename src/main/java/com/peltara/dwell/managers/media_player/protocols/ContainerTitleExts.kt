/*
 * Extension functions on AudioTracksContainer and PlayableItemInfoEntity that turn their stored
 * fields and source type into display labels and simple classification flags for the media player.
 */
package com.peltara.dwell.managers.media_player.protocols

import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.models.v3.SourceType

fun AudioTracksContainer.containerTitle(): String {
    // A missing friendlyType becomes an empty string here, while the PlayableItemInfoEntity
    // version below returns null.
    return friendlyType ?: ""
}

fun AudioTracksContainer.showContainerTitle(): String? {
    // Known source types get a fixed label, and several related types share one label. Any other
    // type falls back to friendlyType, so the result is never null in practice.
    return when (sourceObjectType()) {
        SourceType.ScriptureChapter.value -> "Scripture Book"
        SourceType.UserPlaylist.value -> "Playlist"
        SourceType.Playlist.value -> "Playlist"
        SourceType.ListeningPlan.value -> "Listening Plan"
        SourceType.ListeningPlanAudioTrack.value -> "Listening Plan"
        SourceType.DwellExperience.value -> "Series"
        SourceType.DwellSeries.value -> "Series"
        SourceType.AudioBook.value -> "AudioBook"
        SourceType.AudioBookIntroduction.value -> "AudioBook"
        SourceType.AudiobookSection.value -> "AudioBook"
        else -> containerTitle()
    }
}

fun AudioTracksContainer.fancySubTitle(): String? {
    return subTitle
}

fun AudioTracksContainer.fancyTitle(): String? {
    return title
}

fun AudioTracksContainer.isSimpleTrack(): Boolean {
    // Only a container with exactly one track counts; an empty container returns false.
    return audioTracks.size == 1
}

fun AudioTracksContainer.isUserTrack(): Boolean {
    // True only for an AudioTrack source that holds at least one SCRIPTURE_RANGE track.
    if (this.sourceObjectType() != SourceType.AudioTrack.value) return false
    return audioTracks.any { it.trackType == TrackType.SCRIPTURE_RANGE.value }
}

fun PlayableItemInfoEntity.containerTitle(): String? {
    return friendlyType
}

fun PlayableItemInfoEntity.fancySubTitle(): String? {
    return subTitle
}

fun PlayableItemInfoEntity.fancyTitle(): String {
    return title
}
