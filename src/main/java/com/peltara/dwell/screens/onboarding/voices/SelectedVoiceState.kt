/*
 * Holds the chosen voiceover or none; isSelected compares item ids, so None answers false for
 * every id.
 */
package com.peltara.dwell.screens.onboarding.voices

import com.peltara.dwell.models.v4.VoiceoverArtistInfo

sealed class SelectedVoiceState {
    object None : SelectedVoiceState()
    class SelectedVoice(val item : VoiceoverArtistInfo) : SelectedVoiceState()

    fun isSelected (itemId: Long) : Boolean {
        return this is SelectedVoice && itemId== this.item.id
    }

}
