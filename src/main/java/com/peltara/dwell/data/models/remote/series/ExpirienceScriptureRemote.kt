/*
 * Holds one scripture entry as Gson reads it and converts it to the stored domain model,
 * converting each nested track with its own asDomain.
 */
package com.peltara.dwell.data.models.remote.series

import com.peltara.dwell.data.databases.models.v3.series.ExpirienceScripture
import com.peltara.dwell.data.models.remote.listening_plan.ScriptureTrackRemote
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpirienceScriptureRemote(
    val id: Long,
    @SerializedName("scripture_references") val scriptureReferences: String?,
    val tracks: List<ScriptureTrackRemote>
) : Serializable {

    fun asDomain(): ExpirienceScripture {
        return ExpirienceScripture(
            id = id,
            scriptureReferences = scriptureReferences.orEmpty(),
            tracks = tracks.map { it.asDomain() }
        )
    }
}
