/*
 * Shows the user's reminders in a list that supports swiping and pull-to-refresh, and sends each
 * row action to editing, enabling, disabling or deleting a reminder. The view model provides list
 * state, loading and error streams, which the fragment observes once its view exists. Each state
 * update stops the refresh spinner and replaces the adapter's items. Row actions either push the
 * reminder settings screen with a new copy of the reminder, or first store the reminder in the
 * view model's reminderUnderAction and then open the options dialog. Later disable or delete
 * confirmations act on that stored reminder.
 */
package com.peltara.dwell.screens.settings.notification_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.databinding.FragmentRemindersListBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.EditReminderDialog
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.swipe_to_reveal.SwipeActionsCallback
import com.peltara.dwell.screens.main_tabs.tabs.StackFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemindersListFragment : ObservableFragment(), StackFragment,
    RemindersListAdapter.Listener, ColorThemable {

    private var _binding: FragmentRemindersListBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroy clears it.
     */
    private val binding: FragmentRemindersListBinding get() = _binding!!
    lateinit var adapter: RemindersListAdapter
    val viewModel by viewModel<RemindersListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemindersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so it no longer holds the view hierarchy; any later read of binding
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the swipe callback, which takes it, and before
        // configure(), which attaches it to the RecyclerView.
        adapter = RemindersListAdapter(this)
        val swipeCallback = SwipeActionsCallback(requireContext(), adapter)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.rvList)
        configure()
        configureNavigationHeader()
        binding.navigationHeader.leftBtn.setOnClickListener { closeFragment() }
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Every new state ends the refresh indicator, and a null item list is shown as an
            // empty list.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isInOffline) DwellToast.show(context, R.string.offline_info)
            adapter.updateItems(it.items.orEmpty())
        }

        // Loading updates can turn the spinner on or off independently of state updates.
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it }
        viewModel.errorState.observe(viewLifecycleOwner) { showToast(it) }
        // Applies the current theme background straight away rather than waiting for a theme
        // change.
        themeDidChanged()
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }

    private fun configureNavigationHeader() {
        binding.navigationHeader.apply {
            setBackButtonTitle(ResourceUtils.string(R.string.settings_title))
            setTitle(R.string.settings_reminders, true)
        }
    }

    private fun configure() {
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refreshData() }
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.dwellPinkColor, android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark, android.R.color.holo_blue_dark
        )
        configureAdapter()
    }

    private fun configureAdapter() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter
    }

    override fun onItemClick(item: ReminderListItem.ReminderItem) {
        // A suggestion is reset to isEditMode false with default options before it is opened.
        // Other items open with their flags unchanged.
        if (item.isSuggestion) {
            item.reminder.apply {
                isEditMode = false
                options = ReminderOptions.default()
            }
            showReminderSettingScreen(item)
        } else showReminderSettingScreen(item)
    }

    override fun onItemOptionsClick(item: ReminderListItem.ReminderItem) {
        // Stored here because disableReminder and deleteReminder take no argument and act on this
        // reminder.
        viewModel.reminderUnderAction = item.reminder
        val dialog = EditReminderDialog().apply { reminder = item.reminder }
        dialog.actionListener = object : EditReminderDialog.Listener {
            override fun onDisabledClick() {
                // Each action dismisses the options dialog before showing the next alert or
                // screen.
                dialog.dismiss()
                showDisableReminderDialog()
            }

            override fun onDeleteClick() {
                dialog.dismiss()
                showDeleteReminderDialog()
            }

            override fun onEditClick() {
                dialog.dismiss()
                showReminderSettingScreen(item)
            }
        }
        dialog.show(childFragmentManager, "EditReminderDialog")
    }

    override fun onAddActionClick(item: ReminderListItem.ReminderItem) {
        if (item.isSuggestion) {
            // Enable Suggestion
            item.reminder.apply {
                isEditMode = false
                options = ReminderOptions.default()
            }

            showReminderSettingScreen(item)
        } else if (!item.isActive) viewModel.enableReminder(item.reminder)
    }

    fun showReminderSettingScreen(item: ReminderListItem.ReminderItem) {
        // A new Reminder instance is built from the item's reminder, so the settings screen works
        // on that object rather than on the list item's own one.
        val reminder = Reminder(item.reminder)
        reminder.isEditMode = item.reminder.isEditMode
        push(ReminderSettingsFragment.createWithReminderData(
            ReminderInfo(reminder, item.trackInfo)
        ))
    }

    fun showDeleteReminderDialog() {
        val data = AlertActionData(
            getString(R.string.are_you_sure),
            getString(R.string.delete_reminder_from_list_msg),
            getString(R.string.action_cancel),
            getString(R.string.action_delete)
        )
        // Confirming deletes the reminder stored in reminderUnderAction by onItemOptionsClick.
        // Cancelling does nothing.
        showDangerAlert(data, { viewModel.deleteReminder() })
    }

    fun showDisableReminderDialog() {
        val data = AlertActionData(
            getString(R.string.are_you_sure),
            getString(R.string.disable_reminder_from_list_msg),
            getString(R.string.action_cancel),
            getString(R.string.action_disable)
        )
        // Confirming disables the reminder stored in reminderUnderAction by onItemOptionsClick.
        showDangerAlert(data, { viewModel.disableReminder() })
    }
}
