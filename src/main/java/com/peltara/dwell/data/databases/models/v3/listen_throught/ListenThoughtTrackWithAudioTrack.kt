/*
 * Room query result pairing one listen-through track row with the audio track rows whose id equals
 * its audio_track_id, loaded by a separate relation query.
 */
package com.peltara.dwell.data.databases.models.v3.listen_throught

import androidx.room.Embedded
import androidx.room.Relation
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ListenThoughtTrackWithAudioTrack(
	@Embedded var listenThroughTrack: ListenThroughTrackEntity,
	@Relation(
		parentColumn = "audio_track_id",
		entityColumn = "id",
	)
	var tracks: List<AudioTrackEntity>,
)
