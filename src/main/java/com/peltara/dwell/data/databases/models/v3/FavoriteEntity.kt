/*
 * Gson-mapped favourite record carrying the sync timestamps that UserData requires.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.data.databases.models.UserData
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * The item id and item type together identify the favourited item. Because syncedAt has no
 * SerializedName, Gson maps it by its field name.
 */
data class FavoriteEntity(@SerializedName("id") var favoriteId: String,
                          @SerializedName("item_id") val itemID: Long,
                          @SerializedName("item_type") val itemType: String,
                          @SerializedName("updated_at") override var updatedAt: Date? = null,
                          @SerializedName("deleted_at") override var deletedAt: Date? = null,
                          override var syncedAt: Date? = null
): Serializable,
    UserData {
}
