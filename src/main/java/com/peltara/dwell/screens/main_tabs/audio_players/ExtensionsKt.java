package com.peltara.dwell.screens.main_tabs.audio_players;

import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo;
import com.peltara.dwell.screens.main_tabs.audio_players.track_header.AudioTrackHeader;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

import unnamed.ExperiencesPaginatedResultHelpers;

public final class ExtensionsKt {
    /**
     * Puts the message in the title label and clears the other two labels so stale track text is
     * not shown beside it.
     */
    public static final void showError(AudioTrackHeader audioTrackHeader, String message) {
        audioTrackHeader.getTrackTitleLabel().setText(message);
        audioTrackHeader.getTrackReferenceLabel().setText("");
        audioTrackHeader.getContainerTitleLabel().setText("");
    }

    /**
     * All three labels show the same loading text until the next update.
     */
    public static final void showLoading(AudioTrackHeader audioTrackHeader, String loadingString) {
        audioTrackHeader.getTrackTitleLabel().setText(loadingString);
        audioTrackHeader.getTrackReferenceLabel().setText(loadingString);
        audioTrackHeader.getContainerTitleLabel().setText(loadingString);
    }

    /**
     * The flag parameter is never read here. Clickability and the accessibility text both follow
     * isTrackFromListContainer, so the two always agree.
     */
    public static final void updateWith(AudioTrackHeader audioTrackHeader, TrackInfo trackInfo, boolean flag) {
        String contentDescription;
        audioTrackHeader.getTrackTitleLabel().setText(trackInfo.getTrackTitle());
        audioTrackHeader.getTrackReferenceLabel().setText(trackInfo.getTrackReferenceTitle());
        audioTrackHeader.getContainerTitleLabel().setText(trackInfo.getTrackContainer());
        // Gives "container, title, reference." and, for list containers, adds a prompt to tap and
        // visit the container.
        String description = trackInfo.getTrackContainer() + ", " + trackInfo.getTrackTitle() + ", " + trackInfo.getTrackReferenceTitle() + ".";
        if (trackInfo.isTrackFromListContainer()) {
            contentDescription = ExperiencesPaginatedResultHelpers.concatThree(description, " Tap to visit ", trackInfo.getTrackContainer());
        } else {
            contentDescription = description;
        }
        audioTrackHeader.getTrackTitleContainer().setClickable(trackInfo.isTrackFromListContainer());
        audioTrackHeader.setContentDescriptionForTrackInfo(contentDescription);
        // Audiobook sections always show the navigation button and hide the index. Otherwise the
        // index appears only when there are more than one track.
        if (trackInfo.isAudioBookSection()) {
            ViewExtensionsKt.hide(audioTrackHeader.getBinding().mbContainerIndex);
            ViewExtensionsKt.show(audioTrackHeader.getBinding().mbNavigation);
            ViewExtensionsKt.show(audioTrackHeader.getBinding().navigationCard);
        } else if (trackInfo.getTracksCount() > 1) {
            ViewExtensionsKt.show(audioTrackHeader.getBinding().mbContainerIndex);
            ViewExtensionsKt.hide(audioTrackHeader.getBinding().mbNavigation);
            ViewExtensionsKt.show(audioTrackHeader.getBinding().navigationCard);
            // The index is zero-based, so index 2 of 5 tracks shows "3 of 5".
            audioTrackHeader.getBinding().mbContainerIndex.setText((trackInfo.getCurrentTrackIndex() + 1) + " of " + trackInfo.getTracksCount());
        } else {
            // A single track hides the whole navigation card, whatever the index and button were
            // set to before.
            ViewExtensionsKt.hide(audioTrackHeader.getBinding().navigationCard);
        }
    }
}
