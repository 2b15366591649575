/*
 * Event carrying an AudioTracksContainer; playImediatly defaults to true and context defaults to
 * AdditionalActionContext.DEFAULT.
 */
package com.peltara.dwell.events

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext

class PlayableEvent(
    val playableItem: AudioTracksContainer,
    val playImediatly: Boolean = true,
    val context: AdditionalActionContext = AdditionalActionContext.DEFAULT,
)
