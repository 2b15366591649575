/*
 * Extension functions that adapt an audio track entity for the media player and tidy its string
 * fields. The container builder wraps one track and takes its display labels from
 * frendlyTrackType, while sanitize relies on normalizeString so that a missing or "null" colour
 * and track type become empty strings.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

/**
 * Wraps the track as a one-item container keyed by its track id. Access defaults to true when the
 * flag is unset, and the title falls back to the scripture references and then to an empty string;
 * for example, a null title with references "John 3" gives title "John 3".
 */
fun AudioTrackEntity.asAudioTracksContainer(): AudioTracksContainer{
    return AudioTracksContainer(id = this.trackId,
    itemType = SourceType.AudioTrack.value,
    audioTracks = listOf(this),
    isAvailableForSamplePlanUsers = this.availableForSamplePlanUsers ?: true,
    artworkPrimaryColor = "",
    title = this.title ?: this.scriptureReferences ?: "",
    subTitle = this.scriptureReferences ?: "",
    subSubTitle = frendlyTrackType(this.trackType),
    friendlyType = frendlyTrackType(this.trackType))
}

/**
 * Maps known track type values to fixed labels and capitalises any other string, so "sermon"
 * becomes "Sermon"; an unmatched null gives an empty string.
 */
fun frendlyTrackType(trackType: String?): String{
    return when(trackType){
        TrackType.LISTENING_PLAN_TRACK.value -> "Listening Plan Day"
        TrackType.SCRIPTURE_CHAPTER.value -> "Chapter"
        TrackType.PLAYLIST_TRACK.value -> "Playlist Track"
        TrackType.DAILY_LISTEN.value -> "Daily Listen"
        // Listen-through tracks share the "Chapter" label with scripture chapters.
        TrackType.LISTEN_THROUGH_TRACK.value -> "Chapter"
        TrackType.SCRIPTURE_RANGE.value -> "Scripture Range"
        // These types deliberately get an empty label.
        TrackType.DEVOTIONAL_SCRIPTURE_TRACK.value,
        TrackType.DEVOTIONAL_TRACK.value,
        TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value,
        TrackType.EXPERIENCE_INTRODUCTION.value,
        TrackType.EXPERIENCE.value,
        TrackType.AUDIO_BOOK_SECTION.value,
        TrackType.AUDIO_BOOK_INTRODUCTION.value, -> ""
        TrackType.DEFAULT.value -> "Track"
        else -> trackType?.capitalize() ?: ""
    }
}

// Treats both null and the literal text "null" as an empty string
fun String?.normalizeString(): String{
    return  if(this == "null" || this == null){
        ""
    } else{
        this
    }
}


/**
 * Returns a copy, body properties included, with null or "null" colour and track type turned into
 * empty strings, leaving the receiver unchanged.
 */
fun AudioTrackEntity.sanitize(): AudioTrackEntity{
   // The apply block overwrites the two fields after copyWith, reading the originals through
   // this@sanitize.
   return this.copyWith(this.scriptureReferences).apply {
       artworkPrimaryColor = this@sanitize.artworkPrimaryColor.normalizeString()
       trackType = this@sanitize.trackType.normalizeString()
   }
}
