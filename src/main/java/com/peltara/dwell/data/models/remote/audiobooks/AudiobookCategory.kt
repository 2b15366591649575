/*
 * Category id and name, read from JSON keys by Gson.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.google.gson.annotations.SerializedName

data class AudiobookCategory(
    @SerializedName("id")
   val id: Int,
   @SerializedName("name")
   val name: String
)
