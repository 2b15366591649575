/*
 * Keeps the saved playback position of one queue source: the container index, the item index and
 * the elapsed time, stored as three preference integers. Construction loads them at once, and
 * later changes stay in memory until savePosition or reset writes them back.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.api.utils.PreferenceUtils

class QueuePosition(
    private val pUtils: PreferenceUtils,
    private val sourceKey: String
) {

    /**
     * These must stay above the init block. Kotlin runs initializers in declaration order, so
     * moving them below it would overwrite the loaded values with zero.
     */
    var containerIndex: Int = 0
    var itemIndex: Int = 0
    var elapsedTime: Int = 0

    init {
        loadState()
    }

    /**
     * Computed on each read, with no bounds check.
     */
    val nextContainerIndex: Int
        get() = containerIndex + 1

    /**
     * Prefix and source key are joined without a separator, so source key "abc" gives
     * "QUEUE_CONTAINER_KEYabc".
     */
    private fun containerKey(): String {
        return "${QUEUE_CONTAINER_KEY}${sourceKey}"
    }

    private fun itemKey(): String {
        return "${QUEUE_CONTAINER_ITEM_KEY}${sourceKey}"
    }

    private fun timeKey(): String {
        return "${QUEUE_CONTAINER_ITEM_ELAPSED_TIME}${sourceKey}"
    }

    private fun loadState() {
        containerIndex = pUtils.getInt(containerKey())
        itemIndex = pUtils.getInt(itemKey())
        elapsedTime = pUtils.getInt(timeKey())
    }

    fun savePosition() {
        pUtils.savePreferences(containerKey(), containerIndex)
        pUtils.savePreferences(itemKey(), itemIndex)
        pUtils.savePreferences(timeKey(), elapsedTime)
    }

    fun incrementContainerIndex() {
        containerIndex += 1
    }

    fun resetContainerIndex() {
        containerIndex = 0
    }

    fun reset() {
        containerIndex = 0
        itemIndex = 0
        elapsedTime = 0
        savePosition()
    }

    companion object {
        private const val QUEUE_CONTAINER_KEY = "QUEUE_CONTAINER_KEY"
        private const val QUEUE_CONTAINER_ITEM_KEY = "QUEUE_CONTAINER_ITEM_KEY"
        private const val QUEUE_CONTAINER_ITEM_ELAPSED_TIME = "QUEUE_CONTAINER_ITEM_ELAPSED_TIME"

        fun savedPosition(utils: PreferenceUtils, sourceKey: String): QueuePosition {
            return QueuePosition(utils, sourceKey)
        }
    }
}
