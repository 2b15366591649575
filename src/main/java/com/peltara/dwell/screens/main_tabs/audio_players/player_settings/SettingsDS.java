/*
 * Source of settings items of type T: the item list as observable LiveData, plus reading and
 * setting the current value.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem;

import java.util.List;

public interface SettingsDS<T extends SettingsItem> {
    T currentSettingsValue();

    LiveData<List<T>> getSettingsItems();

    void setSettingsValue(T value);
}
