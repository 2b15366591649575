/*
 * Builds the home screen's up-next view of series plan subscriptions. subscriptionsWasUpdated
 * keeps only series subscriptions, resolves each one's series and next experience concurrently
 * from process-wide caches or the repository, and splits the results into active and completed
 * plan lists. The caches live in the companion object, so every instance shares them, and they are
 * pruned after each update to the ids still referenced. markExperienceCompleted changes the
 * completed state of a matching experience in the cache and in both plan lists, so it acts on
 * whatever the last update produced.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.models.v3.SourceType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SeriesPlansUpNextProviderImpl(
    val seriesRepository: DwellSeriesRepository
) : SeriesPlansUpNextProvider {

    override suspend fun subscriptionsWasUpdated(list: List<ContentSubscription>) {
        coroutineScope {
            // Each series subscription gets its own async child, so the fetches run in parallel,
            // and awaitAll keeps the input order; a null result drops that subscription.
            val mappedResults = list.filter { it.contentType == SourceType.DwellSeries.value }.map { subscription ->
                async {
                    // The cached series is reused when present; otherwise it is fetched and
                    // cached, and a fetch with no data ends this subscription's job with null.
                    val series = upNextSeriesFromSubscriptions.firstOrNull { it.id == subscription.contentId } ?: run {
                        seriesRepository.fetchSeriesById(subscription.contentId).data()?.also(upNextSeriesFromSubscriptions::add)
                    } ?: return@async null
                    // Float division truncated to Int: 3 of 8 done gives 37.5, then 37.
                    val progress = subscription.contentCompletedCount.toFloat().div(subscription.contentCount).times(100f).toInt()
                    val upNextExperience = subscription.upNextContentIdentifier?.id?.let {
                        upNextExperiencesFromSubscriptions.firstOrNull { exp -> exp.id == it }
                            ?: seriesRepository.fetchExperiencesById(it).data()
                    }?.also(upNextExperiencesFromSubscriptions::add)
                    val tracksContainer = upNextExperience?.asAudioTracksContainer(seriesRepository.playCompanionVerses(series.id))

                    ActiveSeriesSubscriptionDataModel(
                        subscription = subscription,
                        series = series,
                        nextUpExperience = upNextExperience,
                        nextUpContainer = tracksContainer,
                        progress = progress
                    )
                }
            }.awaitAll().filterNotNull()
            // Split the results into active and completed plans
            activePlans = CopyOnWriteArrayList(mappedResults.filter { !it.completed() })
            // Both lists are replaced rather than mutated, so a reader holding the old list keeps
            // an unchanged snapshot.
            completedPlans = CopyOnWriteArrayList(mappedResults.filter { it.completed() })

            // Clean up the static caches
            val activeSeriesIds = mappedResults.map { it.series.id }
            val activeExperienceIds = mappedResults.mapNotNull { it.nextUpExperience?.id }

            try {
                // Keeps only cache entries that this update still references, so ids from plans
                // that are gone or have moved on are dropped.
                upNextExperiencesFromSubscriptions.removeAll(upNextExperiencesFromSubscriptions.filter { it.id !in activeExperienceIds })
                upNextSeriesFromSubscriptions.removeAll(upNextSeriesFromSubscriptions.filter { it.id !in activeSeriesIds })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override var activePlans: CopyOnWriteArrayList<ActiveSeriesSubscriptionDataModel> = CopyOnWriteArrayList()
    override var completedPlans: CopyOnWriteArrayList<ActiveSeriesSubscriptionDataModel> = CopyOnWriteArrayList()

    override fun markExperienceCompleted(experienceId: Long, isCompleted: Boolean) {
        // Update all instances of the experience across both lists and static cache
        upNextExperiencesFromSubscriptions.firstOrNull { it.id == experienceId }?.updateCompletedState(isCompleted)
        
        activePlans.forEach { plan ->
            plan.nextUpExperience?.takeIf { it.id == experienceId }?.updateCompletedState(isCompleted)
        }
        
        completedPlans.forEach { plan ->
            plan.nextUpExperience?.takeIf { it.id == experienceId }?.updateCompletedState(isCompleted)
        }
    }

    companion object {
        var upNextSeriesFromSubscriptions: CopyOnWriteArrayList<Series> = CopyOnWriteArrayList()
        var upNextExperiencesFromSubscriptions: CopyOnWriteArrayList<Experience> = CopyOnWriteArrayList()
    }
}
