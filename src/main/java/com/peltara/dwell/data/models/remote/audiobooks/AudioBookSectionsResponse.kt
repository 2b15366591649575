package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A paginated set of audiobook sections.
 *
 * @param records An array of [AudioBookSection] returned from the API.
 * @param pageInfo Information describing the current page.
 */
data class AudioBookSectionsResponse(
   val records: List<AudioBookSection>,
   @SerializedName("page_info")
   val pageInfo: PageInfo? = null
): Serializable
