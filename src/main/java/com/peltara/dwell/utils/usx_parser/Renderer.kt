package com.peltara.dwell.utils.usx_parser

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.usx_parser.models.ReadMetadata

/**
 * Only scripture books use the current track's title, falling back to the container title when
 * there is no current track. The track argument is not read.
 */
fun AudioTracksContainer.readMetadata(track: AudioTrackEntity): ReadMetadata {
    if (this.itemType() == SourceType.AudioTrack.value) {
        return ReadMetadata(title, null, title)
    }
    if (this.itemType() == SourceType.ListeningPlanAudioTrack.value) {
        return ReadMetadata(title, null, title)
    }
    if (this.itemType() == SourceType.ScriptureBook.value) {
        val trackTitle = currentTrack?.title ?: title
        return ReadMetadata(trackTitle, null, trackTitle)
    }
    return ReadMetadata(title, null, title)
}
