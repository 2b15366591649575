/*
 * Holds one page of remote reminder records, with paging info that is null when the response has
 * no page_info.
 */
package com.peltara.dwell.data.models.remote.reminders

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemindersPaginatedResponse(
    val records: List<ReminderRemote>,
    @SerializedName("page_info") val pageInfo: PageInfo? = null
) : Serializable
