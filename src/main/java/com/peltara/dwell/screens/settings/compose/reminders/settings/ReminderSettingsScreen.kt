/*
 * Shows a Compose screen for editing one reminder's time and repeat days, and keeps the local UI
 * state in step with ReminderSettingsViewModel. The local time and day picks start from the
 * reminder's options, or from the defaults when it has none. The view model is then configured
 * with the reminder, and its refresh and enabled LiveData write back into that local state. Each
 * edit is also copied into viewModel.reminder.options, so save() and deleteReminder() act on the
 * view model's copy, and a Saved state hands control back through onSaved. The notification
 * permission is checked again on every resume, and the whole editor is replaced by a permission
 * prompt while notifications are off.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import android.text.format.DateFormat
import android.text.style.URLSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.compose.ArtworkImage
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.R
import org.koin.compose.viewmodel.koinViewModel

/**
 * isModalMode is accepted but not read in this body. The view model comes from Koin unless the
 * caller passes one in.
 */
@Composable
fun ReminderSettingsScreen(
    reminderInfo: ReminderInfo,
    viewModel: ReminderSettingsViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onSaved: () -> Unit,
    isModalMode: Boolean = false
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Observe ViewModel states
    val saveState by viewModel.saveState.observeAsState()
    val refreshState by viewModel.refreshState.observeAsState()
    val playableItemInfo by viewModel.playableItemInfo.observeAsState()
    val isEnabledFromViewModel by viewModel.isEnabledState.observeAsState()

    // Local state
    val options = reminderInfo.reminder.options ?: ReminderOptions.default()
    // The three selections are remembered without keys, so they are seeded only on first
    // composition. If reminderInfo changes later, they keep their old values until refreshState
    // delivers new options.
    var selectedHour by remember { mutableIntStateOf(options.hour) }
    var selectedMinute by remember { mutableIntStateOf(options.minute) }
    var selectedWeekdays by remember { mutableStateOf(options.weekdays) }
    // Starts false and stays false until isEnabledState emits a non-null value. The toggle
    // therefore shows off for the first frames, even for an enabled reminder.
    var isEnabledLocal by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Read once here, then read again on each ON_RESUME by the observer below. Returning from the
    // system notification settings therefore switches between the editor and the permission view
    // without a restart.
    var notificationsEnabled by remember { mutableStateOf(NotificationUtils.isNotificationsEnabled()) }

    // Time picker state
    @OptIn(ExperimentalMaterial3Api::class)
    val timePickerState = rememberTimePickerState(
        initialHour = options.hour,
        initialMinute = options.minute,
        is24Hour = DateFormat.is24HourFormat(context)
    )

    // Configure the view model for this reminder
    LaunchedEffect(reminderInfo) {
        // Keyed on reminderInfo, so configure runs on entry and again only when a non-equal
        // ReminderInfo is passed. Recomposition alone does not rerun it.
        viewModel.configure(reminderInfo.reminder, reminderInfo.playableInfo)
    }

    // Handle refresh state
    LaunchedEffect(refreshState) {
        // Overwrites the user's picks only when the refreshed state carries options. A null state
        // or null options leaves the current selections unchanged.
        refreshState?.options?.let { stateOptions ->
            selectedHour = stateOptions.hour
            selectedMinute = stateOptions.minute
            selectedWeekdays = stateOptions.weekdays
        }
    }

    // Handle enabled state
    LaunchedEffect(isEnabledFromViewModel) {
        // The null that observeAsState yields before the first emission is ignored, so the local
        // toggle keeps its false default until real data arrives.
        isEnabledFromViewModel?.let { isEnabledLocal = it }
    }

    // Handle save state
    LaunchedEffect(saveState) {
        // Because the effect is keyed on saveState, onSaved fires when the value changes to Saved,
        // not on every recomposition while it stays Saved.
        if (saveState is ReminderSettingsViewModel.ViewState.Saved) {
            onSaved()
        }
    }

    // Update notification status
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer. onDispose removes it, so the
    // observer does not outlive this composable.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notificationsEnabled = NotificationUtils.isNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Before configure has set viewModel.reminder, which includes the first frame, the flags and
    // title come from the passed-in reminder. After that they come from the view model's copy.
    val reminder = viewModel.reminder ?: reminderInfo.reminder
    // Recomputed only when the hour or minute changes. For example, picking 14:05 in the dialog
    // changes both keys and rebuilds the label, while toggling a weekday does not.
    val scheduledTime = remember(selectedHour, selectedMinute) {
        ReminderOptions(selectedHour, selectedMinute, selectedWeekdays).scheduled12HTime()
    }
    // Recomputed only when the weekday set changes. It reads the current hour and minute at that
    // moment but is not keyed on them.
    val repeatText = remember(selectedWeekdays) {
        ReminderOptions(selectedHour, selectedMinute, selectedWeekdays).repeatValue()
    }

    // The background is applied before the padding, so the colour fills the area behind the system
    // bars and only the content is inset.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellColor.background.toColor())
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The save action copies the local hour, minute and weekdays into the view model's
                // options first, so save() persists exactly what is on screen. If
                // viewModel.reminder or its options is null, the copy is skipped and save() still
                // runs.
                NavHeader(
                    title = stringResource(R.string.notification_set_reminder),
                    background = ShowCaseBackground.RegularBG,
                    onBackClick = onBackClick,
                    onActionClick = {
                        viewModel.reminder?.options?.apply {
                            hour = selectedHour
                            minute = selectedMinute
                            weekdays = selectedWeekdays
                        }
                        viewModel.save()
                    },
                    actionBtnContentDescription = stringResource(R.string.action_save),
                    placedInScaffold = true,
                    actionIsText = true
                )

                // With notifications off, the editor is not composed at all. Its local state
                // survives, though, because it lives above this branch.
                if (notificationsEnabled) {
                    // Main content when notifications enabled
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Artwork in card
                        Spacer(modifier = Modifier.height(16.dp))

                        Card(
                            modifier = Modifier.size(120.dp),
                            shape = RoundedCornerShape(10.dp),
                            elevation = CardDefaults.cardElevation(0.dp)
                        ) {
                            // The artwork URL stays null until playableItemInfo emits.
                            // ArtworkImage receives null in the meantime.
                            ArtworkImage(
                                artworkUrl = playableItemInfo?.let { it.artworkUrl(ArtworkSize.TILE) },
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // Content title
                        Text(
                            text = reminder.contentTitle ?: "",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = DwellColor.label.toColor(),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Question text
                        Text(
                            text = stringResource(R.string.notification_when_question_general),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = DwellColor.label.toColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Schedule section
                        Text(
                            text = stringResource(R.string.schedule).uppercase(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, bottom = 4.dp),
                            color = DwellColor.secondaryLabel.toColor(),
                            fontSize = 14.sp
                        )

                        // The schedule card groups the time row, the repeat summary, the day
                        // picker and, for new reminders in edit mode only, the enabled toggle,
                        // with hairline dividers between rows.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
                            elevation = CardDefaults.cardElevation(0.dp)
                        ) {
                            Column {

                                // Time row
                                TimeRow(
                                    time = scheduledTime,
                                    onClick = { showTimePicker = true }
                                )

                                HorizontalDivider(
                                    modifier = Modifier.padding(start = 16.dp),
                                    thickness = 0.5.dp,
                                    color = DwellColor.tableViewSeparator.toColor()
                                )

                                // Repeat row
                                RepeatRow(
                                    repeatText = repeatText
                                )

                                // Days picker
                                DayPickerWidget(
                                    checkedDays = DayOfWeek.from(selectedWeekdays),
                                    onChange = { days ->
                                        selectedWeekdays = days
                                        viewModel.reminder?.options?.weekdays = days
                                    },
                                    modifier = Modifier.padding(16.dp)
                                )

                                // Enabled on device toggle (only for new reminders in edit mode)
                                if (reminder.isEditMode && reminder.isNewReminder) {
                                    // This divider and the toggle appear only when the reminder is
                                    // both in edit mode and new. Any other reminder shows no
                                    // device toggle.
                                    HorizontalDivider(
                                        modifier = Modifier.padding(start = 16.dp),
                                        thickness = 0.5.dp,
                                        color = DwellColor.tableViewSeparator.toColor()
                                    )

                                    // The local flag is flipped first so the switch responds at
                                    // once. The view model is then told, and any later
                                    // isEnabledState emission overwrites the local value.
                                    EnabledOnDeviceRow(
                                        isEnabled = isEnabledLocal,
                                        onEnabledChanged = { enabled ->
                                            isEnabledLocal = enabled
                                            viewModel.updateReminderState(enabled)
                                        }
                                    )
                                }
                            }
                        }

                        // Delete reminder disclaimer for new reminders
                        if (viewModel.isNewReminder()) {
                            // This check asks viewModel.isNewReminder(), while the toggle above
                            // reads reminder.isNewReminder. The two can be answered from different
                            // sources.
                            DeleteReminderDisclaimer()
                        }

                        // Delete button in edit mode
                        if (reminder.isEditMode) {
                            // The delete button appears for every reminder in edit mode, new or
                            // not.
                            Spacer(modifier = Modifier.height(24.dp))
                            // Tapping only opens the confirmation dialog. Nothing is deleted until
                            // that dialog is confirmed.
                            OutlinedButton(
                                onClick = { showDeleteDialog = true },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    contentColor = DwellColor.dwellNewPink.toColor()
                                )
                            ) {
                                Text(stringResource(R.string.reminder_delete))
                            }
                        }

                        Spacer(modifier = Modifier.height(32.dp))
                    }
                } else {
                    // Notification permission view
                    NotificationPermissionView(
                        onChangeSettingsClick = {
                            NotificationUtils.openRemoteNotificationSettings()
                        }
                    )
                }
            }

            // Progress indicator
            if (saveState is ReminderSettingsViewModel.ViewState.Loading) {
                // Drawn after the Column inside the same Box, so it stacks over the content. Its
                // background is 70% opaque, dimming the content while Loading is the save state.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(DwellColor.background.toColor().copy(alpha = 0.7f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = DwellColor.dwellNewPink.toColor()
                    )
                }
            }
        }
    }

    // Time picker dialog
    if (showTimePicker) {
        // The dialog is composed outside the Scaffold, on top of everything. Because
        // timePickerState is remembered, dismissing the dialog discards the change for this
        // screen, but the next open shows the last dialled time, not the saved one.
        TimePickerDialog(
            state = timePickerState,
            onDismiss = { showTimePicker = false },
            onConfirm = {
                selectedHour = timePickerState.hour
                selectedMinute = timePickerState.minute
                viewModel.reminder?.options?.apply {
                    // The confirmed time is also written into the view model's options here, so
                    // the view model holds it even before the save action copies the selections
                    // again.
                    hour = timePickerState.hour
                    minute = timePickerState.minute
                }
                showTimePicker = false
            }
        )
    }

    // Delete confirmation dialog
    if (showDeleteDialog) {
        // Confirm starts the delete and closes the dialog in the same click. Any navigation after
        // a delete depends on the view model's state, not on this callback.
        ReminderDeleteDialog(
            onConfirm = {
                viewModel.deleteReminder()
                showDeleteDialog = false
            },
            onDismiss = { showDeleteDialog = false }
        )
    }
}

