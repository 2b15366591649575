/*
 * One package item with its Apple and Google platform ids and nested options, all nullable and
 * filled by Gson from snake_case JSON keys.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class OfferingPackageItemRemote(

    @SerializedName("apple_platform_id")
    var applePlatformId: String?,

    @SerializedName("google_platform_id")
    var googlePlatformId: String?,

    @SerializedName("options")
    var options: OfferingPackageOptionsRemote?
)
