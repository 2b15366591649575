/*
 * Describes the shared-seat side of a subscription, read by Gson from its family_subscription
 * object.
 */
package com.peltara.dwell.data.databases.models.v4.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so missing JSON keys stay null.
 */
data class FamilySubscription(
    @SerializedName("seats_taken")
    var seatsTaken: Int?,
    @SerializedName("total_seats")
    var totalSeats: Int?,
    @SerializedName("share_link")
    var shareLink: String?
) : Serializable
