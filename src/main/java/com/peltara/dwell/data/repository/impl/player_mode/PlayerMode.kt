/*
 * Player modes: playing, optionally with read-along, or reading only.
 */
package com.peltara.dwell.data.repository.impl.player_mode

sealed class PlayerMode {
}

class PlayMode(val readAlongMode: Boolean) : PlayerMode()

class ReadMode : PlayerMode()
