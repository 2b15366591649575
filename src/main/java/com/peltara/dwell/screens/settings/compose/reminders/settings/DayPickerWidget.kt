package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek

/**
 * Row of day chips for a reminder's repeat days. Tapping a chip toggles that day and hands the
 * new selection (day values, toggled day last) to [onChange]; the caller keeps the state.
 */
@Composable
fun DayPickerWidget(checkedDays: List<DayOfWeek>, onChange: (List<Int>) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // Chips always follow DayOfWeek.allDays order, whatever order checkedDays is in.
        DayOfWeek.allDays.forEach { day ->
            val isSelected = day in checkedDays
            // isSelected and checkedDays are read at composition, so the caller must pass the
            // updated list back before the next tap sees the change.
            DayChip(day = day, isSelected = isSelected, onClick = {
                onChange((if (isSelected) checkedDays - day else checkedDays + day).map { it.value })
            })
        }
    }
}
