/*
 * Supplies the trailing item of the reminders lazy list: a 32dp spacer after the last entry.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver lets this lambda be passed directly as a lazy list item's content.
 */
object ComposableSingletonsRemindersListScreen {
    // Spacing after the last list item
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }
}
