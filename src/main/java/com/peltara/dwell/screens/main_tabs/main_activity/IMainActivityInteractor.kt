/*
 * Declares what the main activity asks of its interactor: fetching and playing content, editing
 * the queue, downloads, favorites, keep-listening, purchases and logout. Errors and playback
 * triggers come back as LiveData that the activity observes. fetchTrack answers through a
 * callback, and additionalActionFor and addContainerToDownloads suspend.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import androidx.lifecycle.LiveData
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.TriggerState
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext

interface IMainActivityInteractor {

    fun hasCurrentlyPlayingTrack(): Boolean

    /**
     * The completion receives a nullable container, so callers must handle a fetch that yields
     * none.
     */
    fun fetchTrack(playableItem: PlayableItem, completion: (AudioTracksContainer?) -> Unit)

    fun addAndPlay(container: AudioTracksContainer)

    fun playerErrorState(): LiveData<String?>

    /**
     * Nullable TriggerState, so observers must handle null emissions; the same holds for
     * addAndPlayTrackState.
     */
    fun restoreTrackState(): LiveData<TriggerState?>

    fun addAndPlayTrackState(): LiveData<TriggerState?>

    fun addAndRead(container: AudioTracksContainer)

    fun addAndForcePlay(container: AudioTracksContainer)

    fun addAndPlayAll(list: List<AudioTracksContainer>)

    fun isRandomVoiceArtistPreferred(): Boolean

    fun preferredVoiceArtistId(): String

    fun applicationDidFinished()

    /**
     * atPosition gives the position in the queue to insert at, not an absolute time.
     */
    fun addToQueue(container: AudioTracksContainer, atPosition: Long)

    fun addPlayableItemsToQueue(infos: List<PlayableItemInfoEntity>)

    fun updateUser()

    fun saveQueueState()

    fun clear()

    /**
     * Suspends and may return null, so callers need a coroutine and a no-action case.
     */
    suspend fun additionalActionFor(
        container: AudioTracksContainer,
        context: AdditionalActionContext,
        playableItem: PlayableItem?
    ): ActionContainer?

    /**
     * Finishes once the download has been queued.
     */
    suspend fun addContainerToDownloads(container: AudioTracksContainer, bgColor: String?)

    /**
     * Unlike addContainerToDownloads, removal does not suspend.
     */
    fun removeFromDownloads(container: AudioTracksContainer)

    fun isInFavorites(container: AudioTracksContainer): Boolean

    fun addToFavorites(container: AudioTracksContainer)

    fun removeFromFavorites(container: AudioTracksContainer)

    fun removeFromKeepListening(container: AudioTracksContainer)

    fun startOverContainer(container: AudioTracksContainer)

    fun markContainerAsComplete(container: AudioTracksContainer)

    fun processLogOut(event: LogoutEvent)

    fun listenForPurchaseState(listener: PurchaseUpdateListener)

    fun restorePurchase(function: (String?) -> Unit)

    /**
     * Unlike the other LiveData here, its value type is non-null.
     */
    fun playerTrackState(): LiveData<TrackState>

    fun prepareToUse()
}
