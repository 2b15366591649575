/*
 * The fragment edits one reminder handed in through createWithReminderData, showing its title,
 * artwork, time and weekdays and letting the user save, delete or switch it on. onViewCreated
 * passes the reminder and its playable info to ReminderSettingsViewModel, then wires the widgets
 * and starts observing the view model's LiveData. Picker and weekday edits are written into
 * viewModel.reminder's options, and updateUI reads those options back into the widgets, so the
 * view model's reminder is the one that gets saved. Save, refresh, error, artwork and enabled
 * states come back through observers that redraw the screen or close it.
 */
package com.peltara.dwell.screens.settings.notification_settings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.databinding.FragmentReminderSettingsBinding
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen for a single reminder: time, weekdays and enabled state.
 */
class ReminderSettingsFragment : ObservableFragment(), ColorThemable {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below throws if used
     * outside that span.
     */
    private var _binding: FragmentReminderSettingsBinding? = null
    /**
     * A plain field rather than a fragment argument, so an instance not built by
     * createWithReminderData has null here and onViewCreated closes it at once.
     */
    var reminderInfo: ReminderInfo? = null

    /**
     * The reminder as passed in, used for the initial setup; later edits go through reminder(),
     * which reads the view model's reminder instead.
     */
    val reminder: Reminder? get() = reminderInfo?.reminder
    val viewModel: ReminderSettingsViewModel by viewModel()
    private val activityViewModel: MainActivityViewModel by activityViewModel()
    private val timePicker: TimePicker get() = binding.timePickerWidget.timePickerWidget
    private val binding: FragmentReminderSettingsBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReminderSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the system notification settings shows the
        // current permission state.
        checkNotificationSettingsState()
    }

    private fun checkNotificationSettingsState() {
        if (NotificationUtils.isNotificationsEnabled()) {
            binding.nsNotificationContainer.visibility = View.VISIBLE
            binding.permissionMsgContainer.visibility = View.GONE
        } else {
            binding.permissionMsgContainer.visibility = View.VISIBLE
            binding.nsNotificationContainer.visibility = View.GONE
        }
    }

    private fun configureData() {
        // Must run before the listeners and updateUI in onViewCreated, since they all read
        // viewModel.reminder, which this call supplies.
        viewModel.configure(reminder, reminderInfo?.playableInfo)
        configureNavigationHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a reminder there is nothing to edit, so the screen closes before any widget is
        // wired.
        if (reminder == null) {
            closeFragment()
            return
        }
        configureData()
        binding.changeSettings.setOnClickListener {
            // A false result means the settings screen could not be opened, and the user gets a
            // toast instead.
            if (!NotificationUtils.openRemoteNotificationSettings()) {
                DwellToast.show(activity, R.string.notification_change_settings_failed)
            }
        }
        // Hides the picker first; saveReminder then copies the picker's current time into the
        // options before saving.
        binding.navigationHeader.secondRightBtn.setOnClickListener {
            hideTimePicker()
            saveReminder()
        }
        binding.navigationHeader.leftBtn.setOnClickListener {
            hideTimePicker()
            closeFragment()
        }
        binding.mbDeleteReminder.setOnClickListener {
            showDeleteReminderDialog()
        }
        binding.tvTitle.text = reminder?.contentTitle
        // A reminder without weekdays starts with every day selected.
        binding.dayPickerWidget.configure(DayOfWeek.from(reminder?.options?.weekdays ?: ReminderOptions.allDays))
        binding.dayPickerWidget.listener = {
            viewModel.reminder?.options?.weekdays = it
            updateUI()
        }
        // Missing options fall back to the defaults for the picker's starting hour and minute.
        val options = reminder?.options ?: ReminderOptions.default()
        binding.timePickerWidget.timePickerWidget.hour = options.hour
        binding.timePickerWidget.timePickerWidget.minute = options.minute
        // Each change is stored straight into the view model's options, and updateUI then
        // refreshes the time button and repeat text from them.
        binding.timePickerWidget.timePickerWidget.setOnTimeChangedListener { _, hour, minute ->
            viewModel.reminder?.options?.let { reminderOptions ->
                reminderOptions.hour = hour
                reminderOptions.minute = minute
            }
            updateUI()
        }
        binding.mbTime.setOnClickListener {
            binding.mbTime.setTextColor(DwellColor.tint.value)
            binding.cardTimePicker.show()
            binding.flTimePickerTouchInterceptor.show()
        }
        // An overlay shown with the picker card; a tap anywhere on it closes the picker.
        binding.flTimePickerTouchInterceptor.setOnClickListener {
            hideTimePicker()
        }

        binding.nsNotificationContainer.setOnClickListener {
            hideTimePicker()
        }
        // Delete is hidden only when isEditMode is exactly false; otherwise it is shown.
        if (reminder?.isEditMode == false) {
            binding.mbDeleteReminder.hide()
        } else {
            binding.mbDeleteReminder.show()
        }
        // New reminders also get the disclaimer; the movement method below makes any links in it
        // tappable.
        if (viewModel.isNewReminder()) {
            binding.tvDeleteDisclaimer.show()
        }
        binding.tvDeleteDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        // The isEnabledState observer also sets isChecked, which fires this listener; the pressed
        // check keeps that programmatic change from being sent back to updateReminderState.
        binding.swEnabled.setOnCheckedChangeListener { compoundButton, isChecked ->
            // Only user-initiated toggles change the reminder state
            if (compoundButton.isPressed) {
                viewModel.updateReminderState(enabled = isChecked)
            }
        }
        reminder?.let {
            // The enabled-on-this-device row appears only when the reminder is both in edit mode
            // and new.
            binding.clEnabled.showHide(it.isEditMode && it.isNewReminder)
        }
        startObserving()
        // Colours are applied before updateUI fills in the time and repeat texts.
        themeDidChanged()
        updateUI()
    }

    private fun hideTimePicker() {
        binding.mbTime.setTextColor(DwellColor.label.value)
        binding.cardTimePicker.hide()
        binding.flTimePickerTouchInterceptor.hide()
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
        binding.tvNotificationDisclaimer.setTextColor(DwellColor.label.value)
        binding.tvTitle.setTextColor(DwellColor.label.value)
        binding.tvQuestion.setTextColor(DwellColor.label.value)
        binding.tvSchedule.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvTime.setTextColor(DwellColor.label.value)
        binding.tvRepeat.setTextColor(DwellColor.label.value)
        binding.tvRepeatValue.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvDeleteDisclaimer.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvEnabledOnthisDevice.setTextColor(DwellColor.secondaryLabel.value)
        binding.mbTime.setTextColor(DwellColor.label.value)
        binding.mbTime.backgroundTintList = DwellColor.sheetBackground.stateList()
        binding.vSep.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.vSepBottom.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.cardTime.setCardBackgroundColor(DwellColor.groupedCellBackground.stateList())
        binding.cardTimePicker.setCardBackgroundColor(DwellColor.groupedCellBackground.stateList())
        timePicker.setBackgroundColor(DwellColor.groupedCellBackground.value)
    }

    private fun startObserving() {
        // Runs each time the view is created, before the observers are attached.
        DwellUserRepo.checkTimeZoneAndUpdate()
        viewModel.saveState.observe(viewLifecycleOwner) {
            // Loading shows the spinner, Saved hides it and closes the screen, and a network
            // failure hides it and picks the offline or generic message from isOffline.
            when (it) {
                is ReminderSettingsViewModel.ViewState.Loading -> binding.loading.showLoading()
                is ReminderSettingsViewModel.ViewState.Saved -> saved()
                is ReminderSettingsViewModel.ViewState.FailedToSaveToNetwork -> {
                    binding.loading.hideLoading()
                    if (it.isOffline) {
                        DwellToast.show(activity, R.string.offline_info)
                    } else {
                        DwellToast.show(activity, R.string.unable_to_save_reminder)
                    }
                }
            }
        }
        viewModel.refreshState.observe(viewLifecycleOwner) {
            updateUI()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            showToast(it)
        }
        // Artwork follows the playable item the view model publishes, loaded at tile size.
        viewModel.playableItemInfo.observe(viewLifecycleOwner) {
            DwellPicasso.loadInto(binding.ivArtwork, it.artworkUrl(ArtworkSize.TILE))
        }
        viewModel.isEnabledState.observe(viewLifecycleOwner) {
            binding.swEnabled.isChecked = it
        }
    }

    override fun closeFragment() {
        super.closeFragment()
        // When the screen was opened during onboarding, closing it also ends onboarding in the
        // activity's view model.
        if (reminderInfo?.fromOnBoarding == true) {
            activityViewModel.closeOnboarding()
        }
    }

    private fun configureNavigationHeader() {
        // In modal mode the back button reads Cancel, otherwise it names the notification settings
        // screen it returns to.
        val title = if (isModalMode()) R.string.action_cancel else R.string.settings_notification
        binding.navigationHeader.setBackButtonTitle(ResourceUtils.string(title),
            isModalMode()
        )
        binding.navigationHeader.setTitle(R.string.notification_set_reminder, true)
        binding.navigationHeader.setRightBtnTitle(ResourceUtils.string(R.string.action_save))
    }

    private fun saved() {
        binding.loading.hideLoading()
        closeFragment()
    }

    private fun saveReminder() {
        reminder()?.apply {
            // Copies the time once more so the saved value matches the picker even if no change
            // event arrived; options are assumed non-null here.
            options!!.hour = timePicker.hour
            options!!.minute = timePicker.minute
            viewModel.save()
        }
    }

    private fun updateUI() {
        reminder()?.apply {
            // Pushes the stored options back into every widget, so the picker, time button and
            // repeat text always match viewModel.reminder.
            timePicker.minute = options!!.minute
            timePicker.hour = options!!.hour
            binding.tvRepeatValue.text = options!!.repeatValue()
            binding.mbTime.text = options!!.scheduled12HTime()
        }
    }

    /**
     * Kept separate from the reminder property: this one reflects edits made through the view
     * model.
     */
    private fun reminder(): Reminder? = viewModel.reminder

    private fun showDeleteReminderDialog() {
        // Deletion runs only after the user confirms in the danger alert; cancelling leaves the
        // reminder unchanged.
        showDangerAlert(
            data = AlertActionData(
                title = getString(R.string.delete_reminder),
                message = getString(R.string.delete_reminder_msg),
                positiveTitle = getString(R.string.delete_reminder)
            ), onPositive = {
                viewModel.deleteReminder()
            }
        )
    }

    companion object {
        /**
         * The way to build this screen, since reminderInfo must be set before onViewCreated runs.
         */
        fun createWithReminderData(reminderInfo: ReminderInfo): ReminderSettingsFragment {
            return ReminderSettingsFragment().apply {
                this.reminderInfo = reminderInfo
            }
        }
    }

}
