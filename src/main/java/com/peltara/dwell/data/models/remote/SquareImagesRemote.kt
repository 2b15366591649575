/*
 * Gson-mapped wrapper around an optional RemoteImageModel read from the JSON key "square".
 */
package com.peltara.dwell.data.models.remote

import com.google.gson.annotations.SerializedName

data class SquareImagesRemote (
    @SerializedName("square")
    val square: RemoteImageModel?
) {
    override fun toString(): String {
        return "SquareImagesRemote(square=$square)"
    }
}
