/*
 * Reports a ListeningTimeEntity's total seconds as its listened seconds, unchanged.
 */
package com.peltara.dwell.data.databases.models.v3;

public final class ListeningTimeKt {
    public static final int totalSeconds(ListeningTimeEntity listeningTime) {
        return listeningTime.getSecondsListened();
    }
}
