/*
 * Runs the suspending fetchContainer and hands its result, which may be null, to callBack.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

suspend fun ContainerV3RepoImpl.fetchContainerForCallback(playableItem: PlayableItem, callBack: (AudioTracksContainer?) -> Unit) {
    callBack(fetchContainer(playableItem))
}
