package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One server-side key/value setting from the sync response (e.g. "feedback_email").
 */
data class KeyValuedData(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?
) : Serializable
