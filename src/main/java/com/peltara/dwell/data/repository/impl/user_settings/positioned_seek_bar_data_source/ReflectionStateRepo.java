package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source;

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.PositionedSeekBarDataSource;

/**
 * Reflection pause length in seconds as a seek bar, plus an on/off flag and a mode.
 */
public interface ReflectionStateRepo extends PositionedSeekBarDataSource<Integer> {

    void activate(boolean value);

    boolean active();

    void setMode(ReflectionMode value);

    ReflectionMode mode();

    int getReflectionTime();

    /**
     * Human-readable summary of the current reflection setting.
     */
    String modeInfo();
}
