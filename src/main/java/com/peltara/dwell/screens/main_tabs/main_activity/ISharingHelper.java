/*
 * Resolves a shareable URL for an audio tracks container, wrapped in a RequestResult; the whole
 * result may be null.
 */
package com.peltara.dwell.screens.main_tabs.main_activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

public interface ISharingHelper {

    @Nullable
    RequestResult<String> fetchShareUrlFromContainer(@NonNull AudioTracksContainer container);
}
