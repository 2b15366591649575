/*
 * Declares the contract for storing one preferred item id per user along with each item's
 * random-mode state, and for converting an older exclusion-list format into that state storage.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos

interface PreferedItemRepo<T> {
    fun migrateOldSettings()
    fun preferRandom(): Boolean
    fun preferedID(): T
    fun isExludedFromRandomMode(id: T?, defState: Boolean = false): Boolean
    fun isIncludedToRandomMode(id: T?, defState: Boolean = true): Boolean
    fun randomID(): T
    fun randomItemStates(): ArrayList<RandomItem>
    fun setPrefered(id: T?)
    fun includeToRandomMode(id: T?)
    fun exludeFromRandomMode(id: T?)
    fun validateExcludedStates(list: ArrayList<RandomItem>): ArrayList<T>
}
