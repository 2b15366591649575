/*
 * Callback contract for an audio queue. It carries commands to play, note preparation, prefetch an
 * AudioSource, start reading or the last played track, and reset state, plus two list queries.
 */
package com.peltara.dwell.data.repository.impl;

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.AudioSource;

import java.util.ArrayList;
import java.util.List;

public interface AudioQueueListener {
    List<Integer> releasedVAIDs();

    void play();

    void prepared();

    void prefetchAudioSource(AudioSource audioSource);

    void startLastPlayedTrack();

    void startReading();

    ArrayList<String> voicesExludedFromRandomMode();

    void resetCurrentState();
}
