package com.peltara.dwell.screens.base.common.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows snackbars from non-suspending code by launching into the given scope.
 */
class SnackbarController(
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) {
    fun showMessage(
        message: String,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // showSnackbar suspends until the snackbar is dismissed, and SnackbarHostState shows one
        // at a time, so a call made while another snackbar is visible waits behind it.
        scope.launch { snackbarHostState.showSnackbar(message = message, duration = duration) }
    }
}
