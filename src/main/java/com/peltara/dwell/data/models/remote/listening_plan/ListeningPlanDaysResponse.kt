/*
 * Holds one page of listening plan days from the API, with page_info optional and defaulting to
 * null.
 */
package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ListeningPlanDaysResponse(
    val records: List<ListeningPlanDayRemote>,
    @SerializedName("page_info")
    val pageInfo: PageInfo? = null
) : Serializable
