/*
 * Adds members for the last playing MusicType, an old preferred music id, a no-music id, and
 * whether no music is preferred.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos;

import com.peltara.dwell.data.databases.models.v3.series.MusicType;

public interface PreferedMusicRepo extends PreferedItemRepo<String> {

    void setLastPlayingMusicType(MusicType value);

    MusicType getLastPlayingMusicType();

    void setOldPrefferedMusicId(String value);

    String getOldPrefferedMusicId();

    String noMusicID();

    boolean prefererNoMusic();
}
