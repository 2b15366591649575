/*
 * Lets non-suspending code show a snackbar by launching showSnackbar in the given scope;
 * rememberSnackbarController keeps one controller per host state and scope pair across
 * recompositions.
 */
package com.peltara.dwell.screens.base.common.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarController(
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) {
    fun showMessage(
        message: String,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // Each call starts its own coroutine; SnackbarHostState shows one snackbar at a time, so
        // several calls appear one after another.
        scope.launch { snackbarHostState.showSnackbar(message = message, duration = duration) }
    }
}

@Composable
fun rememberSnackbarController(snackbarHostState: SnackbarHostState, scope: CoroutineScope): SnackbarController =
    remember(snackbarHostState, scope) { SnackbarController(snackbarHostState, scope) }
