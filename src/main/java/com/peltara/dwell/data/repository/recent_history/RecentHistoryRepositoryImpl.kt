/*
 * Keeps a list of played items, most recent first and capped at 25, persisted as Gson JSON in
 * preferences. addNewItem loads storage only once, moves the item to the front, republishes and
 * saves. loadDataSavedData reloads from storage on every call. updateLiveData resolves the first
 * itemsToShow records through containerV3Repo and posts only the non-null results.
 */
package com.peltara.dwell.data.repository.recent_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.google.gson.Gson

class RecentHistoryRepositoryImpl(
    val containerV3Repo: ContainerV3Repo,
    val preferenceUtils: PreferenceUtils
) : RecentHistoryRepository {

    companion object {
        const val RECENT_ITEMS_KEY = "RECENT_ITEMS_KEY"
    }

    /**
     * Set after the first load attempt, even one whose parse threw, so addNewItem reads storage at
     * most once until loadDataSavedData forces a reload.
     */
    private var isLoadedFromStorage: Boolean = false
    private val listLiveData: MutableLiveData<List<PlayableItemInfoEntity>> =
        MutableLiveData<List<PlayableItemInfoEntity>>()
    var itemsData: RecentItems = RecentItems(emptyList<RecentHistoryItem>())
    /**
     * How many leading records updateLiveData resolves; loadDataSavedData replaces it.
     */
    private var itemsToShow: Int = 5

    private fun loadDataFromStorage() {
        val string = preferenceUtils.getString(RECENT_ITEMS_KEY)
        try {
            // If parsing throws, itemsData keeps its previous value.
            itemsData = Gson().fromJson(string, RecentItems::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isLoadedFromStorage = true
    }

    private fun loadFromStorageIfNeed(
    ) {
        if (isLoadedFromStorage.not()) {
            loadDataFromStorage()
        }
    }


    private fun saveToLocalStorage() {
        try {
            val string = Gson().toJson(itemsData)
            preferenceUtils.savePreferences(RECENT_ITEMS_KEY, string)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun updateLiveData() {
        val items = mutableListOf<PlayableItemInfoEntity>()
        itemsData.records.forEachIndexed { index, recentHistoryItem ->
            if (index < itemsToShow) {
                val fetchPlableInfo = containerV3Repo.fetchPlableInfo(
                    PlayableItem(
                        recentHistoryItem.itemType,
                        recentHistoryItem.id
                    )
                )
                if (fetchPlableInfo != null) {
                    items.add(fetchPlableInfo)
                }
            }
        }
        // postValue is used so this can run off the main thread; observers get the latest posted
        // list.
        listLiveData.postValue(items)
    }

    override suspend fun addNewItem(entity: PlayableItemInfoEntity) {
        loadFromStorageIfNeed()

        // If the entity is already the newest record, nothing is republished or saved.
        if (itemsData.records.firstOrNull()?.let { last ->
                last.id == entity.itemId && last.itemType == entity.itemType
            } == true) {
            return
        }

        // The entity is placed first and any earlier copy is filtered out, so records [A, B, C]
        // with entity B give [B, A, C]; a 26th record is dropped by take(25).
        val newItems = mutableListOf<RecentHistoryItem>().apply {
            add(RecentHistoryItem(entity.itemId, entity.itemType))
            addAll(itemsData.records.filter {
                it.id != entity.itemId || it.itemType != entity.itemType
            })
        }.take(25)

        itemsData = RecentItems(records = newItems)
        updateLiveData()
        saveToLocalStorage()
    }

    override suspend fun loadDataSavedData(itemsToShow: Int) {
        this.itemsToShow = itemsToShow
        // Reloads even when storage was already read.
        loadDataFromStorage()
        updateLiveData()
    }

    override fun observeRecentHistoryLiveData(): LiveData<List<PlayableItemInfoEntity>> {
        return listLiveData
    }

}
