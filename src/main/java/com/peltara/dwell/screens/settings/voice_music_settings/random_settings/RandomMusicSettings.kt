/*
 * Music-album version of the random-mode settings screen. It connects the music view model to the
 * shared fragment and gives the music texts for the header, the error toast and the back button.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import com.peltara.dwell.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Настройки случайного режима для музыкальных альбомов
 */
class RandomMusicSettings : RandomSettingsFragment<RandomMusicViewModel>() {
    override fun titleForHeader(section: Int): String {
        return string(R.string.rand_music_info)
    }

    override fun errorString(): String {
        return string(R.string.rand_music_error)
    }

    /**
     * Koin resolves this lazily on first access, so it is ready when the base fragment's
     * onViewCreated reads it.
     */
    override val viewModel: RandomMusicViewModel by viewModel()

    override fun backButtonTitle(): String {
        return string(R.string.settings_def_music)
    }
}
