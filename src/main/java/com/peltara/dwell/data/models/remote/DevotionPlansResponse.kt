/*
 * Carries one Gson-parsed page of plan records; cursor stays null when next_page_cursor is absent.
 */
package com.peltara.dwell.data.models.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DevotionPlansResponse(
    val records: List<DevotionPlanRemote>,
    @SerializedName("next_page_cursor")
    val cursor: String? = null,
) : Serializable
