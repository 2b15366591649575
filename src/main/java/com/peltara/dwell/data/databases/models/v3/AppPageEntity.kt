/*
 * Holds one page mapped by Gson from JSON, with its sections as AppPageSectionEntity objects; the
 * JSON "id" fills name and "int_id" fills pageId.
 */
package com.peltara.dwell.data.databases.models.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * AppPage
 *
 * API model for Page
 */
class AppPageEntity(
    @SerializedName("int_id") var pageId: Long,
    @SerializedName("id") var name: String,
    @SerializedName("title") var title: String,
    @SerializedName("updated_at") var updatedAt: Date? = null,
    @SerializedName("cached_at") var syncedAt: Date? = null

) : Serializable {

    /**
     * Stays null when the JSON has no "sections" key.
     */
    @SerializedName("sections")
    var sections: List<AppPageSectionEntity>? = null

    /**
     * Gives callers an empty list in place of null.
     */
    fun sections(): List<AppPageSectionEntity> = sections ?: emptyList()
}
