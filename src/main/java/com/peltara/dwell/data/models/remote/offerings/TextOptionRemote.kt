/*
 * Pairs a text value with an accessibility string, both parsed by Gson and both nullable.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class TextOptionRemote(
    @SerializedName("value")
    var value: String?,
    @SerializedName("accessibility")
    var accessibility: String?,
)
