/*
 * Gson model of one openable search result: its type and id, three lines of display text,
 * sample-plan availability and images. Only the third text line is nullable.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchOpenableItemDataModel(
    @SerializedName("item_type") val itemType: SearchItemType,
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("subsubtitle") val subSubtitle: String?,
    @SerializedName("available_for_sample_plan_users") val availableForSamplePlanUsers: Boolean,
    @SerializedName("images") val images: SearchOpenableItemImages,
)
