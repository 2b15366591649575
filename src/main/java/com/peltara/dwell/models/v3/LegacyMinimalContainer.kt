/*
 * Minimal container made of an id and optional start and end positions, read from the JSON keys
 * id, start_at and end_at.
 */
package com.peltara.dwell.models.v3

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LegacyMinimalContainer(
    @SerializedName("id") val id: Long,
    @SerializedName("start_at") val startAt: ContainerPosition? = null,
    @SerializedName("end_at") val endAt: ContainerPosition? = null
) : Serializable
