/*
 * Contract for the playback-rate setting: seek-bar positions over Float values, plus a plain float
 * getter.
 */
package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source;

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.PositionedSeekBarDataSource;

public interface PlayBackRateRepo extends PositionedSeekBarDataSource<Float> {

    float getRate();
}
