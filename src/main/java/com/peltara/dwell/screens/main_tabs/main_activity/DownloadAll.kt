/*
 * Downloads every given container, then posts UpdateDownloadsState on the default EventBus once
 * all downloads have returned.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.events.UpdateDownloadsState
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

import org.greenrobot.eventbus.EventBus

fun MainActivityViewModel.executeDownloadAll(containers: List<AudioTracksContainer>, vaID: String) {
    launch {
        downloadAllContainers(containers, vaID)
        EventBus.getDefault().post(UpdateDownloadsState())
    }
}
