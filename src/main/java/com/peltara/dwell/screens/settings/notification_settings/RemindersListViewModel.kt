/*
 * Loads the grouped reminders from the repository and publishes them, with the current offline
 * flag, to viewState. A reload happens on start, on a RemindersChangedEvent from EventBus, when
 * the network returns after an offline state, and after each enable, disable or delete action.
 * Disable and delete act on reminderUnderAction, which the caller sets first. The EventBus and
 * network registrations made in init are undone in onCleared.
 */
package com.peltara.dwell.screens.settings.notification_settings

import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.events.data_update_events.RemindersChangedEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.runAsyncVS
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RemindersListViewModel(
        private val syncManager: UserDataSyncManager,
        private val remindersRepository: RemindersRepository,
        val database: DwellDataBase,
        private val networkState: NetworkState
) : BaseViewModel(), NetworkChangeListener {

    /**
     * When null, disableReminder and deleteReminder return without doing anything.
     */
    var reminderUnderAction: Reminder? = null
    val viewState = MediatorLiveData<RemindersListViewState>()
    val errorState = SingleLiveEvent<String>()

    init {
        EventBus.getDefault().register(this)
        networkState.addListener(this)
        updateState()
    }

    private fun updateState(updateFromServer: Boolean = true) {
        runAsyncWithLoading {
            // A null data() result becomes an empty list, so the screen gets an empty list rather
            // than null.
            val reminders = remindersRepository.getGroupedReminders(updateFromServer).data().orEmpty()
            viewState.postValue(RemindersListViewState(items = reminders, isInOffline = networkState.isOffline()))
        }
    }

    fun refreshData() {
        // When offline, the sync is skipped and the list is read without asking the server.
        if (networkState.isOffline()) {
            updateState(updateFromServer = false)
            return
        }
        syncManager.sync {
            updateState()
        }
    }

    override fun newtorkStateChanged() {
        // Only reloads if the last published state was offline; before any state exists the value
        // is null, so nothing happens.
        if (networkState.isOnline() && viewState.value?.isInOffline == true) {
            refreshData()
        }
    }

    @Subscribe
    fun onEvent(event: RemindersChangedEvent) {
        updateState()
    }

    fun enableReminder(reminder: Reminder) {
        runAsyncVS(this) {
            remindersRepository.scheduleReminder(reminder)
            updateState()
        }
    }

    fun disableReminder() {
        runAsyncVS(this) {
            val reminder = reminderUnderAction ?: return@runAsyncVS
            remindersRepository.disableReminder(reminder)
            updateState()
        }
    }

    fun deleteReminder() {
        runAsyncWithLoading {
            val reminder = reminderUnderAction ?: return@runAsyncWithLoading
            // New reminders are deleted through the repository and unscheduled only on success;
            // other reminders are turned into a reset PeriodicReminder and saved.
            if (reminder.isNewReminder) {
                val result = remindersRepository.deleteReminder(reminder.id)
                if (!result.successful()) {
                    errorState.postValue(result.resultMessage())
                } else {
                    remindersRepository.disableReminder(reminder)
                    updateState()
                }
            } else {
                val item = PeriodicReminder.fromReminder(reminder)
                item.markAsUpdated()
                item.reset()
                internalSave(item)
            }
        }
    }

    private fun internalSave(periodicReminder: PeriodicReminder) = runAsyncVS(this) {
        database.remindersDao().insert(periodicReminder)
        // The item is already stored locally; when offline, the sync is skipped and an offline
        // error message is posted.
        if (networkState.isOffline()) {
            errorState.postValue(RequestResult.offlineModeError<Unit>().resultMessage())
        } else {
            syncManager.sync { }
        }
        // Runs right after the sync starts, not in its callback, so it may read data before the
        // sync ends.
        updateState()
    }

    override fun onCleared() {
        networkState.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
