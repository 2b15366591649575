/*
 * Gson-mapped pair of a title string and its language string, used inside ChapterData.
 */
package com.peltara.dwell.models.hls

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TitleData(
    @SerializedName("language") val language: String,
    @SerializedName("title") val title: String,
) : Serializable
