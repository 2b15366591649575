/*
 * Bundles an audio-tracks container with its playable item and the additional actions to offer for
 * it. Title, subtitle, tile-size artwork URL, primary color and the "View …" label are read once,
 * when the object is built. isLockedForUser and reminders are mutable so callers can set them
 * afterwards.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.showContainerTitle
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl

data class ActionContainer(
    val container: AudioTracksContainer,
    val params: PlayableItem,
    val actions: List<AdditionalAction>,
    val context: AdditionalActionContext = AdditionalActionContext.DEFAULT
) {
    val title = container.title
    val subTitle = container.subTitle

    val artworkUri = container.artworkUrl(ArtworkSize.TILE)

    val primaryColor = container.artworkPrimaryColor

    val showTitle = "View ${container.showContainerTitle()}"
    var isLockedForUser = false

    var reminders: List<Reminder> = listOf()

}
