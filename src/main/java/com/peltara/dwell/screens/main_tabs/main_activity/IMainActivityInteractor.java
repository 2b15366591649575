package com.peltara.dwell.screens.main_tabs.main_activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.peltara.dwell.billing.PurchaseUpdateListener;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.repository.impl.PlayableItem;
import com.peltara.dwell.events.LogoutEvent;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.managers.media_player.providers.TriggerState;
import com.peltara.dwell.managers.media_player.states.TrackState;
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer;
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Player, queue, downloads, favourites and purchase actions used by the main activity.
 */
public interface IMainActivityInteractor {

    boolean hasCurrentlyPlayingTrack();

    /**
     * The result comes back through the callback, not as a return value.
     */
    void fetchTrack(PlayableItem item, Function1<? super AudioTracksContainer, Unit> tracksContainer);

    void addAndPlay(AudioTracksContainer audioTracksContainer);

    /**
     * The LiveData getters are declared non-null, so observers can subscribe without a null check.
     */
    @NonNull
    LiveData<String> playerErrorState();

    @NonNull
    LiveData<TriggerState> restoreTrackState();

    @NonNull
    LiveData<TriggerState> addAndPlayTrackState();

    void addAndRead(AudioTracksContainer audioTracksContainer);

    void addAndForcePlay(AudioTracksContainer audioTracksContainer);

    void addAndPlayAll(List<AudioTracksContainer> containers);

    boolean isRandomVoiceArtistPreferred();

    String preferredVoiceArtistId();

    void applicationDidFinished();

    /**
     * offsetInQueue gives the position in the queue to insert at, not an absolute time.
     */
    void addToQueue(AudioTracksContainer containerProtocol, long offsetInQueue);

    void addPlayableItemsToQueue(List<PlayableItemInfoEntity> playableItemInfoEntities);

    void updateUser();

    void saveQueueState();

    void clear();

    /**
     * A suspend-style method: the continuation takes the result and the Object return may be the
     * suspension marker.
     */
    Object additionalActionFor(AudioTracksContainer containerProtocol, AdditionalActionContext actionContext, PlayableItem additionalContext, Continuation<? super ActionContainer> continuation);

    /**
     * Also suspend-style; it finishes through the continuation once the download has been queued.
     */
    Object addContainerToDownloads(AudioTracksContainer containerProtocol, String downloadQuality, Continuation<? super Unit> continuation);

    void removeFromDownloads(AudioTracksContainer containerProtocol);

    boolean isInFavorites(AudioTracksContainer containerProtocol);

    void addToFavorites(AudioTracksContainer containerProtocol);

    void removeFromFavorites(AudioTracksContainer containerProtocol);

    void removeFromKeepListening(AudioTracksContainer containerProtocol);

    void startOverContainer(AudioTracksContainer containerProtocol);

    void markContainerAsComplete(AudioTracksContainer containerProtocol);

    void processLogOut(LogoutEvent logoutEvent);

    void listenForPurchaseState(PurchaseUpdateListener listener);

    void restorePurchase(Function1<? super String, Unit> updateTime);

    @NonNull
    LiveData<TrackState> playerTrackState();

    /**
     * Must be called before the interactor is used.
     */
    void prepareToUse();
}
