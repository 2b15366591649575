/*
 * Holds one page of scripture chapter records as the server sends them, with the JSON key
 * page_info mapped to the nullable pageInfo.
 */
package com.peltara.dwell.data.models.remote.scripture_books

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.peltara.dwell.data.remote.scripture_books.ScriptureChapterRemote
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScriptureBookChaptersResponse(
    val records: List<ScriptureChapterRemote>,
    @SerializedName("page_info") val pageInfo: PageInfo? = null
): Serializable
