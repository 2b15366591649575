/*
 * A single shared object that answers PlayerStateInterface queries by passing each one to a player
 * source set at runtime. When no source is set, every query returns false, 0 or 0.0, so callers
 * can poll it at any time. Callers get the object from shared(), attach a source with
 * setPlayerSource and detach it with removePlayerSource.
 */
package com.peltara.dwell.managers.media_player.states

import com.peltara.dwell.managers.media_player.PlayerStateInterface

class PlayerStateImpl(): PlayerStateInterface {

    private var playerSource: PlayerStateInterface? = null

    companion object {
        /**
         * The lazy delegate builds the instance on the first shared() call, using Kotlin's default
         * synchronized initialization, so every later call returns that same object.
         */
        private val intstance: PlayerStateImpl by lazy {
            PlayerStateImpl()
        }

        fun shared(): PlayerStateImpl {
            return intstance
        }
    }

    /**
     * Passing null here has the same effect as removePlayerSource.
     */
    fun setPlayerSource (source: PlayerStateInterface?) {
        playerSource = source
    }

    fun removePlayerSource () {
        if (playerSource != null) {
            playerSource = null
        }
    }

    override fun isTrackReady(): Boolean {
        // Each override follows this pattern: with no source, the safe call yields null and the
        // elvis operator supplies the fallback, here false.
        return playerSource?.isTrackReady() ?: false
    }

    override fun isReflectionReady(): Boolean {
        return playerSource?.isReflectionReady() ?: false
    }

    override fun isMusicReady(): Boolean {
        return playerSource?.isMusicReady() ?: false
    }

    override fun isPlaying(): Boolean {
        return playerSource?.isPlaying() ?: false
    }

    override fun isReflectionPlaying(): Boolean {
        return playerSource?.isReflectionPlaying() ?: false
    }

    override fun isMusicPlaying(): Boolean {
        return playerSource?.isMusicPlaying() ?: false
    }

    /**
     * Time queries fall back to 0.0, so a detached state reads as zero seconds elapsed rather than
     * failing.
     */
    override fun elapsedTime(): Double {
        return playerSource?.elapsedTime() ?: 0.0
    }

    override fun remainingTime(): Double {
        return playerSource?.remainingTime() ?: 0.0
    }

    override fun durationInSeconds(): Double {
        return playerSource?.durationInSeconds() ?: 0.0
    }

    override fun duration(): Int {
        return playerSource?.duration() ?: 0
    }

    override fun position(): Int {
        return playerSource?.position() ?: 0
    }

    override fun progress(): Int {
        return playerSource?.progress() ?: 0
    }

    override fun reflectionDurationInSeconds(): Double {
        return playerSource?.reflectionDurationInSeconds() ?: 0.0
    }

    override fun reflectionElapsedTime(): Double {
        return playerSource?.reflectionElapsedTime() ?: 0.0
    }
}
