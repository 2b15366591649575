/*
 * Singleton that builds a new AudioTracksContainer from an existing one. It passes each
 * constructor value through and then copies the fromContainer flag.
 */
package com.peltara.dwell.models.domain;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

public final class Mapper {
    public final AudioTracksContainer copy(AudioTracksContainer old) {
        AudioTracksContainer containerCopy = new AudioTracksContainer(old.getId(),
                old.itemType(),
                old.getAudioTracks(),
                old.isAvailableForSamplePlanUsers(),
                old.getArtworkPrimaryColor(),
                old.getTitle(),
                old.getSubTitle(),
                old.getSubSubTitle(),
                old.getFriendlyType());
        // fromContainer is not a constructor argument, so it must be set after construction, or
        // the copy would not carry the original's value.
        containerCopy.setFromContainer(old.isFromContainer());
        return containerCopy;
    }

    public static final int $stable = 0;
    public static final Mapper INSTANCE = new Mapper();

    private Mapper() {
    }
}
