package com.peltara.dwell.screens.settings.compose.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsView
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsViewModel
import com.peltara.dwell.screens.settings.compose.reminders.RemindersListViewState

/**
 * The account is deleted only from the dialog's confirm callback, so dismissing the dialog leaves
 * the account untouched.
 */
private fun showDeleteAccount(callback: SettingsNavCallback, model: AccountViewModel) {
    callback.showDeleteAccountDialog {
        model.deleteAccount()
    }
}

/**
 * The URL comes from a string resource, so it can differ per locale or build without a code
 * change.
 */
private fun openManageDwellSubs(callback: SettingsNavCallback, context: Context) {
    callback.openBrowser(context.getString(com.peltara.dwell.R.string.manage_dwell_subs))
}

private fun openManageGoogleSubs(callback: SettingsNavCallback, context: Context) {
    callback.openBrowser(context.getString(com.peltara.dwell.R.string.manage_google_subs))
}

@Composable
private fun announcementSettingsScreen(model: AnnouncementSettingsViewModel, controller: NavHostController) {
    // Leaving the announcement settings view pops this destination off the back stack instead of
    // navigating forward.
    AnnouncementSettingsView(model) { controller.popBackStack() }
}

private fun readSettingsDialog(state: MutableState<SettingsDialog?>): SettingsDialog? = state.value

/**
 * Writing null clears the dialog state; any composable reading it recomposes.
 */
private fun writeSettingsDialog(state: MutableState<SettingsDialog?>, value: SettingsDialog?) {
    state.value = value
}

private fun readStringState(state: State<String>): String = state.value

private fun readRemindersListViewState(state: State<RemindersListViewState>): RemindersListViewState = state.value
