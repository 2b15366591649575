/*
 * Holds the fetch status and TrackInfo of the current track and publishes the whole object through
 * its inherited LiveData. startFetching, fetched and the speech, silence and container-state
 * updates set the status and then post. updateWithArtists posts without changing the status, while
 * setInfoStatus and setTrackInfo change fields without notifying observers. No method here sets
 * Failed.
 */
package com.peltara.dwell.managers.media_player.states.track_info_state;

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState;
import com.peltara.dwell.managers.media_player.states.ld_objects.LiveDataObject;
import com.peltara.dwell.models.VoiceoverArtist;

import java.util.HashMap;
import java.util.List;

public final class TrackInfoState extends LiveDataObject<TrackInfoState> {
    public static final int $stable = 8;
    private TrackInfoStatus infoStatus = TrackInfoStatus.Fetching;
    /**
     * Starts as Fetching with a new TrackInfo, so observers see an unfetched state until an update
     * arrives.
     */
    private TrackInfo trackInfo = new TrackInfo();

    public final TrackInfoStatus getInfoStatus() {
        return this.infoStatus;
    }

    public final void setInfoStatus(TrackInfoStatus trackInfoStatus) {
        this.infoStatus = trackInfoStatus;
    }

    public final TrackInfo getTrackInfo() {
        return this.trackInfo;
    }

    public final void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    private final void setStatus(TrackInfoStatus infoStatus) {
        this.infoStatus = infoStatus;
        liveData().postValue(this);
    }

    public final void startFetching() {
        setStatus(TrackInfoStatus.Fetching);
    }

    public final void fetched() {
        setStatus(TrackInfoStatus.Fetched);
    }

    public final void updateForSpeechMode() {
        this.infoStatus = TrackInfoStatus.Fetched;
        this.trackInfo.setTrackType(TrackType.SPEECH);
        liveData().postValue(this);
    }

    public final void updateForSilenceMode() {
        this.infoStatus = TrackInfoStatus.Fetched;
        this.trackInfo.setTrackType(TrackType.SILENCE);
        liveData().postValue(this);
    }

    /**
     * The status is marked Fetched before the container state is applied and posted, so observers
     * never receive the new data still labelled Fetching.
     */
    public final void updateWithNewState(NewDomainContainerState item) {
        this.infoStatus = TrackInfoStatus.Fetched;
        this.trackInfo.updateWithContainerState(item);
        liveData().postValue(this);
    }

    public final boolean isFetched() {
        return this.infoStatus == TrackInfoStatus.Fetched;
    }

    public final void updateWithArtists(List<VoiceoverArtist> artists) {
        // Artists are keyed by id before being handed to TrackInfo. With duplicate ids the later
        // artist in the list wins, and an empty list passes an empty map.
        HashMap<String, VoiceoverArtist> map = new HashMap<>();
        for (VoiceoverArtist voiceoverArtist : artists) {
            map.put(voiceoverArtist.getId(), voiceoverArtist);
        }
        this.trackInfo.updateArtists(map);
        liveData().postValue(this);
    }
}
