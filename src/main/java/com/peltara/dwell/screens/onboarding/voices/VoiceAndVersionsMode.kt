/*
 * Names the screen a voice list is shown from and maps it to header string resources: each mode
 * has its own message, while titles tell only onboarding apart.
 */
package com.peltara.dwell.screens.onboarding.voices

import androidx.annotation.StringRes

import com.peltara.dwell.R

sealed  class  VoiceAndVersionsMode {

    class Onboarding: VoiceAndVersionsMode()
    class Settings: VoiceAndVersionsMode()
    class Player: VoiceAndVersionsMode()
    class Reader: VoiceAndVersionsMode()

    @get:StringRes
    val headerMsgRes : Int
        get()  {
            // The when is exhaustive over the sealed subclasses, so a new mode won't compile until
            // it is given a message.
            return when (this) {
                is Onboarding -> R.string.preview_voices_msg
                is Settings -> R.string.settings_voices_msg
                is Player -> R.string.player_voices_msg
                is Reader -> R.string.reader_voices_msg
            }
        }

    @StringRes
    fun getHeaderTitleRes() : Int {
        // Every mode other than Onboarding shares the settings voice title.
        return when (this) {
            is Onboarding -> R.string.preview_voices
            else -> R.string.settings_voice_title
        }
    }
}
