/*
 * Gson model of a search item's landscape and square images, either of which may be absent.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.peltara.dwell.data.databases.models.v3.series.DwellImage
import com.google.gson.annotations.SerializedName

data class SearchOpenableItemImages(
    @SerializedName("landscape") val landscape: DwellImage?,
    @SerializedName("square") val square: DwellImage?,
)
