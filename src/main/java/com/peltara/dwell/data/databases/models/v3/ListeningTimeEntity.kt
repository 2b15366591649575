/*
 * Holds the seconds listened to one voiceover artist on one calendar day, with Gson key names for
 * JSON and sync through the UserData contract. Every UserData override here only calls the
 * interface default, so the sync rules come from that interface, and increment is the only logic
 * of its own.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.data.databases.models.RemoteAction
import com.peltara.dwell.data.databases.models.UserData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class ListeningTimeEntity(
	@SerializedName("year") var year: Int,
	@SerializedName("month") var month: Int,
	@SerializedName("day") var day: Int,
	@SerializedName("voiceover_artist_id") var voiceoverArtistId: Int,
	@SerializedName("seconds_listened") var secondsListened: Int = 0,
	@SerializedName("updated_at") override var updatedAt: Date? = null,
	@SerializedName("deleted_at") override var deletedAt: Date? = null,
	override var syncedAt: Date? = null
) : Serializable, UserData {

	companion object {
		private const val serialVersionUID = 9139628645979244916L
	}

	/**
	 * These are not constructor parameters, so both start empty until they are set.
	 */
	@SerializedName("device_id") var deviceID: String = ""

	@SerializedName("signature") var signature: String = ""

	override fun configureBeforeSave() {
		super.configureBeforeSave()
	}

	/**
	 * Adds `by` to the total and then marks the record updated, so 30 seconds becomes 45 after
	 * increment(15).
	 */
	fun increment(by: Int = 1) {
		secondsListened += by
		markAsUpdated()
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
}
