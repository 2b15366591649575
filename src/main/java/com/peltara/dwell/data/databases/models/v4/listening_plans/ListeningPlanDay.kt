/*
 * Models one day of a listening plan: its position, optional listen-on date, name, completion and
 * favorite flags, and an optional list of scripture tracks. The day identifies itself by its own
 * id under SourceType.ListeningPlanDay. It can also turn itself into an AudioTracksContainer for
 * playback. Both that conversion and totalDuration read the tracks through getScriptureTracks, so
 * a missing list behaves as an empty one.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.remote.content_subscription.DwellIndentifiable
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.ScriptureTrack

import java.io.Serializable

data class ListeningPlanDay(
    var id: Long,

    var listeningPlanId: Long,

    var position: Int,

    var listenOn: String?,

    var name: String?,

    var scriptureReferences: String?,

    var availableForSamplePlanUsers: Boolean,

    var favorited: Boolean,

    var completed: Boolean,

    var tracks: List<ScriptureTrack>? = null

) : Serializable, DwellIndentifiable {

    /**
     * Built once at construction from the initial id, so a later change to id does not update it.
     */
    override val identifier = ItemIdentifier(id, SourceType.ListeningPlanDay)

    /**
     * A given contentId sets the container's id and the ListeningPlanAudioTrack type; otherwise
     * the day's own id and the ListeningPlanDay type are used. For example, contentId 42 gives id
     * 42 with ListeningPlanAudioTrack, while null gives this day's id with ListeningPlanDay.
     */
    fun asAudioTrackContainer(contentId: Long? = null): AudioTracksContainer {
        val recordId = if (contentId != null) contentId else id

        val sourceType =if (contentId != null) SourceType.ListeningPlanAudioTrack else SourceType.ListeningPlanDay

        val container = AudioTracksContainer(
            id = recordId,
            itemType = sourceType.value,
            audioTracks = getScriptureTracks().map { it.asAudioTrack(TrackType.LISTENING_PLAN_TRACK, availableForSamplePlanUsers) },
            isAvailableForSamplePlanUsers = availableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = name,
            subTitle = name,
                subSubTitle = "Listening Plan Day",
                friendlyType = "Listening Plan Day"
        )

        // Artwork is tied to the parent plan by setting its id and the ListeningPlan type after
        // the container is built.
        container.isFromContainer = true
        container.parentArtworkItemId = listeningPlanId
        container.parentArtworkItemType = SourceType.ListeningPlan.value
        return container
    }

    /**
     * Turns null tracks into an empty list, so callers never have to handle null.
     */
    fun getScriptureTracks(): List<ScriptureTrack> = tracks ?: listOf()

    /**
     * Sums the track durations, giving 0.0 when there are no tracks.
     */
    val totalDuration: Double
        get() = getScriptureTracks().sumOf { it.duration }
}
