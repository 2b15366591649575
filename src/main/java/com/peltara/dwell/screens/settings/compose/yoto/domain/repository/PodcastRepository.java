package com.peltara.dwell.screens.settings.compose.yoto.domain.repository;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionResponse;
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each call yields a RequestResult, either Success with data or Failure with the request error.
 */
public interface PodcastRepository {
    Object fetchPodcasts(Continuation<? super RequestResult<List<PodcastRecord>>> continuation);

    Object generateRssLink(long podcastId, Continuation<? super RequestResult<PodcastSubscriptionResponse>> continuation);
}
