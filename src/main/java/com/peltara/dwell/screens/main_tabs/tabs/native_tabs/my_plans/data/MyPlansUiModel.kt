/*
 * Three states for the plans list: loading with a visibility flag, an error holding any message
 * value, or the loaded plans.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanDataModel

sealed class MyPlansUiModel {
    class Loading(val show: Boolean = true) : MyPlansUiModel()
    class Error(val message: Any) : MyPlansUiModel()
    class Success(val plans: List<ActivePlanDataModel>) : MyPlansUiModel()
}
