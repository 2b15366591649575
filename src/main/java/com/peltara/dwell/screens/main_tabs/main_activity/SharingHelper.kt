/*
 * Produces a share URL for a container, choosing the route by its source object type. Series links
 * are built locally from the id. User playlists reuse their stored link or ask the API to create
 * one. Every other type is posted as item type and id to the share endpoint. Each network call
 * completes before the method returns its RequestResult, so callers run it off the main thread.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay
import com.peltara.dwell.models.v2.requests_models.ShareItemRequest
import com.peltara.dwell.models.v3.SourceType

class SharingHelper(
    private val api: DwellAPIInterface,
    private val preferedVoiceRepo: PreferedVoiceRepo,
) : ISharingHelper {

    override fun fetchShareUrlFromContainer(container: AudioTracksContainer): RequestResult<String> {
        if (container.sourceObjectType() == SourceType.DwellSeries.value) {
            // No request is made; the link is the series base plus the container id.
            return RequestResult.Success("https://share.example/series/" + container.id)
        } else if (container.sourceObjectType() == SourceType.UserPlaylist.value) {
            val shareLink = container.shareLink
            // A link already on the container is reused without a request.
            if (shareLink != null) {
                return RequestResult.Success(shareLink)
            } else {
                return when (val result = api.createPlaylistShareLink(container.id).executeCall().asRequestResult()) {
                    is RequestResult.Success -> {
                        // A success response without a link is reported as an unexpected failure.
                        val remoteShareLink = result.data.shareLink
                        if (remoteShareLink != null) {
                            RequestResult.Success(remoteShareLink)
                        } else {
                            RequestResult.unexpectedFailure()
                        }
                    }
                    is RequestResult.Failure -> {
                        // The request error is passed on as-is.
                        RequestResult.Failure(result.requestError)
                    }
                }
            }
        } else {
            // Sent as a form body of item type and id. The share endpoint's shareUrl becomes the
            // success value.
            val params = "shared_item[item_type]=${container.itemType()}&shared_item[item_id]=${container.id}"
            return api.share(RequestBodyHelper.paramsBody(params)).executeCall().asRequestResult { sharedItem ->
                sharedItem.shareUrl
            }
        }
    }

    private fun createShareRequest(play: ContainerToPlay): ShareItemRequest {
        return ShareItemRequest(
            play.container.itemId.toLong(),
            play.startAt().trackIndex,
            play.startAt().verseIndex,
            play.endAt().trackIndex,
            play.endAt().verseIndex,
        )
    }
}
