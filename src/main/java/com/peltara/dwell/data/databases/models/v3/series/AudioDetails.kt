/*
 * Serializable audio metadata parsed by Gson, with the manifest URL under its snake_case JSON key
 * and empty or zero defaults.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AudioDetails(
    @SerializedName("hls_manifest_url") val hlsManifestUrl: String = "",
    val duration: Double = 0.0
) : Serializable {
    override fun toString(): String = "AudioDetails(hlsManifestUrl='$hlsManifestUrl', duration=$duration)"
}
