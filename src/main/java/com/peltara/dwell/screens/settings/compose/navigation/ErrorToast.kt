/*
 * Shows the current error text as a toast, and shows nothing when it is null.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.State

internal fun showErrorToast(errorState: State<String?>, callback: SettingsNavCallback) {
    errorState.value?.let(callback::showToast)
}
