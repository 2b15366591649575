/*
 * One offering feature, held as a value string plus an accessibility string, both nullable.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class OfferingFeatureRemote(
    @SerializedName("value")
    var value: String?,

    @SerializedName("accessibility")
    var accessibility: String?
)
