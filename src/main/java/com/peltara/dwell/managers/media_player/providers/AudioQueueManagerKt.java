package com.peltara.dwell.managers.media_player.providers;

/**
 * Seek to a verse index on the player executor.
 *
 * Two-path resolution:
 *   • `hasTrackAnnouncemnt` = true  → `startOffsetForFlatIndex(verseIndex + 1)`
 *       offset 0 = announcement; verse N lives at flat index N+1.
 *   • `hasTrackAnnouncemnt` = false → `startOffsetFor(verseIndex)`
 * Nothing happens when no offset is known for the index.
 */
public final class AudioQueueManagerKt {
    public static final void seekToVerseIndex(AudioQueueManager audioQueueManager, int verseIndex) {
        // The seek is posted to the player executor and has not happened when this method returns.
        audioQueueManager.getPlayerExecutor().execute(() -> {
            Number offset;
            if (audioQueueManager.getTrackHolder().getHasTrackAnnouncemnt()) {
                offset = audioQueueManager.getTrackHolder().startOffsetForFlatIndex(verseIndex + 1);
                if (offset == null) return;
            } else {
                offset = audioQueueManager.getTrackHolder().startOffsetFor(verseIndex);
                if (offset == null) return;
            }
            // The offset may be any Number. doubleValue then the cast truncates the fraction, so
            // 1234.9 becomes 1234.
            audioQueueManager.processSeekToPosition$app_release((long) offset.doubleValue(), true);
        });
    }
}
