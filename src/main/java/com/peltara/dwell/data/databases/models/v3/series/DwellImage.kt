/*
 * Serializable image metadata parsed from JSON, where every field is nullable, so callers must
 * handle a missing blurhash, color or variants.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DwellImage(
    val blurhash: String?,
    @SerializedName("primary_color") val primaryColor: String?,
    @SerializedName("variant_urls") val variantUrls: DwellImageVariants?
) : Serializable
