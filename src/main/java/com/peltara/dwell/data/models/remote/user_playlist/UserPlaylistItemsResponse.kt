/*
 * Describes one page of user playlist items returned by the server, with optional paging info read
 * by Gson.
 */
package com.peltara.dwell.data.models.remote.user_playlist

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPlaylistItemsResponse(
    val records: List<UserPlaylistItemRemote>,
    @SerializedName("page_info") val pageInfo: PageInfo? = null
) : Serializable
