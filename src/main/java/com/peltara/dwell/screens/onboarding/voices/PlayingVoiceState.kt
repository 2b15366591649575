/*
 * Models voice preview playback as either no voice or one item whose loading and paused flags can
 * change; the id queries read these flags.
 */
package com.peltara.dwell.screens.onboarding.voices

import com.peltara.dwell.models.v4.VoiceoverArtistInfo

sealed class PlayingVoiceState {
    object None : PlayingVoiceState()
    class PlayingVoice(val item : VoiceoverArtistInfo,
                       var isLoading: Boolean = true,
                       var  isPaused: Boolean = false) : PlayingVoiceState()

    fun isLoading(itemId: Long) =
        if(this is PlayingVoice && isLoading  && this.item.id == itemId) true else false

    /**
     * Counts as playing only for the matching id, once loading has ended and while playback is not
     * paused.
     */
    fun isPlaying(itemId: Long) =
        if(this is PlayingVoice && !isLoading && !isPaused && this.item.id == itemId) true else false
}
