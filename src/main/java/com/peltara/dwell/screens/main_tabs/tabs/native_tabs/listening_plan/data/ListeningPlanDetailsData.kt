/*
 * Bundles a plan with its track rows, today's track and reminder title for display. It also builds
 * a playable container from the plan plus the track list held here.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data

import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningMode
import com.peltara.dwell.data.databases.models.v3.listening_plan.asAudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data.ListeningPlanDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode

class ListeningPlanDetailsData(
    val plan: ListeningPlanDataModel,
    val tracks: List<ListeningPlanTrackData>,
    val todayTrack: ListeningPlanTrackData?,
    val reminderTitle: String?,
    val mode: SearchMode = SearchMode.REGULAR,
    val completed: Boolean
) {
    val title = plan.title
    val container: AudioTracksContainer
        get() {
            val container = plan.plan.plan.asAudioTracksContainer()
            container.audioTracks = tracks.map { it.track }
            return container
        }

    val isRegularMode = mode == SearchMode.REGULAR
    val isByDateMode = plan.plan.plan.listeningMode == ListeningMode.BY_DTE

    var hasArchivedItems = false
    var showArchived = false
}
