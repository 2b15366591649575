/*
 * Carries the onboarding plan list plus an optional test group id that defaults to null.
 */
package com.peltara.dwell.models.v4

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnBoardingPlansResponse(
    @SerializedName("onboarding_plan_test_group_id")
    val testGroupId: Int? = null,
    @SerializedName("onboarding_plans")
    val plans: List<ListeningPlanInfo>
) : Serializable
