package com.peltara.dwell.data.databases.models.v4.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The group (church, family or organisation) a user belongs to; stored as JSON in dwell_user.group.
 */
data class DwellGroup(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("group_type")
    var groupType: String,
    @SerializedName("owner")
    var owner: Boolean,
    @SerializedName("content_available")
    var contentAvailable: Boolean,
) : Serializable
