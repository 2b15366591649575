package com.peltara.dwell.data.databases.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * UserPlaylistItem
 *
 * Legacy user playlist item model.
 */
data class UserPlaylistItemLegacy(
    @SerializedName("id")
    var playlistItemId: String,

    @SerializedName("user_playlist_id")
    var userPlayListId: String,

    @SerializedName("itemable_id")
    var itemId: Long,

    @SerializedName("itemable_type")
    var itemType: String,

    @SerializedName("position")
    var position: Int,

    @SerializedName("updated_at")
    override var updatedAt: Date? = null,

    @SerializedName("deleted_at")
    override var deletedAt: Date? = null,

    override var syncedAt: Date? = null
) : Serializable, UserData
