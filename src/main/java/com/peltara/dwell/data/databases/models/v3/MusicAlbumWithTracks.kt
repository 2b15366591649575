package com.peltara.dwell.data.databases.models.v3

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads the album, then every track whose `music_album_id` equals the album `id`; an album
 * without tracks gets an empty list.
 */
data class MusicAlbumWithTracks(
	@Embedded val album: MusicAlbumEntity,
	@Relation(parentColumn = "id", entityColumn = "music_album_id", entity = MusicTrackEntity::class) val tracks: List<MusicTrackEntity>
)
