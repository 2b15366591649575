/*
 * UI states for loading a listening plan's details: loading, loaded details with an optional
 * background, or a fetch error.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data.ListeningPlanDataModel

sealed class ListeningPlanViewState {
    class Loading(val show: Boolean = true): ListeningPlanViewState()
    class Success(val planDetails: ListeningPlanDetailsData?, val background: ShowCaseBackground?): ListeningPlanViewState()
    class FetchError(val message: String): ListeningPlanViewState()

    /**
     * Returns null unless this is a Success with non-null details, and then the plan model inside
     * them.
     */
    fun plan(): ListeningPlanDataModel? = if (this is Success) planDetails?.plan else null
}
