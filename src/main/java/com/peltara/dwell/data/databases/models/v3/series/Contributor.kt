/*
 * Serializable contributor record mapped from snake_case JSON, which exposes its raw role string
 * as a Role and checks its voice modeling.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Contributor(
    @SerializedName("contributor_id") val contributorId: Int,
    val name: String,
    val role: String,
    @SerializedName("voice_modeling") val voiceModeling: String
) : Serializable {
    fun contributorRole(): Role = Role.from(role)
    /**
     * True only when the string exactly equals FullyModelled's value.
     */
    fun isDigitalVoice(): Boolean = voiceModeling == VoiceModeling.FullyModelled.value
}
