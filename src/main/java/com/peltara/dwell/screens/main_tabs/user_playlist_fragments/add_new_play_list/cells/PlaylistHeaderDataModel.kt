/*
 * Holds a playlist header's state: its artwork, flags for the play/shuffle buttons and the
 * add-track section, and a background that defaults to RegularBG.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

data class PlaylistHeaderDataModel(
    val artworkState: PlayListArtwork,
    var showPlayShuffleButton: Boolean,
    var showAddNewTrackSection: Boolean,
    var background: ShowCaseBackground = ShowCaseBackground.RegularBG
)
