/*
 * Binds a list of MusicSettingsItem rows through the shared player-settings adapter and adds no
 * behaviour of its own beyond fixing the item type.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

import java.util.ArrayList;

public final class PlayerMusicSettingsAdapter extends PlayerSettingsAdapter<MusicSettingsItem> {
    public static final int $stable = 8;

    public PlayerMusicSettingsAdapter(ArrayList<MusicSettingsItem> arrayList) {
        super(arrayList);
    }
}
