/*
 * Outcomes of saving a listening plan action, telling a server save apart from a local save made
 * offline or after a network error.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data

sealed class ListeningPlanActionState {
    class Loading(val show: Boolean = true): ListeningPlanActionState()
    class SavedLocallyAfterNetworkError(val msg: Any): ListeningPlanActionState()
    object SavedToServer: ListeningPlanActionState()
    object SavedLocallyOffline: ListeningPlanActionState()
}
