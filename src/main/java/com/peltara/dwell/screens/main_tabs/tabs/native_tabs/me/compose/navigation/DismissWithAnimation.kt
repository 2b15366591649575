/*
 * Animates a sheet closed, calling onDismiss only after hide() returns.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

import androidx.compose.material3.SheetState

suspend fun dismissWithAnimation(sheetState: SheetState, onDismiss: () -> Unit) {
    sheetState.hide()
    onDismiss()
}
