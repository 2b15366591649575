/*
 * Immutable pair of a source type string and a container position, both set once in the
 * constructor and only read through getters; neither value is checked, so either may be null.
 */
package com.peltara.dwell.screens.main_tabs.audio_players;

import com.peltara.dwell.data.databases.models.ContainerPosition;

public final class CurrentVerseInfo {
    public static final int $stable = 8;
    private final ContainerPosition containerPosition;
    private final String sourceType;

    public CurrentVerseInfo(String sourceType, ContainerPosition containerPosition) {
        this.sourceType = sourceType;
        this.containerPosition = containerPosition;
    }

    public final ContainerPosition getContainerPosition() {
        return this.containerPosition;
    }

    public final String getSourceType() {
        return this.sourceType;
    }
}
