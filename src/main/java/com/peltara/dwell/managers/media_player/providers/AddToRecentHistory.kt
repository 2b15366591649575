/*
 * Saves a playable item to the audio queue manager's recent-history repository, suspending until
 * that call returns.
 */
package com.peltara.dwell.managers.media_player.providers

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity

suspend fun AudioQueueManager.addToRecentHistory(item: PlayableItemInfoEntity) {
    recentHistoryRepo.addNewItem(item)
}
