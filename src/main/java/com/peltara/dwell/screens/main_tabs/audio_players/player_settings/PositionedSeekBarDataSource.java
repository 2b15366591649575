/*
 * Maps a seek bar's integer positions to values of type T and lets the bar read or set the current
 * position.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import java.util.List;

public interface PositionedSeekBarDataSource<T> {
    List<T> allValues();

    int currentPosition();

    T currentValue();

    T getValueForPosition(int position);

    int positionsCount();

    void setPosition(int position);
}
