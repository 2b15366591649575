/*
 * Suspend contract for loading podcast records and the subscription response for one podcast id,
 * each wrapped in a RequestResult.
 */
package com.peltara.dwell.screens.settings.compose.yoto.domain.repository

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionResponse
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord

interface PodcastRepository {
    suspend fun fetchPodcasts(): RequestResult<List<PodcastRecord>>

    suspend fun generateRssLink(podcastId: Long): RequestResult<PodcastSubscriptionResponse>
}
