/*
 * Treats two TrackContainerResponse values as equal when their item ids compare equal, ignoring
 * every other field.
 */
package com.peltara.dwell.models.v2;

public final class TrackContainerKt {
    public static final boolean equal(TrackContainerResponse response, TrackContainerResponse other) {
        return response.getItemId() == other.getItemId();
    }
}
