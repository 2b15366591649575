/*
 * Holds one page of translation records as parsed by Gson, with the pagination info read from the
 * page_info key.
 */
package com.peltara.dwell.models.v4

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

data class DwellTranslationResponse(
    @SerializedName("page_info")
    val pageInfo: PageInfo,
    val records: List<TranslationEntity>
)
