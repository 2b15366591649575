/*
 * Voice version of the random-mode settings screen. It binds the Koin-provided voice view model to
 * the shared fragment and gives voice texts for the header, the refused-change toast and the back
 * button.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import com.peltara.dwell.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Настройки случайного режима для голосов
 */
class RandomVoiceSettings : RandomSettingsFragment<RandomVoiceViewModel>() {

    override fun titleForHeader(section: Int): String {
        return string(R.string.rand_voice_info)
    }

    override fun errorString(): String = string(R.string.rand_voice_error)

    override val viewModel: RandomVoiceViewModel by viewModel()

    override fun backButtonTitle(): String = string(R.string.settings_voice)

}
