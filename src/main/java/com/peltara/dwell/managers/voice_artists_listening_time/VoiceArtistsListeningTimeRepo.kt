/*
 * Declares recording listening time per integer type and reading back every logged entry.
 */
package com.peltara.dwell.managers.voice_artists_listening_time

import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity

interface VoiceArtistsListeningTimeRepo {
	fun increment(type: Int, by : Int = 1)
	fun getAllLoggedItems() : List<ListeningTimeEntity>
}
