package com.peltara.dwell.data.repository.impl.player_mode

/**
 * Base for the cached mode; the repo distinguishes only PlayMode and ReadMode subclasses.
 */
sealed class PlayerMode {
}
