/*
 * Loads one devotional plan by id through runAsync, maps it to a display model, and publishes
 * Loading, Success or Error through LiveData. The fetched plan is cached in originalData, so
 * toggling archived rows or expanding an entry re-maps it without fetching again. expandedState
 * and showArchived hold the UI choices that each re-map applies. The view model subscribes to
 * network changes in init and unsubscribes in onCleared. It reloads when the network comes back
 * after an error or when subscription state changes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionEntryEntity
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanWithEntries
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.runAsync
import java.util.Date

class DevotionPlanViewModel(
    val devotionalPlanId: String,
    val searchMode: SearchMode,
    val eventSender: IEventSender,
    val networkState: INetworkState,
    private val containerV3Repo: ContainerV3Repo,
    val db: DwellDataBase
) : ContentViewModel(), NetworkChangeListener {

    /**
     * Last fetch result, or null when nothing was found; internalReload and the toggles re-map
     * this instead of fetching.
     */
    private var originalData: DevotionPlanWithEntries? = null
    /**
     * When false and the plan is active, map drops archived tracks from the list.
     */
    private var showArchived: Boolean = false

    private val viewState = MutableLiveData<DevotionPlanViewState>()

    /**
     * Set to false once today's entry has been auto-expanded, so later re-maps keep whatever the
     * user chose.
     */
    private var isLoadedFirstTime = true

    /**
     * Declared before init, so this map exists before the constructor's load() starts map, which
     * reads it inside runAsync.
     */
    private val expandedState = HashMap<Long, Boolean>()

    init {
        this.networkState.addListener(this)
        this.load()
    }

    override fun userSubscriptionStateChanged(active: Boolean) {
        this.load()
    }

    /**
     * Only a return to online while an Error is shown triggers a reload; Loading and Success
     * states are left as they are.
     */
    override fun newtorkStateChanged() {
        if (networkState.isOffline()) {
            return
        }

        if (viewState.value is DevotionPlanViewState.Error) {
            load()
        }
    }


    override fun onCleared() {
        super.onCleared()
        this.networkState.removeListener(this)
    }

    fun viewState(): LiveData<DevotionPlanViewState> {
        return viewState
    }

    fun load() {
        // postValue can be called from any thread, and observers see Loading until the fetch posts
        // its result.
        viewState.postValue(DevotionPlanViewState.Loading)
        runAsync(this) {
            var fetchTask = containerV3Repo.fetchDevotionalPlan(NumberUtils.safeLong(this.devotionalPlanId))
            // Stored even when null, so after a failed load the toggles have nothing to re-map and
            // post nothing.
            originalData = fetchTask
            if (fetchTask != null) {
                viewState.postValue(
                    DevotionPlanViewState.Success(
                        this.map(fetchTask)
                    )
                )
            } else {
                viewState.postValue(DevotionPlanViewState.Error("Cant find playlist with id: ${this.devotionalPlanId}"))
            }
        }
    }

    /**
     * Builds one track per entry in list order, takes expanded flags from expandedState and picks
     * up-next as today's entry or else the first remaining track. For example, with first entry at
     * 1000 ms, last at 5000 ms and now 3000 ms, the plan is active.
     */
    private fun map(container: DevotionPlanWithEntries): DevotionPlanDataModel {
        // With no entries both bounds are 0, so the current time fails the upper bound and the
        // plan counts as inactive.
        val startAt = container.entries.getOrNull(0)?.listenOn?.time ?: 0
        val expireAt = container.entries.lastOrNull()?.listenOn?.time ?: 0
        val currDate = Date().time

        // The plan is active while today lies between its first and last entry dates
        val isActive = (currDate >= startAt && currDate <= expireAt)

        var upNextTrack: DevotionEntryTrack? = null
        // A track is archived only when the plan is active and its entry is archived, so for an
        // inactive plan the filter below removes nothing.
        var track = container.entries.mapIndexed { index: Int, devotionPlanEntity: DevotionEntryEntity ->

            val track = DevotionEntryTrack(
                devotionPlanTitle = container.plan.name,
                entry = devotionPlanEntity,
                title = devotionPlanEntity.name,
                subTitle = devotionPlanEntity.listenOnString() ?: "",
                duration = prettyDuration(devotionPlanEntity.duration),
                archived = (isActive && devotionPlanEntity.isArchived),
                expanded = expandedState[devotionPlanEntity.id] ?: false,
                index = index
            )

            if (devotionPlanEntity.isToday) {
                // Today's entry is expanded automatically only on the first load
                if (isLoadedFirstTime) {
                    track.expanded = true
                    expandedState[track.entry.id] = true
                    isLoadedFirstTime = false
                }

                // Assigned on every entry marked today, so if several are, the last one becomes up
                // next.
                upNextTrack = track
            }

            track
        }


        // This runs after up-next was chosen, so today's track can stay up next even when it is
        // archived and filtered out of the list.
        if (!showArchived && isActive) {
            track = track.filter { !it.archived }
        }

        // Falls back to the first remaining track, or null when the filtered list is empty.
        if (upNextTrack == null) {
            upNextTrack = track.firstOrNull()
        }

        return DevotionPlanDataModel(
            container = container.plan,
            entriesTracks = track,
            upNextTrack = upNextTrack,
            mode = searchMode,
            needToShowArcived = isActive,
            showArchived = showArchived
        )

    }

    /**
     * Re-maps the cached plan with the current flags and posts it; does nothing before a plan has
     * loaded.
     */
    private fun internalReload() {
        originalData?.let {
            this.viewState.postValue(DevotionPlanViewState.Success(
                this.map(it)
            ))
        }
    }

    /**
     * The flag is flipped inside runAsync and the model is rebuilt from the cached plan.
     */
    fun toggleShowHideArchived() {

        runAsync(this) {
            showArchived = !showArchived
            internalReload()
        }

    }

    /**
     * Flips the entry's flag by id, treating an absent id as collapsed, then re-maps the cached
     * plan the same way internalReload does.
     */
    fun toggleDevotionEntryTrack(track: DevotionEntryTrack) {
        runAsync(this) {
            expandedState[track.entry.id] = !(expandedState[track.entry.id] ?: false)
            originalData?.let {
                this.viewState.postValue(DevotionPlanViewState.Success(
                    this.map(it)
                ))
            }
        }
    }

}
