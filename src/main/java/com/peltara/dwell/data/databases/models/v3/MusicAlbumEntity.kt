/*
 * Room row for the music_albums table, keyed by the string id. Tag and category are marked
 * @Ignore, so they are never stored in the table.
 */
package com.peltara.dwell.data.databases.models.v3

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
	tableName = "music_albums"
)
data class MusicAlbumEntity(
	@PrimaryKey
	val id: String,
	var name: String,
	var available: Boolean = true,
	var updatedAt: Date? = null,
	var syncedAt: Date? = null,
	@Ignore var tag: String? = null,
	@Ignore var category: String? = null,
)
