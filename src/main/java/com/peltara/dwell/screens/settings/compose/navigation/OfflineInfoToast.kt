/*
 * Shows the offline info toast only when the reminders list state is present and flagged as
 * offline.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.State

import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.compose.reminders.RemindersListViewState

internal fun showOfflineInfo(viewState: State<RemindersListViewState?>, callback: SettingsNavCallback) {
    // A null state skips the check and shows no toast.
    viewState.value?.let {
        if (it.isInOffline) {
            callback.showToast(R.string.offline_info)
        }
    }
}
