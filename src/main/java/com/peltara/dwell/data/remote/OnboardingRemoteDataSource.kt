/*
 * Declares how onboarding plans are fetched remotely, and defaults to three plan names when the
 * caller passes none.
 */
package com.peltara.dwell.data.remote

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.models.v4.ListeningPlanInfo

interface OnboardingRemoteDataSource {
    fun fetchOnBoardingPlans(
        plans: List<String> = listOf(
            "DailyListen",
            "ListeningPlan",
            "Series"
        ),
    ): RequestResult<List<ListeningPlanInfo>>
}
