/*
 * Gson-mapped search payload with a required results list and an optional list of additional
 * results. Its nullable updatedAt and cachedAt dates can be reassigned.
 */
package com.peltara.dwell.models.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class SearchResponse(
    @SerializedName("results") val results: List<SearchResult>,
    @SerializedName("additional_results") val additionalResults: List<SearchResult>?,
    @SerializedName("updated_at") var updatedAt: Date?,
    @SerializedName("cached_at") var cachedAt: Date?,
) : Serializable
