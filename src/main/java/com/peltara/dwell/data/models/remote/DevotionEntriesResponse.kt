/*
 * Carries one Gson-parsed page of entry records; cursor stays null when next_page_cursor is
 * absent.
 */
package com.peltara.dwell.data.models.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DevotionEntriesResponse(
    val records: List<DevotionEntryRemote>,
    @SerializedName("next_page_cursor")
    val cursor: String? = null,
) : Serializable
