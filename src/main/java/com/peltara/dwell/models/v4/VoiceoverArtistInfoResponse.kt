/*
 * Wraps one page of voiceover artist records with the pagination details read from page_info.
 */
package com.peltara.dwell.models.v4

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

data class VoiceoverArtistInfoResponse(
    @SerializedName("page_info")
    val pageInfo: PageInfo,
    val records: List<VoiceoverArtistInfo>,
)
