/*
 * Holds one search query with the UserData timestamps; query, updated_at and deleted_at have Gson
 * names, but syncedAt does not.
 */
package com.peltara.dwell.data.databases.models

import com.google.gson.annotations.SerializedName

import java.util.Date

data class SearchHistory(
    @SerializedName("query")
    var query: String,
    @SerializedName("updated_at")
    override var updatedAt: Date? = null,
    @SerializedName("deleted_at")
    override var deletedAt: Date? = null,
    override var syncedAt: Date? = null
) : UserData
