package com.peltara.dwell.managers.media_player.controls

/**
 * User interaction single point.
 * Control play, pause and or configure the audio players.
 *
 * Use [UserPlayerControlListener.pauseBySystem] when system pauses player.
 * Use [UserPlayerControlListener.pause] when user pauses player.
 * Use [UserPlayerControlListener.resume] when user resumes player.
 * Use [UserPlayerControlListener.next] when player moves to next item.
 * Use [UserPlayerControlListener.previous] when player moves to previous item.
 * Use [UserPlayerControlListener.seekToPosition] when player seeks to specific ms position.
 * Use [UserPlayerControlListener.seekToProgress] when player seeks to specific percentage.
 *
 * @property listener set this listener to get UI interaction changes
 */


class UserPlayerControl : UserPlayerControlListener {

    /**
     * Process-wide singleton, created lazily on first shared() call, so every caller dispatches to
     * the same listener.
     */
    companion object {

        private val instance: UserPlayerControl by lazy { UserPlayerControl() }

        fun shared(): UserPlayerControl {
            return instance
        }
    }

    /**
     * Holds at most one listener; setting a new one replaces the previous, and while null every
     * control call is silently dropped.
     */
    private var listener: UserPlayerControlListener? = null

    /**
     * Kept separate from pause so the listener can tell a system pause from a user pause.
     */
    override fun pauseBySystem() {
        listener?.pauseBySystem()
    }

    override fun pause() {
        listener?.pause()
    }

    override fun stopByUser() {
        listener?.stopByUser()
    }

    override fun stop() {
        listener?.stop()
    }

    override fun setVoiceVolume(volume: Float) {
        listener?.setVoiceVolume(volume)
    }

    override fun setPlayBackRate(rate: Float) {
        listener?.setPlayBackRate(rate)
    }

    override fun setDefaultVoiceAndRate() {
        listener?.setDefaultVoiceAndRate()
    }


    override fun setMusicVolume(volume: Float) {
        listener?.setMusicVolume(volume)
    }

    override fun resume() {
        listener?.resume()
    }

    override fun next() {
        listener?.next()
    }

    override fun forward() {
        listener?.forward()
    }

    override fun previous() {
        listener?.previous()
    }

    override fun rewind() {
        listener?.rewind()
    }

    override fun seekToPosition(position: Long) {
        listener?.seekToPosition(position)
    }

    /**
     * The meaning and range of progress are left to the listener; nothing here validates it.
     */
    override fun seekToProgress(progress: Int) {
        listener?.seekToProgress(progress)
    }

    override fun togglePlayPause() {
        listener?.togglePlayPause()
    }

    /**
     * Keeps a strong reference in the singleton, so removeListener must be called when the
     * listener goes away or it stays reachable.
     */
    fun setListener(listener: UserPlayerControlListener) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    override fun setMasterVolume(volume: Int) {
        listener?.setMasterVolume(volume)
    }

    override fun decreasePlayerVolume(volume: Float) {
        listener?.decreasePlayerVolume(volume)
    }
}
