/*
 * Pairs an artist id, kept as a String, with a mutable seconds count, read from and written to
 * JSON under Gson key names.
 */
package com.peltara.dwell.data.databases.models.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TimeListened(
	@SerializedName("voiceover_artist_id") val artistId: String,
	@SerializedName("seconds_listened") var secondsListened: Int
) : Serializable {

	companion object {
		private const val serialVersionUID = -919334998913237550L
	}
}
