/*
 * Music-settings view model that keeps all of MusicViewModel's behaviour, built from the same
 * queue manager and cache. It overrides one choice: its available items are the base class's
 * grouped list.
 */
package com.peltara.dwell.screens.settings.compose.music;

import com.peltara.dwell.managers.media_player.providers.AudioQueueManager;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettingsItem;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicViewModel;
import com.peltara.dwell.utils.dwell_cache.DwellCache;

import java.util.ArrayList;

public final class DefaultMusicViewModel extends MusicViewModel {
    public static final int $stable = 8;

    public DefaultMusicViewModel(AudioQueueManager audioQueueManager, DwellCache cache) {
        super(audioQueueManager, cache);
    }

    /**
     * Passes through whatever groupedItems() returns, without filtering or reordering.
     */
    @Override
    public ArrayList<MusicSettingsItem> availableItems() {
        return groupedItems();
    }
}
