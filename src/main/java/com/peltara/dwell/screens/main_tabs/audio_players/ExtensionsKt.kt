/*
 * Fills an AudioTrackHeader's three labels for an error, a loading state or a loaded track.
 * updateWith also sets the accessibility description, whether the title row is clickable, and
 * which form of the navigation card is visible.
 */
@file:JvmName("ExtensionsKt")

package com.peltara.dwell.screens.main_tabs.audio_players

import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.screens.main_tabs.audio_players.track_header.AudioTrackHeader
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show

/**
 * Only the title shows the message; the reference and container labels are cleared.
 */
fun AudioTrackHeader.showError(message: String) {
    trackTitleLabel.text = message
    trackReferenceLabel.text = ""
    containerTitleLabel.text = ""
}

fun AudioTrackHeader.showLoading(loadingString: String) {
    trackTitleLabel.text = loadingString
    trackReferenceLabel.text = loadingString
    containerTitleLabel.text = loadingString
}

/**
 * The navigation card takes one of three forms. Audiobook sections show mbNavigation without the
 * index, containers with more than one track show the index, and a single track hides the card.
 */
fun AudioTrackHeader.updateWith(trackInfo: TrackInfo, flag: Boolean) {
    trackTitleLabel.text = trackInfo.trackTitle
    trackReferenceLabel.text = trackInfo.trackReferenceTitle
    containerTitleLabel.text = trackInfo.trackContainer
    val description = "${trackInfo.trackContainer}, ${trackInfo.trackTitle}, ${trackInfo.trackReferenceTitle}."
    val contentDescription = if (trackInfo.isTrackFromListContainer) {
        description + " Tap to visit " + trackInfo.trackContainer
    } else {
        description
    }
    // Clickable only for tracks from a list container, matching the "Tap to visit" part of the
    // description.
    trackTitleContainer.isClickable = trackInfo.isTrackFromListContainer
    setContentDescriptionForTrackInfo(contentDescription)
    if (trackInfo.isAudioBookSection) {
        binding.mbContainerIndex.hide()
        binding.mbNavigation.show()
        binding.navigationCard.show()
    } else if (trackInfo.tracksCount > 1) {
        binding.mbContainerIndex.show()
        binding.mbNavigation.hide()
        binding.navigationCard.show()
        // currentTrackIndex is zero-based, so the third of five tracks (index 2) reads "3 of 5".
        binding.mbContainerIndex.text = "${trackInfo.currentTrackIndex + 1} of ${trackInfo.tracksCount}"
    } else {
        binding.navigationCard.hide()
    }
}
