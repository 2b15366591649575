/*
 * The two player modes, both over an audio tracks container. Only PlayMode carries a read-along
 * flag, which defaults to off.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.modes

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

sealed class DwellPlayerMode(val container: AudioTracksContainer) {
    class ReadMode(container: AudioTracksContainer) : DwellPlayerMode(container)
    class PlayMode(container: AudioTracksContainer, val readAlongActive: Boolean = false) :
        DwellPlayerMode(container)
}
