/*
 * Room many-to-many result that joins a listen-through to its audio tracks through
 * ListenThroughTrackEntity rows, matching listen_through_id to the listen-through id and
 * audio_track_id to the track id.
 */
package com.peltara.dwell.data.databases.models.v3.listen_throught

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ListenThroughWithTracks(
        @Embedded var listenThrough: ListenThroughEntity,
        @Relation(
                parentColumn = "id",
                entityColumn = "id",
                associateBy = Junction(
                        value = ListenThroughTrackEntity::class,
                        parentColumn = "listen_through_id",
                        entityColumn = "audio_track_id",
                )
        )
        var tracks: List<AudioTrackEntity>,
) {
        fun asListenThrough(): ListenThroughEntity {
                // apply changes the embedded entity in place and returns that same instance. The
                // qualified this is needed because inside apply, plain this is the entity.
                return this.listenThrough.apply {
                        audioTracks = this@ListenThroughWithTracks.tracks
                }
        }
}
