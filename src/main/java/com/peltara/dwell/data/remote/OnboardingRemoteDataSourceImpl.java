/*
 * Fetches onboarding listening plans for a list of hashtags from the API. It reduces the wrapped
 * response to just its plan list, keeping the same success or failure outcome.
 */
package com.peltara.dwell.data.remote;


import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.models.v4.ListeningPlanInfo;
import com.peltara.dwell.models.v4.OnBoardingPlansResponse;

import java.util.List;

public final class OnboardingRemoteDataSourceImpl implements OnboardingRemoteDataSource {
    public static final int $stable = 8;
    private final DwellAPIInterface apiService;

    public OnboardingRemoteDataSourceImpl(DwellAPIInterface apiService) {
        this.apiService = apiService;
    }

    @Override
    public RequestResult<List<ListeningPlanInfo>> fetchOnBoardingPlans(List<String> hashtags) {
        // The call is run with executeCall and its response is wrapped by asRequestResult. The raw
        // generic type is then narrowed by the casts below.
        RequestResult requestResult = RequestResultKt.asRequestResult(this.apiService.fetchOnboardingPlans(hashtags).executeCall());
        if (requestResult instanceof RequestResult.Success) {
            // On success, only the plans are taken out of the OnBoardingPlansResponse. Any other
            // fields of that response are dropped.
            return new RequestResult.Success(((OnBoardingPlansResponse) ((RequestResult.Success) requestResult).getData()).getPlans());
        }
        if (requestResult instanceof RequestResult.Failure) {
            // The original request error is rewrapped in a new Failure so its type matches the
            // declared list result.
            return new RequestResult.Failure(((RequestResult.Failure) requestResult).getRequestError());
        }
        // Unreachable: no result other than success or failure exists
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
