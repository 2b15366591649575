/*
 * Gson-mapped chapter entry holding its number, start time and titles, plus a flatIndex that is
 * outside the JSON mapping, defaults to 0 and can be reassigned.
 */
package com.peltara.dwell.models.hls

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChapterData(
    @SerializedName("chapter") val chapter: Int,
    @SerializedName("start-time") val startTime: Double,
    @SerializedName("titles") val titles: List<TitleData>,
): Serializable {
    /**
     * Uses the first title in the list, or an empty string when there are no titles.
     */
    fun referenceTitle() = titles.firstOrNull()?.title ?: ""
    val verseIndex: Int
        get() = chapter
    var flatIndex: Int = 0

}
