package com.peltara.dwell.screens.audiobook

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Quick navigation of the full player: while showQuickNavigation is set, a sheet lists the tracks of
 * the playing container (audiobook sections and the like); a tap moves playback to that track and
 * closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerStub(viewModel: PlayerViewModel) {
    if (!viewModel.showQuickNavigation.value) return
    val container = viewModel.currentState()?.container ?: return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = { viewModel.showQuickNavigation.value = false },
        sheetState = sheetState,
        containerColor = DwellColor.background.toColor()
    ) {
        LazyColumn {
            itemsIndexed(container.audioTracks) { index, track ->
                SectionItemTrack(
                    container = container,
                    data = track,
                    isCurrent = index == viewModel.currentTrackIndex.value,
                    isPlaying = viewModel.isPlaying(),
                    clickListener = {
                        viewModel.moveToTrackIndex(index)
                        viewModel.showQuickNavigation.value = false
                    }
                )
            }
        }
    }
}
