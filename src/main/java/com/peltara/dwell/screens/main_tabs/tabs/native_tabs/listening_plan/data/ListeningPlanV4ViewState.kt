/*
 * UI states for loading a version-4 listening plan: loading, a loaded plan with an optional
 * background, or a fetch error.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data.ListeningPlanV4DataModel

sealed class ListeningPlanV4ViewState {
    class Loading(val show: Boolean = true): ListeningPlanV4ViewState()
    class Success(val plan: ListeningPlanV4DataModel, val background: ShowCaseBackground?): ListeningPlanV4ViewState()
    class FetchError(val message: String): ListeningPlanV4ViewState()

    /**
     * Returns null for every state except Success, where it yields the plan inside the data model.
     */
    fun plan(): ListeningPlan? = if (this is Success) plan?.plan else null
}
