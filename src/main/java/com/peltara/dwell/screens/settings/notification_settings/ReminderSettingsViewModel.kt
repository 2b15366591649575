/*
 * Backs a reminder settings screen. configure supplies the reminder and its content info, and
 * save, deleteReminder and updateReminderState then act on the stored reminder, reporting through
 * LiveData fields. Reminders flagged as new go through RemindersRepository (create, update, delete
 * by id, schedule, disable). Other reminders are turned into a PeriodicReminder, written to the
 * local reminders DAO and synced with UserDataSyncManager. Save and delete paths post Loading to
 * saveState, followed by Saved or FailedToSaveToNetwork, and all work runs inside runAsyncVS, so
 * values arrive through postValue.
 */
package com.peltara.dwell.screens.settings.notification_settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.events.data_update_events.RemindersChangedEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.INetworkState

class ReminderSettingsViewModel(
    private val syncManager: UserDataSyncManager,
    private val dwellDataBase: DwellDataBase,
    private val networkState: INetworkState,
    private val remindersRepository: RemindersRepository
) : ViewModel() {

    /**
     * Posted only from configure, and only for a new reminder, with the repository's enabled flag
     * for it.
     */
    val isEnabledState = MutableLiveData<Boolean>()

    val saveState = SingleLiveEvent<ViewState>()
    /**
     * Receives the configure argument exactly as given, including null, even when an earlier
     * reminder stays stored in the field.
     */
    val refreshState = SingleLiveEvent<Reminder?>()
    val errorState = SingleLiveEvent<String>()

    var playableItemInfo = MutableLiveData<PlayableItemInfoEntity>()

    /**
     * Set only by configure, and a null argument keeps the previous value; every action method
     * returns early while this is null.
     */
    var reminder: Reminder? = null

    fun configure(reminder: Reminder?, playableItemInfo: PlayableItemInfoEntity?) {
        if (playableItemInfo != null) {
            this.playableItemInfo.postValue(playableItemInfo)
        } else {
            errorState.postValue("Failed to fetch reminder content info")
        }

        if (reminder != null) {
            this.reminder = reminder
        }

        // isNewReminder reads the field, which by now holds either this argument or the earlier
        // reminder, while the lookup uses the argument itself.
        runAsyncVS {
            if (isNewReminder() && reminder != null) {
                isEnabledState.postValue(remindersRepository.isEnabledReminder(reminder))
            }
        }

        refreshState.postValue(reminder)
    }

    fun updateReminderState(enabled: Boolean) {
        runAsyncVS {
            val reminder = this.reminder ?: return@runAsyncVS
            if (enabled) {
                remindersRepository.scheduleReminder(reminder)
            } else {
                remindersRepository.disableReminder(reminder)
            }
            RemindersChangedEvent.send(null)
        }
    }

    fun deleteReminder() {
        val reminder = reminder ?: return
        if (isNewReminder()) {
            deleteNewReminder()
        } else {
            // Existing reminders are not deleted through the repository; instead a copy is marked
            // updated and reset, then stored locally and synced like a save.
            val periodicReminder = PeriodicReminder.fromReminder(reminder)
            periodicReminder.markAsUpdated()
            periodicReminder.reset()
            internalSave(periodicReminder)
        }
    }

    fun save() {
        val reminder = this.reminder ?: return
        if (isNewReminder()) {
            updateReminder()
        } else {
            val periodicReminder = PeriodicReminder.fromReminder(reminder)
            periodicReminder.markAsUpdated()
            // Clears deletedAt, so saving a reminder removed through deleteReminder stores it
            // without a deletion time.
            periodicReminder.deletedAt = null
            internalSave(periodicReminder)
        }
    }

    fun isNewReminder(): Boolean {
        // A null reminder counts as not new.
        return reminder?.isNewReminder ?: false
    }

    private fun internalSave(reminder: PeriodicReminder) {
        runAsyncVS {
            saveState.postValue(ViewState.Loading)
            // The insert and the change event come before the network check, so when offline the
            // row is still stored and FailedToSaveToNetwork(true) only means the sync was skipped.
            dwellDataBase.remindersDao().insert(reminder)
            RemindersChangedEvent.send(null)
            if (networkState.isOffline()) {
                saveState.postValue(ViewState.FailedToSaveToNetwork(true))
            } else {
                // Saved is posted from the sync callback, not right after the insert.
                syncManager.sync {
                    saveState.postValue(ViewState.Saved)
                }
            }
        }
    }

    private fun updateReminder() {
        runAsyncVS {
            val reminder = this.reminder ?: return@runAsyncVS
            saveState.postValue(ViewState.Loading)

            // Creates when the id is negative or equals the contentId: id -1 creates, id 42 with
            // contentId 42 creates, and id 42 with contentId 7 updates reminder 42.
            val result = if (reminder.id < 0 || (this.reminder != null && reminder.id == this.reminder?.contentId)) {
                remindersRepository.createReminder(reminder)
            } else {
                remindersRepository.updateReminder(reminder.id, reminder)
            }

            if (result is RequestResult.Success<*>) {
                val newReminder: Reminder = result.data as Reminder
                // The Reminder returned by the repository is scheduled, not the local copy that
                // was sent.
                remindersRepository.scheduleReminder(newReminder)
                saveState.postValue(ViewState.Saved)
                RemindersChangedEvent.send(null)
            } else if (result is RequestResult.Failure<*>) {
                saveState.postValue(ViewState.FailedToSaveToNetwork(networkState.isOffline()))
            }
        }
    }

    private fun deleteNewReminder() {
        runAsyncVS {
            saveState.postValue(ViewState.Loading)
            val reminder = reminder ?: return@runAsyncVS
            val currentReminder = this.reminder
            if (currentReminder == null) {
                saveState.postValue(ViewState.Saved)
                return@runAsyncVS
            } else {
                val response = remindersRepository.deleteReminder(currentReminder.id)
                // The local reminder is disabled whether or not the delete request succeeded.
                remindersRepository.disableReminder(reminder)
                if (response.successful()) {
                    RemindersChangedEvent.send(null)
                    saveState.postValue(ViewState.Saved)
                } else {
                    saveState.postValue(ViewState.FailedToSaveToNetwork(networkState.isOffline()))
                }
            }
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Saved : ViewState()
        /**
         * Carries whether the device was offline when the failure was reported.
         */
        class FailedToSaveToNetwork(val isOffline: Boolean) : ViewState()
    }

}
