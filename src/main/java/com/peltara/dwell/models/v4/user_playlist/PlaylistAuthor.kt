/*
 * Names a playlist's author; title falls back to "User Playlist" when the name is empty.
 */
package com.peltara.dwell.models.v4.user_playlist

import com.google.gson.annotations.SerializedName

class PlaylistAuthor(
    val name: String = "",
    @SerializedName("user_id")
    val userId: Long = 0
): java.io.Serializable {

    val title: String get() {
        if (name.isEmpty()) {
            return "User Playlist"
        }
        return name
    }
}
