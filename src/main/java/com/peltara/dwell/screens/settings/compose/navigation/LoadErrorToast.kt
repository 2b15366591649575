/*
 * Reads the error state once and shows its text as a toast unless it is null.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.State

internal fun showLoadErrorToast(errorState: State<String?>, callback: SettingsNavCallback) {
    errorState.value?.let(callback::showToast)
}
