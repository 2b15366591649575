/*
 * Gson maps the snake_case previous and next cursor keys and the total count onto this
 * Serializable model.
 */
package com.peltara.dwell.data.models.remote.pagination

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageInfo(
    @SerializedName("previous_page_cursor")
    val prevPageCursor: String?,
    @SerializedName("next_page_cursor")
    val nextPageCursor: String?,
    @SerializedName( "total")
    val total: Int
): Serializable
