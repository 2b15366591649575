/*
 * Holds one page section mapped by Gson from JSON: its layout, titles, position and list of
 * AppPageSectionItemEntity items.
 */
package com.peltara.dwell.data.databases.models.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class AppPageSectionEntity(
    @SerializedName("id")
    var sectionId: Long = -1,

    @SerializedName("app_page_id")
    var appPageId: Long? = -1,

    @SerializedName("position")
    var position: Int = 0,

    @SerializedName("layout")
    var layout: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("subtitle")
    var subTitle: String? = null,

    @SerializedName("secondaryActionTitle")
    var secondaryActionTitle: String? = null,

    @SerializedName("updated_at")
    var updatedAt: Date? = null,

    @SerializedName("cached_at")
    var syncedAt: Date? = null
) : Serializable {

    var isPLayableItems: Boolean = false

    @SerializedName("items")
    var items: List<AppPageSectionItemEntity>? = null

    /**
     * Unlike secondaryActionTitle, this has no annotation, so its JSON key is the field name
     * itself.
     */
    var secondaryActionURL:String? =null

    /**
     * Returns an empty list when items is null.
     */
    fun items(): List<AppPageSectionItemEntity> = items ?: emptyList()
}
