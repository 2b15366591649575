/*
 * Keeps a running total of listening time in seconds, which can be read, raised by a given count
 * or reset.
 */
package com.peltara.dwell.data.repository.listening_time.listening_time_repo;

public interface ListeningTimeRepo {
    int totalListeningTime();

    void resetTotalListeningTime();

    void addToTotalListeningTime(int seconds);
}
