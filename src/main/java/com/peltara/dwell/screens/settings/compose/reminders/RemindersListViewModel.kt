/*
 * Holds the state of the reminders list screen and carries out actions on one selected reminder.
 * Construction registers with EventBus and the network listener and then loads the list, and
 * onCleared undoes both registrations. The paths that change data end in updateState, which asks
 * the repository for grouped reminders and posts a new view state with the current offline flag.
 * Actions that read reminderUnderAction need it to be set first. Failures reach the screen as
 * message strings through errorState.
 */
package com.peltara.dwell.screens.settings.compose.reminders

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

/**
 * Implements NetworkChangeListener so that coming back online can trigger a reload.
 */
class RemindersListViewModel(
        private val syncManager: UserDataSyncManager,
        private val remindersRepository: RemindersRepository,
        val database: DwellDataBase,
        private val networkState: NetworkState
) : BaseViewModel(), NetworkChangeListener {

    /**
     * No sources are added to this MediatorLiveData here, so its values come only from postValue
     * in updateState.
     */
    val viewState = MediatorLiveData<RemindersListViewState>()
    val errorState = SingleLiveEvent<String>()

    /**
     * The caller sets this before calling deleteReminder or disableReminder. Each reads it once,
     * inside async work, and does nothing if it is null.
     */
    var reminderUnderAction: Reminder? = null

    /**
     * Loads the list at once, so the first view state is posted without waiting for an event.
     */
    init {
        EventBus.getDefault().register(this)
        networkState.addListener(this)
        updateState()
    }

    override fun newtorkStateChanged() {
        // Refreshes only when the last posted state was built offline. A null state, such as
        // before the first load finishes, skips the refresh.
        if (networkState.isOnline && viewState.value?.isInOffline == true) {
            refreshData()
        }
    }

    override fun onCleared() {
        networkState.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Reloads the list whenever RemindersChangedEvent is posted to the default bus.
     */
    @Subscribe
    fun onEvent(event: RemindersChangedEvent) {
        updateState()
    }


    fun deleteReminder() {
        runAsyncWithLoading {
            val reminder = reminderUnderAction ?: return@runAsyncWithLoading
            // A reminder that isn't new is not deleted through the repository. It is turned into a
            // PeriodicReminder, marked updated, reset, and then saved through internalSave.
            if (!reminder.isNewReminder) {
                val periodic = PeriodicReminder.fromReminder(reminder).apply {
                    markAsUpdated()
                    reset()
                }
                internalSave(periodic)
            } else {
                val res = remindersRepository.deleteReminder(reminder.id)
                // On failure only the message is posted. disableReminder and the reload are
                // skipped.
                if (!res.successful()) {
                    errorState.postValue(res.resultMessage())
                } else {
                    remindersRepository.disableReminder(reminder)
                    updateState(true)
                }

            }
        }
    }

    fun disableReminder() {
        runAsyncVS {
            val reminder = reminderUnderAction ?: return@runAsyncVS
            remindersRepository.disableReminder(reminder)
            updateState()
        }
    }

    fun enableReminder(reminder: Reminder) {
        runAsyncVS {
            remindersRepository.scheduleReminder(reminder)
            updateState()
        }
    }

    fun refreshData() {
        // When offline, the list is reloaded without a sync. When online, the reload runs in the
        // sync callback.
        if (networkState.isOffline) {
            updateState()
            return
        }
        syncManager.sync {
            updateState()
        }
    }

    /**
     * refresh is passed to getGroupedReminders. If the result has no data, an empty list is posted
     * instead of the old items being kept.
     */
    private fun updateState(refresh: Boolean = true) {
        runAsyncWithLoading {
            val result = remindersRepository.getGroupedReminders(refresh)
            viewState.postValue(RemindersListViewState(
                    items = result.data() ?: emptyList(),
                    isInOffline = networkState.isOffline)
            )
        }
    }

    private fun internalSave(reminder: PeriodicReminder) {
        runAsyncVS {
            database.remindersDao().insert(reminder)
            // The insert happens in both cases. When offline, an error message is posted and no
            // sync is started. updateState runs without waiting for the sync callback.
            if (networkState.isOffline) {
                errorState.postValue(RequestResult.offlineModeError<Unit>().resultMessage())
            } else {
                syncManager.sync { }
            }
            //update ui
            updateState()
        }
    }

}
