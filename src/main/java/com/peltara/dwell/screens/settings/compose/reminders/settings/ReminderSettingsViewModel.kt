/*
 * Drives the reminder settings screen: configure sets the current reminder, loads its media info
 * and enabled flag, and posts it for display. Save and delete then branch on whether the reminder
 * is new. New reminders go through the repository's network create, update and delete calls, while
 * existing ones are copied into a PeriodicReminder, written to the local database and pushed by
 * the sync manager. Results reach observers through saveState, and successful changes broadcast
 * RemindersChangedEvent. The reminder must be set, as configure does, before the other calls do
 * anything, since each returns early while it is null.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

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

class ReminderSettingsViewModel(private val syncManager: UserDataSyncManager,
                                private val dwellDataBase: DwellDataBase,
                                private val networkState: INetworkState,
                                private val remindersRepository: RemindersRepository
): ViewModel() {
    /**
     * Loading is posted first by every save or delete path, then Saved or FailedToSaveToNetwork;
     * isOffline records whether the device was offline when the failure was reported.
     */
    sealed class ViewState {
        object Loading: ViewState()
        object Saved: ViewState()
        class FailedToSaveToNetwork(val isOffline: Boolean): ViewState()
    }

    val isEnabledState = MutableLiveData<Boolean>()
    val saveState = SingleLiveEvent<ViewState>()

    val refreshState = SingleLiveEvent<Reminder>()
    val errorState = SingleLiveEvent<String>()
    var playableItemInfo: MutableLiveData<PlayableItemInfoEntity> = MutableLiveData()

    var reminder: Reminder? = null

    /**
     * A null reminder counts as not new.
     */
    fun isNewReminder() = reminder?.isNewReminder ?: false

    /**
     * A null reminder argument keeps whatever reminder was already set.
     */
    fun configure(reminder: Reminder?, playableItemInfoEntity: PlayableItemInfoEntity?) {
        if (reminder != null) {
            this.reminder = reminder
        }

        // Given media info is posted directly; otherwise it is looked up in the background by
        // content type and id, and nothing is posted if that lookup returns null.
        playableItemInfoEntity?.let {
            playableItemInfo.postValue(it)
        } ?: run {
            //запрашиваем инфо о медиафайле
            runAsyncVS {
                val reminderId = this.reminder ?: return@runAsyncVS
                val playableInfo = remindersRepository.playableInfoFor(reminderId.contentType, reminderId.contentId) ?: return@runAsyncVS
                playableItemInfo.postValue(playableInfo)
            }
        }

        runAsyncVS {
            // Only new reminders get an isEnabledState value from configure.
            if (isNewReminder()) {
                reminder?.let {
                    isEnabledState.postValue(remindersRepository.isEnabledReminder(it))
                }
            }
        }
        // Posted at once, so observers may see it before the background lookups finish, and it is
        // null if no reminder was ever set.
        refreshState.postValue(this.reminder)
    }

    fun deleteReminder() {
        val reminder = this.reminder ?: return

        if (isNewReminder())  {
            deleteNewReminder()
        } else {
            // Existing reminders are not deleted remotely: the copy is marked updated and reset,
            // then saved and synced like an edit.
            val modifiedContent = PeriodicReminder.fromReminder(reminder).apply {
                markAsUpdated()
                reset()
            }
            internalSave(modifiedContent)
        }
    }

    private fun deleteNewReminder() {
        runAsyncVS {
            saveState.postValue(ViewState.Loading)

            val reminder = this.reminder ?: return@runAsyncVS
            val modifiedContent = this.reminder
            val id = modifiedContent ?: run {
                saveState.postValue(ViewState.Saved)
                return@runAsyncVS
            }

            // The local reminder is disabled whether or not the network delete succeeded; only
            // success broadcasts the change.
            val result =  remindersRepository.deleteReminder(id.id)
            remindersRepository.disableReminder(reminder)
            if (result.successful()) {
                RemindersChangedEvent.send(reminder)
                saveState.postValue(ViewState.Saved)
            } else {
                val isOffline = networkState.isOffline()
                saveState.postValue(ViewState.FailedToSaveToNetwork(isOffline))
            }
        }
    }

    fun save() {
        var reminder = this.reminder ?: return

        if ( isNewReminder()) {
            //save new reminder
            updateReminder()
        } else {
            val modifiedReminder = PeriodicReminder.fromReminder(reminder)
            modifiedReminder.markAsUpdated()
            // The copy is written with no deletion time.
            modifiedReminder.deletedAt = null
            internalSave(modifiedReminder)
        }
    }

    private fun updateReminder() {
        runAsyncVS {
            var reminder = this.reminder ?: return@runAsyncVS

            saveState.postValue(ViewState.Loading)
            // Updates the server record when the id is positive and differs from contentId;
            // otherwise creates one. For example, id 12 with contentId 40 updates, while id 0, or
            // id 40 with contentId 40, creates.
            val result: RequestResult<Reminder> = if (reminder.id > 0 && (this.reminder == null || reminder.id != this.reminder!!.contentId)) {
                remindersRepository.updateReminder(reminder.id, reminder)
            } else {
                remindersRepository.createReminder(reminder)
            }

            if (result is RequestResult.Success<*>) {
                // Schedules the reminder returned by the server, not the local one.
                remindersRepository.scheduleReminder(result.data as Reminder)
                saveState.postValue(ViewState.Saved)
                RemindersChangedEvent.send(result.data as Reminder)
            } else if (result is RequestResult.Failure<*>) {
                saveState.postValue(ViewState.FailedToSaveToNetwork(networkState.isOffline()))
            }
        }
    }

    private fun internalSave(reminder: PeriodicReminder) {
        runAsyncVS {
            saveState.postValue(ViewState.Loading)
            // The row is written before syncing so the sync sees it; the event carries null rather
            // than this reminder.
            dwellDataBase.remindersDao().insert(reminder)
            RemindersChangedEvent.send(null)
            val isOffline = networkState.isOffline()
            // When offline the change stays only in the database, and failure is reported without
            // trying to sync.
            if (isOffline) {
                saveState.postValue(ViewState.FailedToSaveToNetwork(true))
            } else {
                // Saved is posted only when the sync callback runs.
                syncManager.sync {
                    saveState.postValue(ViewState.Saved)
                }
            }
        }
    }

    /**
     * Only schedules or disables the reminder and broadcasts it; nothing is written to the
     * database or sent over the network here.
     */
    fun updateReminderState(isEnabled: Boolean) {
        runAsyncVS {
            val reminder = this.reminder ?: return@runAsyncVS
            if (isEnabled) {
                remindersRepository.scheduleReminder(reminder)
            } else {
                remindersRepository.disableReminder(reminder)
            }

            RemindersChangedEvent.send(reminder)
        }
    }
}
