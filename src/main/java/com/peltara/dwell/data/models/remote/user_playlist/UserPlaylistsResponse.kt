/*
 * Holds one page of a user's playlists plus optional paging info, mapped from JSON by Gson.
 */
package com.peltara.dwell.data.models.remote.user_playlist

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPlaylistsResponse(
    val records: List<UserPlaylistRemote>,
    @SerializedName("page_info") val pageInfo: PageInfo? = null
) : Serializable
