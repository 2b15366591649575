/*
 * Renders the options sheet for one reminder: a centred title, then Edit, an optional Disable and
 * a Delete row, with dividers between them. Each row hands its tap straight to the matching
 * callback. The Disable row appears only when the reminder's isNewReminder flag is true, so
 * otherwise the sheet shows two options.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Holds no state of its own, so any work a tap triggers lives in the caller's callbacks.
 */
@Composable
fun ReminderOptionsSheet(
        reminder: Reminder,
        onEditClick: () -> Unit,
        onDisableClick: () -> Unit,
        onDeleteClick: () -> Unit
) {
    // The 32 dp bottom padding adds space below the Delete row, which always comes last.
    Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = reminder.contentTitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).fillMaxWidth(),
                color = DwellColor.label.toColor(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
        )

        // This divider under the title runs full width, while the dividers between option rows are
        // inset 16 dp from the start.
        HorizontalDivider(color = DwellColor.tableViewSeparator.toColor())

        // Edit option
        OptionItem(
                text = stringResource(id = R.string.action_edit),
                iconResId = R.drawable.ic_edit,
                onClick = onEditClick
        )

        HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = DwellColor.tableViewSeparator.toColor()
        )

        // The Disable row and its trailing divider are added or skipped together, so Delete never
        // sits under two dividers in a row when the flag is false.
        if (reminder.isNewReminder) {
            // Disable option
            OptionItem(
                    text = stringResource(id = R.string.action_disable),
                    iconResId = R.drawable.disable,
                    onClick = onDisableClick
            )

            HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = DwellColor.tableViewSeparator.toColor()
            )
        }

        // Delete option
        OptionItem(
                text = stringResource(id = R.string.action_delete),
                iconResId = R.drawable.ic_delete,
                textColor = DwellColor.dwellNewPink.toColor(),
                onClick = onDeleteClick
        )
    }
}
