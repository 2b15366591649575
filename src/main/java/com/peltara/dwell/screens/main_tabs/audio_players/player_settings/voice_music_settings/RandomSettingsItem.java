/*
 * Extends a settings row with one extra flag, automaticallyAddToRandom, which starts true for
 * every new item until it is set otherwise.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

public class RandomSettingsItem extends SettingsItem {
    public static final int $stable = 8;
    private boolean automaticallyAddToRandom = true;

    public final boolean getAutomaticallyAddToRandom() {
        return this.automaticallyAddToRandom;
    }

    public final void setAutomaticallyAddToRandom(boolean automaticallyAddToRandom) {
        this.automaticallyAddToRandom = automaticallyAddToRandom;
    }
}
