/*
 * Holds a nullable text and url pair read under matching JSON keys.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?
)
