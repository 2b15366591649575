/*
 * Read-only queries for the playback position, timing and progress, and for the playing and ready
 * state of the track, reflection and music players.
 */
package com.peltara.dwell.managers.media_player;

public interface PlayerStateInterface {

    int position();

    double elapsedTime();

    double remainingTime();

    int duration();

    double durationInSeconds();

    double reflectionElapsedTime();

    double reflectionDurationInSeconds();

    int progress();

    boolean isPlaying();

    boolean isReflectionPlaying();

    boolean isMusicPlaying();

    boolean isMusicReady();

    boolean isTrackReady();

    boolean isReflectionReady();
}
