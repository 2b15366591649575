/*
 * Serializable value pairing an id and a scripture reference string with its list of
 * ScriptureTrack items.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.peltara.dwell.models.v4.ScriptureTrack
import java.io.Serializable

data class ExpirienceScripture(
    val id: Long,
    val scriptureReferences: String,
    val tracks: List<ScriptureTrack>
) : Serializable
