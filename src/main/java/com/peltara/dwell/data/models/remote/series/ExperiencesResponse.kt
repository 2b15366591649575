/*
 * Holds one page of experience records, with the JSON key page_info mapped to the nullable
 * pageInfo.
 */
package com.peltara.dwell.data.models.remote.series

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExperiencesResponse(
    val records: List<ExperienceRemote>,
    @SerializedName("page_info") val pageInfo: PageInfo? = null
): Serializable
