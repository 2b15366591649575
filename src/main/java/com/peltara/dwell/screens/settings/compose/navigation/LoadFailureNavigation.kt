/*
 * Shows a toast saying the reminder failed to load, then pops the current destination from the
 * back stack.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.navigation.NavHostController

internal fun showLoadFailureAndPop(callback: SettingsNavCallback, navController: NavHostController) {
    callback.showToast("Failed to load reminder")
    navController.popBackStack()
}
