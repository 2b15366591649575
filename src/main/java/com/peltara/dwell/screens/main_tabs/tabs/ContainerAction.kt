/*
 * Pairs a container type string with a mutable id, and maps that string onto a SourceType.
 */
package com.peltara.dwell.screens.main_tabs.tabs

import com.peltara.dwell.models.v3.SourceType

data class ContainerAction(
    val containerType: String,
    var containerId: String
)

fun ContainerAction.sourceType(): SourceType {
    /**
     * Matching is exact against each listed case's value string; any other string yields
     * SourceType.Unknown.
     */
    return when (containerType) {
        SourceType.Playlist.value -> SourceType.Playlist
        SourceType.ScriptureBook.value -> SourceType.ScriptureBook
        SourceType.ListeningPlan.value -> SourceType.ListeningPlan
        SourceType.DwellSeries.value -> SourceType.DwellSeries
        SourceType.AudioBook.value -> SourceType.AudioBook
        SourceType.UserPlaylist.value -> SourceType.UserPlaylist
        else -> SourceType.Unknown
    }
}
