/*
 * Turns music albums into rows for the random-mode settings list. originalData maps the
 * repository's album LiveData into RandomSettingsItem rows, and the preferred-music repo is passed
 * to the base view model.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.RandomSettingsItem

class RandomMusicViewModel(
        private val musicRepo: DwellMusicRepo,
        preferedRepo: PreferedMusicRepo
) :
    RandomSettingsViewModel(preferedRepo) {

    override fun originalData(): LiveData<List<RandomSettingsItem>> =
            musicRepo.albumsLiveData().map { albums ->
                map(albums)
            }


    /**
     * A null album list gives an empty list. Each album becomes a row titled by its name and keyed
     * by its id, and rows are sorted by title, so albums B and A become rows A and B.
     */
    fun map(artists: List<MusicAlbum>?): List<RandomSettingsItem> =
            artists?.map {
                RandomSettingsItem().apply {
                    title = it.name
                    itemId = it.id
                }
            }?.sortedBy { it.title } ?: ArrayList()

}
