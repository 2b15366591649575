/*
 * Lists the actions ListeningPlanAdapter forwards from its cells: plan-level actions from the
 * header and archive toggle, and per-track actions that receive the tapped track.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanTrackData;

public interface ListeningPlanAdapterDelegate {
    void cancelPlan();
    void changeReminder();
    void play(ListeningPlanTrackData data);
    void showAdditionalActions(ListeningPlanTrackData data);
    void subscribeToPlan();
    void toggleCompleted(ListeningPlanTrackData data);
    void toggleShowHideArchived();
}
