/*
 * Stores a recently played item as a Room row in recents_listened_to, with Gson key names for sync
 * through UserData, whose overrides here only call the defaults.
 */
package com.peltara.dwell.data.databases.models.v3

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.RemoteAction
import com.peltara.dwell.data.databases.models.UserData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Entity(tableName = "recents_listened_to")
data class RecentListenToEntity(
	@PrimaryKey
	@SerializedName("id") var id: Long?,
	@SerializedName("item_id") val itemID: Long,
	@SerializedName("item_type") val itemType: String,
	@SerializedName("item_track_position") val itemTrackPosition: Int?,
	@SerializedName("item_verse_position") val itemVersePosition: Int?,
	@SerializedName("updated_at") override var updatedAt: Date? = null,
	@SerializedName("deleted_at") override var deletedAt: Date? = null,
	override var syncedAt: Date? = null
) : Serializable, UserData {

	override fun configureBeforeSave() {
		super.configureBeforeSave()
	}

	override fun isValid(): Boolean {
		return super.isValid()
	}

	override fun compareWithLocal(data: UserData?): RemoteAction {
		return super.compareWithLocal(data)
	}

	override fun markAsDeleted() {
		super.markAsDeleted()
	}

	override fun markAsUpdated() {
		super.markAsUpdated()
	}

	override val deleted: Boolean
		get() = super.deleted

	/**
	 * Returns a resume point only when both positions are stored, so track 3 with a null verse
	 * gives null, not a partial position.
	 */
	fun startAt(): ContainerPosition? {
		// Each early return also smart-casts its val to a non-null Int for the constructor call
		// below.
		itemTrackPosition ?: return null
		itemVersePosition ?: return null

		return ContainerPosition(itemTrackPosition, itemVersePosition)
	}
}