/**
 * Converts an HTML string into an AnnotatedString whose links are pink, underlined and tagged
 * "URL" with their href, so clickable text can find the target at a tap offset. For example, "Tap
 * <a href=\"…\">here</a>" becomes "Tap here", with style and annotation over offsets 4 to 8.
 */
private fun parseHtmlToAnnotatedString(html: String): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // The builder starts from the spanned text itself, so the span offsets read below index the
    // same characters without adjustment.
    val builder = AnnotatedString.Builder(spanned.toString())

    // Every URLSpan across the whole text is collected. Input without links yields the plain text
    // with no styles or annotations.
    val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
    for (urlSpan in urlSpans) {
        val start = spanned.getSpanStart(urlSpan)
        val end = spanned.getSpanEnd(urlSpan)

        builder.addStyle(
            SpanStyle(
                color = DwellColor.dwellNewPink.toColor(),
                textDecoration = TextDecoration.Underline
            ),
            start,
            end
        )

        // Callers look links up with the "URL" tag over the same range that received the link
        // style.
        builder.addStringAnnotation(
            tag = "URL",
            annotation = urlSpan.url,
            start = start,
            end = end
        )
    }

    // Tags without URLSpans, such as bold, pass through only as plain text, because only URL spans
    // are copied into the builder.
    return builder.toAnnotatedString()
}
