/*
 * Holds nullable small and large image URLs; only large is reassignable.
 */
package com.peltara.dwell.data.models.remote.popup

import com.google.gson.annotations.SerializedName

data class VariantUrls(
    @SerializedName("small")
    val small: String?,
    @SerializedName("large")
    var large: String?,
)
