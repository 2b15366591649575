/*
 * Gson-mapped image description pairing a blurhash string and a primary color string with a
 * VariantUrls set; the fields are var, so holders can change them after parsing.
 */
package com.peltara.dwell.data.models.remote

import com.peltara.dwell.data.models.remote.popup.VariantUrls
import com.google.gson.annotations.SerializedName

data class RemoteImageModel(
    @SerializedName("blurhash")
    var blurhash: String,

    @SerializedName("primary_color")
    var primaryColor: String,

    @SerializedName("variant_urls")
    var variantUrls: VariantUrls

    ) {
    override fun toString(): String {
        return "RemoteImageModel(blurhash=$blurhash, primaryColor=$primaryColor, variantUrls=$variantUrls)"
    }
}
