/*
 * Binds a PlaylistHeaderDataModel onto the header row's views, and exposes the play, shuffle and
 * add-track views so the adapter can attach listeners without reaching into the binding.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.ItemPlaylistHeaderCellBinding
import com.peltara.dwell.utils.image_utils.hideShow
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

/**
 * Header row of the playlist edit list: the artwork, the play/shuffle buttons and the "add new
 * track" row; AddNewPlaylistsAdapter wires the clicks.
 */
class PlaylistHeaderCell(val binding: ItemPlaylistHeaderCellBinding) : RecyclerView.ViewHolder(binding.root) {
    val playButton: MaterialButton get() = binding.playButton
    val shuffleButton: MaterialButton get() = binding.shuffleButton
    val addNewTrackCell: View get() = binding.addNewTrackCell.root

    fun configure(model: PlaylistHeaderDataModel) {
        binding.playlistArtwork.updateArtwork(model.artworkState)
        // Both visibility calls receive the negated model flag rather than the flag itself.
        binding.playButtonsContainer.hideShow(!model.showPlayShuffleButton)
        binding.addNewTrackCell.root.hideShow(!model.showAddNewTrackSection)
        // The title and colour are set again on every configure, so a recycled holder always shows
        // the add-track text in the current label colour.
        binding.addNewTrackCell.titleLabel.setText(R.string.add_new_track)
        binding.addNewTrackCell.titleLabel.setTextColor(DwellColor.label.value)
    }
}
