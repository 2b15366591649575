/*
 * Turns listening plan data into display models for the plan sections. asActivePlanDataModel works
 * out completion progress and the track to show next, either in order (the first uncompleted
 * track, labelled as a day number) or by date (the plan track flagged as today). asAppPageSection
 * wraps an ActivePlanSectionDataModel in a section entity using the active listening plan view
 * type.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithAudioTrack
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType

fun ActivePlanSectionDataModel.asAppPageSection() : AppPageSectionEntity {

    return AppPageSectionEntity(
        -1,
        -1,
        0,
        SectionViewType.ACTIVE_LISTENING_PLAN.value,
        this.title
    ).apply {
        // If 10 or more, show "See All"
        if (this@asAppPageSection.upNextItems.size >= 10){
            // The link appears only at 10 or more items, so 9 items get an empty title and no URL.
            this.secondaryActionTitle = "See All"
            this.secondaryActionURL = "peltara://openmyplans"
        }else{
            this.secondaryActionTitle = ""
            this.secondaryActionURL = null
        }
    }
}

fun ListeningPlanInfoEntity.asActivePlanDataModel(
    hideCompletedPlans: Boolean = true,
    homePageScreen: Boolean = true
): ActivePlanDataModel? {
    // Keeps only the ids of completed entries; later membership checks scan this list.
    val completedTrackList = this.completedTracks.mapNotNull {
        if (it.completed())
            it.audioTrackId
        else null
    }

    // Truncated percentage, e.g. 2 of 3 completed gives 66; an empty track list gives 0 and avoids
    // dividing by zero.
    val progress: Int =
        if (this.tracks.isNotEmpty())
            ((completedTrackList.size.toFloat() / this.tracks.size.toFloat()) * 100).toInt()
        else
            0

    // Off the home page, a plan whose completed count equals its track count, e.g. 5 of 5, yields
    // no model.
    if (!homePageScreen && completedTrackList.size == this.tracks.size){
        return null
    }

    // nextUpLazy overwrites this when it first runs: -1 if every track is completed, otherwise the
    // zero-based position of the next track.
    var index = 1

    val nextUpLazy: Lazy<AudioTrackEntity?> = lazy {
        // Find the next track to add to nextUp.
        // This should be the next track in the plan that is not completed.

        var next: AudioTrackEntity? = null
        index = -1
        for (i in this.tracks.indices){
            // With positions 0 and 1 completed, the loop stops at 2, so the label later reads "Day
            // 3".
            if (!completedTrackList.contains(this.tracks[i].trackId)) {
                next = this.tracks[i]
                index = i
                break
            }
        }

        next
    }

    // For By Date plans
    val nextUpIndexedTrackLazy: Lazy<Pair<ListeningPlanTrackWithAudioTrack, AudioTrackEntity>?> = lazy {

        // Find the next track to add to nextUp based on [ListeningPlanTrackEntity.isToday].
        // If null, then just grab the first track.

        var todaysTrack = this.lpTracks.find { it.listeningPlanTrack.isToday } ?: this.lpTracks.firstOrNull()
        var todaysAudioTrack: AudioTrackEntity? = null
        if (todaysTrack != null){
            // Links the plan track to its audio track by id; if there is no match the result is
            // null, which callers show as completed.
            todaysAudioTrack = this.tracks.firstOrNull { it.trackId == todaysTrack!!.listeningPlanTrack.audioTrackId }
        }else{
            return@lazy null
        }

        if (todaysAudioTrack == null){
            return@lazy null
        }

        Pair(todaysTrack!!, todaysAudioTrack)
    }

    // Each lazy runs its search at most once, so the repeated .value reads below share one result
    // and one index.
    return ActivePlanDataModel(
        this.plan.listeningPlanId,
        this.plan.primaryColor ?: "#888888",
        this.plan.availableForSamplePlanUsers ?: false,
        /*Listen on*/
        if (hideCompletedPlans)
            if (this.plan.isByDateMode)
                nextUpIndexedTrackLazy.value?.let {
                    // Prefers the plan track's own listen-on text and falls back to the audio
                    // track title.
                    it.first.listeningPlanTrack.listenOnString ?: it.second.notEmptyTitle()
                } ?: "Plan Completed"
            else
                nextUpLazy.value?.let {
                    "Day " + (index + 1)
                } ?: "Plan Completed"
        else
            this.plan.name,
        /*Subtext*/
        if (hideCompletedPlans)
            if (this.plan.isByDateMode)
                nextUpIndexedTrackLazy.value?.let {
                    it.second.notEmptyTitle()
                } ?: "Completed"
            else
                nextUpLazy.value?.let {
                    it.scriptureReferences ?: ""
                } ?: "Completed"
        else
            if (this.plan.isByDateMode)
                nextUpIndexedTrackLazy.value?.let {
                    it.first.listeningPlanTrack.myPlansTrackTitle ?: it.second.notEmptyTitle()
                } ?: "Open plan to restart"
            else
                nextUpLazy.value?.let {
                    "Day " + (index + 1)
                } ?: "Open plan to restart",
        if (this.plan.isByDateMode)
            nextUpIndexedTrackLazy.value?.second
        else
            nextUpLazy.value,
        nextUpIndexedTrackLazy.value?.first?.listeningPlanTrack,
        progress
    )
}
