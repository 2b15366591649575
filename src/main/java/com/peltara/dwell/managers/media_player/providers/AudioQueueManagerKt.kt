@file:JvmName("AudioQueueManagerKt")

package com.peltara.dwell.managers.media_player.providers

/**
 * Seek to a verse index on the player executor.
 *
 * Two-path resolution:
 *   • `hasTrackAnnouncemnt` = true  → `startOffsetForFlatIndex(verseIndex + 1)`
 *       offset 0 = announcement; verse N lives at flat index N+1.
 *   • `hasTrackAnnouncemnt` = false → `startOffsetFor(verseIndex)`
 * Nothing happens when no offset is known for the index.
 */
fun AudioQueueManager.seekToVerseIndex(verseIndex: Int) {
    // The seek is posted to the player executor and has not happened when this method returns.
    playerExecutor.execute {
        val offset: Number = if (trackHolder.hasTrackAnnouncemnt) {
            trackHolder.startOffsetForFlatIndex(verseIndex + 1) ?: return@execute
        } else {
            trackHolder.startOffsetFor(verseIndex) ?: return@execute
        }
        // toDouble then toLong truncates the fraction, so 1234.9 becomes 1234.
        processSeekToPosition(offset.toDouble().toLong(), true)
    }
}
