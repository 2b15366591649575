/*
 * Draws the reminders list from the view model's LiveData and runs the actions for each row. Each
 * list item becomes one LazyColumn entry chosen by its type. Rows call the view model directly to
 * enable a reminder, while the options sheet and the confirmation dialog are driven by two local
 * states. Choosing disable or delete in the sheet closes it and opens the dialog. Only confirming
 * runs the view model call, which acts on the reminder stored in reminderUnderAction when the
 * options button was tapped.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Reminders grouped in sections; tapping a reminder hands a copy of it to onTapReminder, the
 * options sheet disables or deletes it after a confirmation.
 */
@Composable
fun RemindersListScreen(
    viewModel: RemindersListViewModel,
    onBack: () -> Unit,
    onTapReminder: (ReminderInfo) -> Unit
) {
    // observeAsState with no initial value gives null until the LiveData first emits.
    val viewState by viewModel.viewState.observeAsState()
    val loading by viewModel.loading.observeAsState(false)
    // Non-null while the options sheet is open for that row; setting it to null removes the sheet
    // from composition.
    var optionsFor by remember { mutableStateOf<ReminderListItem.ReminderItem?>(null) }
    // Message and action of the confirmation asked before disabling or deleting
    var confirmation by remember { mutableStateOf<Pair<Int, () -> Unit>?>(null) }

    // Hands the receiving screen a new Reminder built from the row's reminder, paired with the
    // row's track info. isEditMode is carried over from the row, and openSuggestion relies on this
    // to pass false through.
    val showSettings = { item: ReminderListItem.ReminderItem ->
        val reminder = Reminder(item.reminder)
        reminder.isEditMode = item.reminder.isEditMode
        onTapReminder(ReminderInfo(reminder, item.trackInfo))
    }
    // A suggestion is not yet a saved reminder, so it opens in create mode with default options.
    val openSuggestion = { item: ReminderListItem.ReminderItem ->
        item.reminder.apply {
            // These writes go to the row's own reminder before showSettings copies it, so the copy
            // carries create mode and default options.
            isEditMode = false
            options = ReminderOptions.default()
        }
        showSettings(item)
    }

    Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        NavHeader(
            title = stringResource(R.string.settings_reminders),
            background = ShowCaseBackground.RegularBG,
            onBackClick = onBack
        )
        // The refresh indicator follows the loading LiveData, so it stays until the view model
        // reports false. onRefresh only asks for new data.
        PullToRefreshBox(
            isRefreshing = loading,
            onRefresh = { viewModel.refreshData() },
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // A null view state or item list gives no rows, which leaves only the bottom
                // spacer.
                viewState?.items.orEmpty().forEach { listItem ->
                    when (listItem) {
                        is ReminderListItem.SectionHeader -> item {
                            ReminderSectionHeader(
                                listItem.sectionTitle,
                                Modifier.padding(start = 32.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
                            )
                        }
                        is ReminderListItem.SectionFooter -> item { Spacer(Modifier.height(8.dp)) }
                        is ReminderListItem.NoReminder -> item {
                            NoReminderCell(listItem.title, Modifier.padding(horizontal = 16.dp))
                        }
                        is ReminderListItem.ReminderItem -> item {
                            ReminderItemCell(
                                item = listItem,
                                onItemClick = {
                                    if (listItem.isSuggestion) openSuggestion(listItem) else showSettings(listItem)
                                },
                                onOptionsClick = {
                                    // The confirmed disable/delete act on the reminder stored here.
                                    viewModel.reminderUnderAction = listItem.reminder
                                    optionsFor = listItem
                                },
                                onAddClick = {
                                    // Only suggestions and inactive reminders react.
                                    if (listItem.isSuggestion) openSuggestion(listItem)
                                    else if (!listItem.isActive) viewModel.enableReminder(listItem.reminder)
                                }
                            )
                        }
                    }
                }
                item(content = ComposableSingletonsRemindersListScreen.bottomSpacer)
            }
        }
    }

    // The sheet exists only while optionsFor is set. A swipe or outside tap clears optionsFor and
    // leaves reminderUnderAction as it was.
    optionsFor?.let { item ->
        ModalBottomSheet(
            onDismissRequest = { optionsFor = null },
            containerColor = DwellColor.sheetBackground.toColor()
        ) {
            // Each action first clears optionsFor so the sheet leaves before the next step.
            // Disable and delete only queue a confirmation whose lambda calls the view model with
            // no arguments, so they depend on reminderUnderAction having been set when the sheet
            // opened.
            ReminderOptionsSheet(
                reminder = item.reminder,
                onEditClick = {
                    optionsFor = null
                    showSettings(item)
                },
                onDisableClick = {
                    optionsFor = null
                    confirmation = R.string.disable_reminder_from_list_msg to { viewModel.disableReminder() }
                },
                onDeleteClick = {
                    optionsFor = null
                    confirmation = R.string.delete_reminder_from_list_msg to { viewModel.deleteReminder() }
                }
            )
        }
    }

    // The pair splits into the message resource and the action. The confirm label comes from
    // comparing the message id: the delete message gives the delete label, and any other message
    // gives the disable label. Confirm clears the state before running the action, so the dialog
    // is gone on the next composition. Dismiss clears the state without running the action.
    confirmation?.let { (message, action) ->
        ReminderConfirmationDialog(
            title = stringResource(R.string.are_you_sure),
            message = stringResource(message),
            confirmText = stringResource(
                if (message == R.string.delete_reminder_from_list_msg) R.string.action_delete else R.string.action_disable
            ),
            onConfirm = {
                confirmation = null
                action()
            },
            onDismiss = { confirmation = null }
        )
    }
}
