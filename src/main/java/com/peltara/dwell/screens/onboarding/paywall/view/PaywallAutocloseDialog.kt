/*
 * Shows a Material 3 alert with an OK button; its title and message come from the string resources
 * of the given PaywallAutocloseReason.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.screens.onboarding.paywall.viewmodel.PaywallAutocloseReason

/**
 * Tells why the paywall closes by itself; dismissing it (OK or outside) closes the paywall.
 */
@Composable
fun PaywallAutocloseDialog(reason: PaywallAutocloseReason, onDismiss: () -> Unit) {
    // Tapping outside and pressing OK both call onDismiss, so the caller sees one path.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(reason.titleResId)) },
        text = { Text(stringResource(reason.messageResId)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } }
    )
}
