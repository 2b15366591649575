/*
 * Drives onboarding plan picking. It loads the onboarding plans into Compose state and tracks
 * which plan the user picked, plus an optional quick reminder, through selection state held on
 * OnboardingManager.shared. On continue or start-listening it turns that choice into a stored
 * reminder, a plan subscription and a locked preferred voice. SingleLiveEvent fields act as
 * one-shot signals telling the UI to close the summary, show the reminder dialog, apply a trial or
 * start playback. Start-listening also finds something to play: today's daily-listen track, or the
 * plan's next-up track taken from the API first and the database second, which it posts on
 * EventSender.
 */
package com.peltara.dwell.screens.onboarding.plans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.data.repository.translation.OnboardingRepository
import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.asActivePlanDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.syncWithServer
import com.peltara.dwell.utils.runAsyncVS

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay

class PlansViewModel(
    val repository: OnboardingRepository,
    val remindersRepository: RemindersRepository,
    val listeningPlanRepository: ListeningPlanRepository,
    val db: DwellDataBase,
    val preferedVoiceRepo: PreferedVoiceRepo
) : BaseViewModel() {

    private var album: MusicAlbumWithTracks? = null

    /**
     * selectedPlanState, isPlanSelected, selectedPlan and loadedPlans all live on this shared
     * object, so every reader of OnboardingManager.shared sees the selection made here.
     */
    val manager = OnboardingManager.shared

    /**
     * Filled once by loadPLans from init; it stays an empty list when the fetch returns no data.
     */
    val plans = mutableStateOf<List<ListeningPlanInfo>>(emptyList())

    val showReminderDialogLiveData = SingleLiveEvent<Boolean>()

    val closeSummaryScreen = SingleLiveEvent<Boolean>()
    val applyNoCodeTrial = SingleLiveEvent<Boolean>()

    val startPlayAction = SingleLiveEvent<ListeningPlanInfo>()

    val selectedPlanState = manager.selectedPlanState
    val isPlanSelected = manager.isPlanSelected

    /**
     * skipReminder is reset only when the id changes. Re-selecting plan 5 after skipping keeps the
     * skip, while switching to plan 7, or from a plan to null, clears it.
     */
    var planUnderAction: ListeningPlanInfo? = null
        set(value) {
            if (value?.id != field?.id) {
                skipReminder = false
            }
            field = value
        }

    var skipReminder = false

    var summaryWasShowed = false

    val showTrialInfo = mutableStateOf(false)

    init {
        runAsyncVS {
            loadPLans()
        }
    }

    private suspend fun createReminderIfNeed() {
        // Asks the current selection state for a reminder keyed by the selected plan's id, or 0
        // when nothing is selected. A null answer means nothing is written.
        val reminderInfo = selectedPlanState.value.reminder(selectedPlan?.id ?: 0)
        if (reminderInfo != null) {
            // The reminder uses id 0 and fires on all days. A missing item id becomes -101 and a
            // missing item type becomes an empty string.
            val reminder = Reminder(
                0,
                contentId = reminderInfo.item.itemId ?: -101,
                contentType = reminderInfo.item.itemType ?: "",
                contentTitle = reminderInfo.item.name,
                options = ReminderOptions(reminderInfo.hour, reminderInfo.min, ReminderOptions.allDays),
                enabled = true
            )
            val periodicReminder = PeriodicReminder.fromReminder(reminder)
            // Before inserting, the uuid of a matching stored reminder is copied onto the new one.
            // For daily reminders that is the first daily-listen reminder; otherwise it is the
            // reminder found for the plan id, or for id 0 when the plan id is null.
            if (periodicReminder.isDailyReminder()) {
                val existsReminder = db.remindersDao().dailyListenReminders().firstOrNull()
                if (existsReminder != null) {
                    periodicReminder.uuid = existsReminder.uuid
                }
            } else {
                val existsReminder = db.remindersDao().findByPlanIdWithPlan(periodicReminder.listeningPlanId ?: 0)
                if (existsReminder != null) {
                    periodicReminder.uuid = existsReminder.reminder.uuid
                }
            }
            db.remindersDao().insert(periodicReminder)
        }
    }

    private fun dailyListenTrack(): AudioTrackEntity? {
        // The lookup key is the device's current day, formatted yyyy-MM-dd with US digits and
        // followed by " 00:00:00".
        val currentDateTime = "${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())} 00:00:00"
        return db.dailyListensDao().findByDate(currentDateTime)?.track
    }

    private suspend fun loadPLans() {
        val result = repository.fetchOnboardingPLans()
        result.data().toString()
        plans.value = result.data() ?: emptyList()
        // Copies the loaded list to the shared manager so other onboarding screens read the same
        // plans.
        manager.loadedPlans = plans.value
    }

    fun applyNoCodeTrial() {
        runAsyncVS {
            applyNoCodeTrial.postValue(true)
        }
    }

    fun getAlbum(): MusicAlbumWithTracks? {
        return album
    }

    fun hasSelectedPlan(): Boolean {
        return selectedPlanState.value is SelectedPlanState.SelectedPlan
    }

    /**
     * The close signal is posted before the writes, so the screen may close while the reminder,
     * the subscription and the voice lock are still running. The subscription result is not
     * checked.
     */
    fun onContinueClick() {
        runAsyncVS {
            closeSummaryScreen.postValue(true)
            createReminderIfNeed()
            subscribeToSelectedPlanIfNeeded()
            val voice = manager.selectedVoice
            if (voice != null) {
                preferedVoiceRepo.setVoiceLocked(true)
                preferedVoiceRepo.setPrefered(voice.id.toString())
            }
        }
    }

    /**
     * Acts as a toggle. Tapping the selected plan clears the selection but leaves planUnderAction
     * set. Tapping another plan builds a fresh SelectedPlan from info alone and makes it the plan
     * under action.
     */
    fun onItemClick(info: ListeningPlanInfo) {
        if (selectedPlanState.value.isSelected(info.id)) {
            isPlanSelected.postValue(false)
            selectedPlanState.value = SelectedPlanState.None
            selectedPlan = null
        } else {
            isPlanSelected.postValue(true)
            selectedPlanState.value = SelectedPlanState.SelectedPlan(info)
            planUnderAction = info
            selectedPlan = info
        }
    }

    /**
     * info is ignored; any star tap only raises the trial-info flag.
     */
    fun onStarClick(info: ListeningPlanInfo) {
        showTrialInfo.value = true
    }

    /**
     * Runs in this order: store the reminder, lock the voice, post close, then resolve playback.
     * Any missing piece (no selection, no daily track, no item id, a failed subscribe) ends the
     * coroutine quietly without playing.
     */
    fun onStartListeningClick() {
        runAsyncVS {
            createReminderIfNeed()
            val voice = manager.selectedVoice
            if (voice != null) {
                preferedVoiceRepo.setVoiceLocked(true)
                preferedVoiceRepo.setPrefered(voice.id.toString())
            }
            closeSummaryScreen.postValue(true)
            val selectedPlan = selectedPlan ?: return@runAsyncVS
            // Items whose type is not a listening plan play today's daily-listen track instead.
            if (selectedPlan.itemType != SourceType.ListeningPlan.value) {
                val track = dailyListenTrack() ?: return@runAsyncVS
                delay(300)
                EventSender.INSTANCE.post(PlayableEvent(track.asAudioTracksContainer()))
            } else {
                val planId = selectedPlan.itemId ?: return@runAsyncVS
                val subscribeResult = listeningPlanRepository.subscribe(planId)
                // Only a successful subscribe goes on to load the plan and choose its next-up
                // track.
                if (subscribeResult is RequestResult.Success) {
                    val plan = db.listeningPlansDao()
                        .findListeningPlanInfo(planId) ?: return@runAsyncVS
                    val trackWithPlans = db.listeningPlanTracksDao()
                        .findListeningPlanTrackWithAudioTrackByPlanId(planId)
                    // Tracks loaded by plan id are attached to the plan entity, so the active-plan
                    // model is built from them. Completed plans are hidden and yield no model.
                    plan.lpTracks = trackWithPlans
                    val activeModel =
                        plan.asActivePlanDataModel(hideCompletedPlans = true) ?: return@runAsyncVS
                    val container = activeModel.nextUp() ?: return@runAsyncVS
                    // The API result is preferred, and the database is used only when the API
                    // gives null. Playback is posted 300 ms later, and only when one of the two
                    // produced a container.
                    var result = getFromAPI(container)
                    if (result == null) {
                        result = getFromDb(container, plan)
                    }
                    if (result != null) {
                        delay(300)
                        EventSender.INSTANCE.post(PlayableEvent(result))
                    }
                    // Runs after every successful subscribe, whether or not anything was posted
                    // for playback.
                    syncWithServer {

                    }
                }
            }
        }
    }

    /**
     * Maps the container id, an audio track id, to its plan track, then asks the repository for
     * that plan track's day. It returns null when either step yields nothing.
     */
    private suspend fun getFromAPI(container: AudioTracksContainer): AudioTracksContainer? {
        val planTrack = db.listeningPlanTracksDao().findByAudioTrackId(container.id)
            ?: return null
        val day =
            listeningPlanRepository.getListeningPlanDayForTrack(planTrack.id).data()
        return if (day != null) {
            val asModel = day.asAudioTrackContainer(planTrack.id)
            asModel
        } else {
            null
        }
    }

    /**
     * Narrows the lookup to the given plan, so a track shared by several plans resolves to this
     * plan's entry.
     */
    private fun getFromDb(
        container: AudioTracksContainer,
        plan: ListeningPlanInfoEntity
    ): AudioTracksContainer? {
        val planTrack = db.listeningPlanTracksDao()
            .findTrackWithPlanByAudioTrackIdAndPlanId(container.id, plan.plan.listeningPlanId)
        return planTrack?.asAudioTracksContainer()
    }

    /**
     * Writes the values directly rather than posting them, unlike onItemClick. selectedPlan and
     * planUnderAction are left unchanged.
     */
    fun resetSelection() {
        isPlanSelected.value = false
        selectedPlanState.value = SelectedPlanState.None
    }

    /**
     * Subscribes only when a listening plan with a non-null item id is selected.
     */
    private suspend fun subscribeToSelectedPlanIfNeeded() {
        val selectedPlan = selectedPlan ?: return
        if (selectedPlan.itemType != SourceType.ListeningPlan.value) {
            return
        } else {
            val plansId = selectedPlan.itemId ?: return
            listeningPlanRepository.subscribe(plansId)
        }
    }

    fun setAlbum(album: MusicAlbumWithTracks?) {
        this.album = album
    }

    /**
     * Backed by the shared manager, so setting it here changes the manager's selectedPlan.
     */
    var selectedPlan: ListeningPlanInfo?
        get() = manager.selectedPlan
        set(value) {
            manager.selectedPlan = value
        }

    /**
     * Uses planUnderAction rather than the current selection, so a plan deselected in onItemClick
     * is selected again together with the reminder.
     */
    fun setReminder(hour: Int, min: Int) {
        val plan = planUnderAction ?: return
        val reminder = QuickReminder(hour, min, plan)
        selectedPlanState.value = SelectedPlanState.SelectedPlan(plan, reminder)
    }

    /**
     * Returns true only after posting the dialog signal, which happens when the reminder was not
     * skipped, a plan is selected, and that selection has no reminder yet.
     */
    fun showReminderDialogIfNeed(): Boolean {
        if (skipReminder) return false
        if (hasSelectedPlan()) {
            val selectedPlan = selectedPlanState.value as? SelectedPlanState.SelectedPlan
            val reminder = selectedPlan?.reminder
            return if (reminder == null) {
                showReminderDialogLiveData.postValue(true)
                return true
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * The skip lasts until planUnderAction changes to a plan with a different id.
     */
    fun skipReminder() {
        skipReminder = true
    }
}
