/*
 * Serializable track and verse index pair with Gson names, a zero origin, and a string key built
 * from both numbers.
 */
package com.peltara.dwell.data.databases.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContainerPosition(
    @SerializedName("track_index")
    var trackIndex: Int,
    @SerializedName("verse_index")
    var verseIndex: Int)
: Serializable {

    companion object {
        fun firtsPosition(): ContainerPosition {
            return ContainerPosition(0, 0)
        }

        private const val serialVersionUID = 4725944830096323414L
    }

    /**
     * Joins both indexes with an underscore, so track 3, verse 12 gives "3_12".
     */
    val identifier: String
        get() = "${trackIndex}_${verseIndex}"
}
