/*
 * Implements PodcastRepository on top of the API interface. Each call runs executeCall inside
 * withContext(Dispatchers.IO), so that work stays on the IO dispatcher whatever thread the caller
 * suspends on. asRequestResult then turns the outcome into a RequestResult: fetchPodcasts gives it
 * a lambda that maps the body to domain records, and generateRssLink gives none.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.repository

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionResponse
import com.peltara.dwell.screens.settings.compose.yoto.domain.mapper.toDomain
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord
import com.peltara.dwell.screens.settings.compose.yoto.domain.repository.PodcastRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PodcastRepositoryImpl(val api: DwellAPIInterface) : PodcastRepository {

    // A missing records list maps to an empty one.
    override suspend fun fetchPodcasts(): RequestResult<List<PodcastRecord>> = withContext(Dispatchers.IO) {
        api.getPodcasts().executeCall().asRequestResult { it.records?.toDomain().orEmpty() }
    }

    // The subscription response is passed through as is, without domain mapping.
    override suspend fun generateRssLink(podcastId: Long): RequestResult<PodcastSubscriptionResponse> =
        withContext(Dispatchers.IO) { api.getPodcastSubscription(podcastId).executeCall().asRequestResult() }
}
