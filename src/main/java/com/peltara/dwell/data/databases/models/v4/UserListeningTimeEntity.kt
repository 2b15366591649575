/*
 * Serializable record of seconds listened for a type, date string and voiceover artist.
 */
package com.peltara.dwell.data.databases.models.v4

import java.io.Serializable

data class UserListeningTimeEntity (
    val type: String,
    var secondsListened: Long,
    val date: String,
    val voiceoverArtistId: Long
): Serializable
