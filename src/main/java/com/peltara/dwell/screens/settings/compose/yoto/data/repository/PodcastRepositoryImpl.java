package com.peltara.dwell.screens.settings.compose.yoto.data.repository;

import coil.util._Utils$0;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionResponse;
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastsResponse;
import com.peltara.dwell.screens.settings.compose.yoto.domain.mapper.PodcastsMapperKt;
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord;
import com.peltara.dwell.screens.settings.compose.yoto.domain.repository.PodcastRepository;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PodcastRepositoryImpl implements PodcastRepository {
    public static final int $stable = 8;
    private final DwellAPIInterface api;

    public PodcastRepositoryImpl(DwellAPIInterface api) {
        super();
        this.api = api;
    }

    public final DwellAPIInterface getApi() {
        return this.api;
    }

    @Override
    public Object fetchPodcasts(Continuation<? super RequestResult<List<PodcastRecord>>> continuation) {
        RequestResult result = RequestResultKt.asRequestResult(this.api.getPodcasts().executeCall());
        if (result instanceof RequestResult.Success) {
            // A null records list maps to null, so this can be a Success whose data is null.
            return new RequestResult.Success<>(PodcastsMapperKt.toDomain(((PodcastsResponse) ((RequestResult.Success) result).getData()).getRecords()));
        } else if (result instanceof RequestResult.Failure) {
            // Only the request error is kept; it is rewrapped so the Failure matches the declared
            // result type.
            return new RequestResult.Failure<>(((RequestResult.Failure) result).getRequestError());
        }
        else
        {
            // unreachable: a result is either Success or Failure
            _Utils$0.m$3();
            return null;
        }
    }

    @Override
    public Object generateRssLink(long podcastId, Continuation<? super RequestResult<PodcastSubscriptionResponse>> continuation) {
        // The subscription response is passed through as is, without domain mapping, unlike
        // fetchPodcasts.
        RequestResult result = RequestResultKt.asRequestResult(this.api.getPodcastSubscription(podcastId).executeCall());
        if (result instanceof RequestResult.Success) {
            return new RequestResult.Success<>(((PodcastSubscriptionResponse) ((RequestResult.Success) result).getData()));
        } else if (result instanceof RequestResult.Failure) {
            return new RequestResult.Failure<>(((RequestResult.Failure) result).getRequestError());
        }
        else
        {
            // unreachable: a result is either Success or Failure
            _Utils$0.m$3();
            return null;
        }
    }
}
