/*
 * Passes the container and vaID to resolveDownloadVa, then adds the container to downloads under
 * the returned id.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

suspend fun MainActivityViewModel.downloadContainer(container: AudioTracksContainer, vaID: String) {
    val uId = resolveDownloadVa(container, vaID)

    interactor.addContainerToDownloads(container, uId)
}
