/*
 * Names the player settings, eleven kinds plus NONE, and getEntries returns all twelve in
 * declaration order. Reordering the constants changes their ordinals.
 */
package com.peltara.dwell.screens.custom_views.player_settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerSettingsType {
    VOICE_AND_VERSIONS,
    BACKGROUND_MUSIC,
    VOLUME,
    PLAYBACK_SPEED,
    SLEEP_TIMER,
    REPEAT,
    REFLECT,
    CHIME,
    DYNAMIC_BACKGROUND,
    READ_ALONG_SIZE,
    SCRIPTURE_TRANSITIONS,
    NONE;
    
    private static final EnumEntries<PlayerSettingsType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    PlayerSettingsType() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static kotlin.enums.EnumEntries<com.peltara.dwell.screens.custom_views.player_settings.PlayerSettingsType> getEntries() {
        return $ENTRIES;
    }
}
