/*
 * Maps a playable source to a ContainerAction holding its type string and id, only for scripture,
 * listening plan and playlist kinds, and returns null for any other kind. The AudioTracksContainer
 * version also accepts chapter and track-level source types and uses the container's id. The
 * ContainerToPlay version accepts only books, plans and playlists, and uses itemId.
 */
package com.peltara.dwell.models.domain

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.extensions.containerType
import com.peltara.dwell.models.v2.ContainerType
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction

fun AudioTracksContainer.contentAction(): ContainerAction? {
    return when (this.itemType()) {
        SourceType.ScriptureBook.value,
        SourceType.ScriptureChapter.value,
        SourceType.ListeningPlan.value,
        SourceType.ListeningPlanAudioTrack.value,
        SourceType.PlaylistAudioTrack.value,
        SourceType.Playlist.value,
        -> ContainerAction(
            containerType = this.itemType(),
            containerId = this.id.toString(),
        )

        else -> null
    }
}

fun ContainerToPlay.contentAction(): ContainerAction? {
    return when (this.containerType()) {
        ContainerType.ScriptureBook,
        ContainerType.ListeningPlan,
        ContainerType.Playlist,
        -> ContainerAction(
            containerType = this.containerTypeRawValue(),
            containerId = this.itemId().toString(),
        )

        else -> null
    }
}
