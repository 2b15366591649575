/*
 * Feeds the random-selection settings screen with voiceover artists, turning the repository's
 * artist LiveData into sorted RandomSettingsItem rows; saved choices come from the
 * PreferedVoiceRepo passed to the parent.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.RandomSettingsItem

class RandomVoiceViewModel(
	private val voiceArtistRepo: DwellVoiceRepo,
	preferedRepo: PreferedVoiceRepo
) : RandomSettingsViewModel(preferedRepo) {
	override fun originalData(): LiveData<List<RandomSettingsItem>> {
		// Runs again on every artist list the repository emits, so the rows follow its updates.
		return voiceArtistRepo.artistsLiveData().map { map(it) }
	}

	/**
	 * A null list gives an empty list, and a missing name, id or translation becomes an empty
	 * string, so untitled rows sort first.
	 */
	fun map(artists: List<VoiceoverArtist>?): List<RandomSettingsItem> {
		return artists?.map {
			RandomSettingsItem().apply {
				title = it.name.orEmpty()
				itemId = it.id.orEmpty()
				info = it.translation.orEmpty()
				this.automaticallyAddToRandom = it.automaticallyAddToRandom
			}
		}?.sortedBy { it.title } ?: mutableListOf()
	}
}
