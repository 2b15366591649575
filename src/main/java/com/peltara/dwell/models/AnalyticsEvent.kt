/*
 * Mutable event record that Gson maps to snake_case JSON keys. Every string field starts empty,
 * and metadata starts as an empty map whose values may be null.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

class AnalyticsEvent : Serializable {
    @SerializedName("category")
    var category = ""

    @SerializedName("subject_type")
    var subjectType = ""

    @SerializedName("tracking_id")
    var trackingId = ""

    @SerializedName("session_id")
    var sessionId = ""

    @SerializedName("subject_id")
    var subjectId = ""

    @SerializedName("created_at")
    var createdAt = ""

    @SerializedName("metadata")
    var metaData = HashMap<String, String?>()

    companion object {
        // A fixed serialVersionUID keeps Java deserialization from rejecting instances on a
        // recomputed class hash.
        private const val serialVersionUID = -7976311705964509422L
    }
}
