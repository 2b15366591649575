/*
 * Gson-mapped USX file link and size in bytes; byteSize defaults to 0 when omitted in Kotlin
 * construction.
 */
package com.peltara.dwell.data.databases.models.v3.translations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class USXDetails(
    @SerializedName("url")
    val url: String,
    @SerializedName("byte_size")
    val byteSize: Long = 0,
) : Serializable
