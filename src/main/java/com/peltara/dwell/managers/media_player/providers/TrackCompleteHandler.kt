/*
 * Reacts to a finished audio track by deciding, from the container's item type and track position,
 * whether to mark an experience, a plan day or a plan track complete. completeTrackAction is the
 * entry point: it launches async work and dispatches to one of three suspend helpers. Each helper
 * returns early unless the container has a parent id and a matching subscription row exists, then
 * calls the relevant repository.
 */
package com.peltara.dwell.managers.media_player.providers

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.runAsync
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object TrackCompleteHandler : KoinComponent {

   suspend fun completeExperience(container: AudioTracksContainer){
        val parentId = container.parentContainerId ?: return
        val dao = get<DwellDataBase>().contentSubscriptionDao()
        val contentRepo = get<ContentSubscriptionRepository>()
        // Only a subscription stored under the DwellSeries source type counts; with no such row,
        // nothing is recorded.
        val subscription = dao.getSubscription(parentId,SourceType.DwellSeries.value)?:return

        // An inactive subscription also skips completion, so finishing the series' tracks then
        // leaves no trace.
        if(subscription.isActive()) {
            val itemIdentifier = ItemIdentifier(container.id,SourceType.DwellExperience)

            // Marks the item complete (forced), keyed by this container's id as a DwellExperience.
            contentRepo.completeItem(itemIdentifier, true, true)
        }
    }

   suspend fun completePlanDay(container: AudioTracksContainer){
        val parentId = container.parentContainerId ?: return
        val dao = get<DwellDataBase>().plansSubscriptionsDao()
        val planRepo = get<ListeningPlanRepository>()
        // The fetched row is never read; it acts only as a gate, so a missing plan subscription
        // for the parent ends the call before completeDay.
        val subscription = dao.getSubscription(parentId)?:return

        planRepo.completeDay(container.id)
    }

   suspend fun completePlanTrack(container: AudioTracksContainer){
        val parentId = container.parentContainerId ?: return
        val dao = get<DwellDataBase>().plansSubscriptionsDao()
        val planRepo = get<ListeningPlanRepository>()
        val subscription = dao.getSubscription(parentId)?:return

        planRepo.completeLpTrack(container.id)

    }

    fun completeTrackAction(container: AudioTracksContainer, track : AudioTrackEntity) {

        // The caller gets control back before any completion is written.
        runAsync {
            // Item types matching no branch do nothing.
            when (container.itemType()) {
                SourceType.DwellExperience.value -> {

                // With three tracks, only index 2 qualifies; an empty track list gives a lastIndex
                // of -1.
                val isLastTrack = container.currentTrackIndex == container.audioTracks.lastIndex

                    if (isLastTrack) {
                        completeExperience(container)
                    }

                }

                SourceType.ListeningPlanDay.value -> {

                    val isLastTrack = container.currentTrackIndex == container.audioTracks.lastIndex
                    if (isLastTrack) {
                        completePlanDay(container)
                    }
                }

                // These types complete on every finished track, with no last-track check.
                SourceType.ListeningPlan.value , SourceType.ListeningPlanAudioTrack.value  -> {
                    completePlanTrack(container)
                }

            }
        }
    }
}
