package com.peltara.dwell.data.databases.models.v3

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * `syncSinceId` defaults to `1`, so a single row holds the sync timestamps.
 */
@Entity(tableName = "sync_since")
data class SyncSinceEntity(
	@PrimaryKey val syncSinceId: Long = 1,
	val appDataSince: Long,
	val userDataSince: Long,
)
