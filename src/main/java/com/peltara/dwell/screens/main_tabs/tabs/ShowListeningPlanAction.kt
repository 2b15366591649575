/*
 * Names a listening plan to show, in the "explore" tab unless given.
 */
package com.peltara.dwell.screens.main_tabs.tabs

data class ShowListeningPlanAction(
    val listeningPlanId: String,
    val tab: String = "explore",
)
