/*
 * Implements the preferred-item contract with string ids kept in PreferenceUtils, while subclasses
 * supply the storage keys and the random id. Per-item random-mode states are stored as one JSON
 * array of RandomItem under includedRandomItemsKey. Each change reads the whole array, replaces
 * the changed entry and writes the array back. migrateOldSettings turns the older
 * underscore-joined exclusion list into disabled entries and then empties the old key. When no
 * preference is stored, the preferred id falls back to randomID.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.google.gson.Gson

abstract class PreferedItemRepoImpl constructor(val pUtils: PreferenceUtils) :
    PreferedItemRepo<String> {
    abstract val exludedRandomItemsKey: String
    abstract val includedRandomItemsKey: String
    abstract val preferedKey: String
    abstract val randomItemId: String

    private fun saveRandomItemStates(list: List<RandomItem>) {
        Gson().toJson(list).also { pUtils.savePreferences(includedRandomItemsKey, it) }
    }

    private fun shouldMigrateOldSettings(): Boolean {
        return pUtils.getString(exludedRandomItemsKey, "").isNotEmpty()
    }

    /**
     * Ids that are null or blank are ignored. Otherwise the method drops any entries that match
     * the id, appends one entry with the new state's ordinal and rewrites the whole stored array.
     */
    private fun updateItemState(id: String?, state: RandomItemState) {
        validate(id)?.also { itemID ->
            randomItemStates().also { vals ->
                vals.removeAll { it.itemID == id }
                vals.add(RandomItem(itemID = itemID, stateIndex = state.ordinal))
            }.also { saveRandomItemStates(it) }
        }
    }

    /**
     * Trims the input, and returns null when nothing is left: " a " gives "a", while "  " and null
     * give null.
     */
    private fun validate(s: String?): String? = s?.trim()?.let { if (it.isEmpty()) null else it }

    override fun exludeFromRandomMode(id: String?) {
        updateItemState(id, RandomItemState.DISABLED)
    }

    // Legacy format: excluded ids joined with "_", trailing empty entries dropped
    fun exludedFromRandomMode(): ArrayList<String> {
        // "a_b__" splits into ["a","b","",""]. The last non-empty index is 1, so take(2) keeps
        // ["a","b"]. An empty stored string splits to [""], the index is -1, and the result is
        // empty.
        pUtils.getString(exludedRandomItemsKey, "").split("_").run {
            take(indexOfLast { it.isNotEmpty() } + 1)
        }.let { list ->
            return ArrayList(list)
        }
    }

    override fun includeToRandomMode(id: String?) {
        updateItemState(id, RandomItemState.ENABLED)
    }

    /**
     * defState is used only when no stored entry exists. A stored entry with state NONE returns
     * false here and also from isIncludedToRandomMode.
     */
    override fun isExludedFromRandomMode(id: String?, defState: Boolean): Boolean {
        return randomItemStates().find { it.itemID == id }?.run {
            state == RandomItemState.DISABLED
        } ?: defState
    }

    override fun isIncludedToRandomMode(id: String?, defState: Boolean): Boolean {
        return randomItemStates().find { it.itemID == id }?.run {
            state == RandomItemState.ENABLED
        } ?: defState
    }

    /**
     * The method only acts while the legacy key holds text. Once that key is emptied, later calls
     * do nothing.
     */
    override fun migrateOldSettings() {
        if (shouldMigrateOldSettings()) {
            ArrayList<RandomItem>().also { list ->
                exludedFromRandomMode().forEach { list.add(RandomItem(itemID = it, enabled = false)) }
                pUtils.savePreferences(exludedRandomItemsKey, "")
                if (list.isNotEmpty()) saveRandomItemStates(list)
            }
        }
    }

    /**
     * This is also true when no preference has been saved, because preferedID then returns
     * randomID.
     */
    override fun preferRandom(): Boolean {
        return preferedID() == randomID()
    }

    override fun preferedID(): String {
        return pUtils.getString(preferedKey, randomID())
    }

    override fun randomID(): String {
        return randomItemId
    }

    /**
     * A missing value or an unparsable JSON value yields an empty list. The returned list is a new
     * copy, so changes to it are not stored until they are saved.
     */
    override fun randomItemStates(): ArrayList<RandomItem> {
        pUtils.getString(includedRandomItemsKey, "").also {
            if (it.isEmpty()) return ArrayList()
        }.let { json ->
            try {
                return ArrayList(Gson().fromJson(json, Array<RandomItem>::class.java).toList())
            } catch (e: Exception) {
                // Unreadable stored states are treated as none
            }
        }
        return ArrayList()
    }

    override fun setPrefered(id: String?) {
        // A null id clears the stored preference, as putString(key, null) would.
        preferedKey.also { key -> if (id == null) pUtils.remove(key) else pUtils.savePreferences(key, id) }
    }

    /**
     * For each candidate item, a stored entry decides its state, and the candidate's own state is
     * used only when no stored entry exists. NONE counts as enabled. For example, if "a" is stored
     * as DISABLED and the list holds "a" ENABLED and "b" DISABLED, the result is ["a","b"].
     */
    override fun validateExcludedStates(list: ArrayList<RandomItem>): ArrayList<String> {
        return ArrayList<String>().also { result ->
            randomItemStates().also { storage ->
                list.forEach { itm ->
                    storage.find { it.itemID == itm.itemID }?.also { sitm ->
                        if (!sitm.isEnabled()) result.add(sitm.itemID)
                    } ?: run {
                        if (!itm.isEnabled()) result.add(itm.itemID)
                    }
                }
            }
        }
    }
}
