package com.peltara.dwell.managers.media_player.providers;

/**
 * Given a playback error, decides whether the queue should auto-advance
 * to the next track.
 */
public final class PlaybackErrorPolicy {
    /**
     * Stateless singleton. The caller supplies the consecutive skip count.
     */
    public static final PlaybackErrorPolicy INSTANCE = new PlaybackErrorPolicy();
    public static final int MAX_CONSECUTIVE_ERROR_SKIPS = 3;

    private PlaybackErrorPolicy() {
    }

    /**
     * Returns true if the queue should seek to the next track rather than
     * stop playback.
     *
     * @param errorCategory error category; only category 0 may skip
     * @param errorCode     error code
     * @param userStopped   true when the user explicitly paused/stopped
     * @param skipCount     consecutive error-skips so far.
     */
    public final boolean shouldSkipToNextTrack(int errorCategory,
                                               int errorCode,
                                               boolean userStopped,
                                               int skipCount) {
        // Checks run in order: user stop, skip limit, category, then specific codes.
        if (userStopped) return false;
        // The limit is 3, so a skipCount of 2 still skips and 3 does not.
        if (skipCount >= MAX_CONSECUTIVE_ERROR_SKIPS) return false;
        if (errorCategory != 0) return false;

        // Error codes 2001 and 2002 never auto-skip.
        if (errorCode == 2001) return false;
        if (errorCode == 2002) return false;
        return true;
    }
}
