/*
 * Describes a purchasable product by name, description, price, platform ID and whether it recurs,
 * with Gson JSON names and the timestamps UserData requires.
 */
package com.peltara.dwell.data.databases.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * syncedAt has no SerializedName, so Gson maps it under its field name.
 */
data class SellableItem(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: Int,
    @SerializedName("platform_id") val platformID: String,
    @SerializedName("recurring") val recurring: Boolean,
    @SerializedName("period") val period: String? = null,
    @SerializedName("updated_at") override var updatedAt: Date? = null,
    @SerializedName("deleted_at") override var deletedAt: Date? = null,
    override var syncedAt: Date? = null,
) : UserData, Serializable
