/*
 * Builds the list for the random-mode settings screen by merging items from a subclass-supplied
 * source with per-item states stored in the preference repository. randomSettingsLiveData attaches
 * a MediatorLiveData to originalData, keeps the latest emitted items in originalItems and posts a
 * freshly mapped list on each emission. toggleItem and enableInRandomMode write inclusion or
 * exclusion to the repository and repost the list. Mapping and the exclusion check both read
 * originalItems, so they only see the last emitted source list.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedItemRepo
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.RandomSettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem

/**
 * Базовая модель настроек случайного режима: включение и исключение элементов
 */
abstract class RandomSettingsViewModel(private val preferedRepo: PreferedItemRepo<String>) : ViewModel() {

    abstract fun originalData(): LiveData<List<RandomSettingsItem>>

    private var originalItems: List<RandomSettingsItem> = ArrayList()
    /**
     * Stays null until randomSettingsLiveData first runs, and the exclusion branch of
     * enableInRandomMode dereferences it with !!, so that method must be called first.
     */
    private var data: MediatorLiveData<List<RandomSettingsItem>>? = null

    fun randomSettingsLiveData(): LiveData<List<RandomSettingsItem>> {
        // The source is attached only once, and later calls return the same instance.
        if (data == null) {
            data = MediatorLiveData()
            val source = originalData()
            data!!.addSource(source) { items ->
                originalItems = items
                data!!.postValue(mappedData())
            }
        }
        return data!!
    }

    private fun mappedData(): List<RandomSettingsItem> {
        val resultData = ArrayList<RandomSettingsItem>()
        val states = preferedRepo.randomItemStates()

        originalItems.forEach { item ->
            VoiceSettingsItem().also {
                it.title = item.title
                it.itemId = item.itemId
                it.info = item.info
                it.automaticallyAddToRandom = item.automaticallyAddToRandom
                // A stored state decides activity through isEnabled with the item's default;
                // without one, automaticallyAddToRandom is used. For example, an item with
                // automaticallyAddToRandom = true and no stored state comes out active.
                val settingsItem = states.firstOrNull { setting -> setting.itemID == it.itemId }
                var state: Boolean = item.automaticallyAddToRandom
                settingsItem?.let { state = it.isEnabled(item.automaticallyAddToRandom) }
                it.active = state
                resultData.add(it)
            }
        }

        return resultData
    }

    fun toggleItem(item: RandomSettingsItem): Boolean {
        // The current state is read from the repository rather than item.active, so a stale item
        // still flips the stored state.
        val enabled = preferedRepo.isIncludedToRandomMode(item.itemId, item.automaticallyAddToRandom)
        val result = enableInRandomMode(!enabled, item.itemId)
        if (result) data?.postValue(mappedData())
        return result
    }

    fun enableInRandomMode(enable: Boolean, itemId: String): Boolean {
        if (enable) {
            preferedRepo.includeToRandomMode(itemId)
        } else {
            if (!canExludeFromRandomMode()) {
                // On refusal the unchanged states are posted again, so observers get the real
                // states back.
                data!!.postValue(mappedData())
                return false
            }
            preferedRepo.exludeFromRandomMode(itemId)
        }
        return true
    }

    // Исключить можно, только если включённым останется хотя бы один элемент
    private fun canExludeFromRandomMode(): Boolean {
        var count = 0
        val states = preferedRepo.randomItemStates()
        for (item in originalItems) {
            val settingsItem = states.firstOrNull { it.itemID == item.itemId }
            val state = if (settingsItem != null) settingsItem.isEnabled(item.automaticallyAddToRandom) else item.automaticallyAddToRandom
            // Count reaching 2 means at least two items are enabled, so one stays after the
            // exclusion. With three items and only one enabled, the method returns false and the
            // exclusion is refused.
            if (state) count++
            if (count > 1) return true
        }
        return false
    }

}
