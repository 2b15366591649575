/*
 * Holds one shared composable lambda for a confirmation dialog's cancel button: a localized cancel
 * label drawn in the theme's tint color.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * As an object value, the lambda is built once on first access and reused; its RowScope receiver
 * fits button content slots.
 */
object ComposableSingletonsReminderConfirmationDialog {
    // Label of the dialog's cancel button
    internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.action_cancel),
            color = DwellColor.tint.toColor()
        )
    }
}
