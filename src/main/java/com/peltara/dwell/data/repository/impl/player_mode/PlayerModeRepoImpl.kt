/*
 * Keeps the current player mode cached in memory and mirrors it to boolean preferences so it
 * survives restarts. Writers set the cached field first and then save PLAY_MODE_IS_ACTIVE, while
 * playerMode() returns the cache and rebuilds it from preferences only when it is null. A separate
 * play-in-read-mode flag, true by default, is stored on its own and makes isPlayMode report true
 * even in ReadMode.
 */
package com.peltara.dwell.data.repository.impl.player_mode

import com.peltara.dwell.data.api.utils.PreferenceUtils

class PlayerModeRepoImpl(
    val pUtils: PreferenceUtils
) : PlayerModeRepo {

    companion object {
        const val ENABLE_PLAY_IN_READ_MODE = "ENABLE_PLAY_IN_READ_MODE"
        const val PLAY_MODE_IS_ACTIVE = "PLAY_MODE_IS_ACTIVE"
        const val READ_ALONG_MODE_IS_ACTIVE = "READ_ALONG_MODE_IS_ACTIVE"

    }


    /**
     * Cached mode; restored lazily from preferences by [playerMode].
     */
    var playerMode: PlayerMode? = null


    override fun isReaderMode(): Boolean {
        return playerMode() is ReadMode
    }


    override fun updatePlayerMode(playerMode: PlayerMode) {
        this.playerMode = playerMode
        when (playerMode) {
            is PlayMode -> {
                pUtils.savePreferences(PLAY_MODE_IS_ACTIVE, true)
                // Only PlayMode writes the read-along flag, so switching to ReadMode keeps the
                // last choice for setToPlayMode to restore.
                pUtils.savePreferences(READ_ALONG_MODE_IS_ACTIVE, playerMode.readAlongMode)
            }
            is ReadMode -> {
                pUtils.savePreferences(PLAY_MODE_IS_ACTIVE, false)
            }
        }
    }

    override fun setToReadMode() {
        playerMode = ReadMode()
        pUtils.savePreferences(PLAY_MODE_IS_ACTIVE, false)
    }

    override fun setToPlayMode() {
        playerMode =
            PlayMode(pUtils.getBoolean(READ_ALONG_MODE_IS_ACTIVE, false))
        pUtils.savePreferences(PLAY_MODE_IS_ACTIVE, true)
    }

    override fun isPlayMode(): Boolean {
        // With the play-in-read-mode flag on, this and isReaderMode can both be true at once.
        return isPlayInReadModeEnabled() || playerMode() is PlayMode
    }


    override fun playerMode(): PlayerMode {
        var selectedPlayerMode = playerMode
        return if (selectedPlayerMode == null) {
            // With nothing saved, the default is PlayMode without read-along.
            val playMode = if (pUtils.getBoolean(PLAY_MODE_IS_ACTIVE, true)) {
                PlayMode(
                    pUtils.getBoolean(READ_ALONG_MODE_IS_ACTIVE, false)
                )
            } else {
                ReadMode()
            }
            playerMode = playMode
            playMode
        } else {
            selectedPlayerMode
        }

    }

    override fun enablePlayInReadMode(enabled: Boolean) {
        pUtils.savePreferences(ENABLE_PLAY_IN_READ_MODE, enabled)
    }

    override fun isPlayInReadModeEnabled(): Boolean {
        return pUtils.getBoolean(
            ENABLE_PLAY_IN_READ_MODE,
            true
        )
    }

}
