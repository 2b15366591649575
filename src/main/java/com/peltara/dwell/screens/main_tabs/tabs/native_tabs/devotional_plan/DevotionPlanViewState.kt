/*
 * The states a plan screen observes: Loading, Success with mapped plan data, or Error.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

sealed class DevotionPlanViewState {
    class Success(val planData: DevotionPlanDataModel): DevotionPlanViewState()
    class Error(val message: Any): DevotionPlanViewState()
    object Loading : DevotionPlanViewState()
}
