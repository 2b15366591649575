/*
 * Holds an immutable snapshot of everything the Me screen renders: listening stats, several lists
 * of tiles, extra sections, group details, and loading or error status.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeExtraSectionUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel

/**
 * A default instance stands for the initial load, because isLoading starts true while every list
 * is empty and listeningTime, groupName and error are null.
 */
data class MeScreenState(
    val listeningTime: ListeningTimeDataModel? = null,
    val continueListening: List<MeTileUiModel> = emptyList(),
    val listenAgain: List<MeTileUiModel> = emptyList(),
    val recentFavorites: List<MeTileUiModel> = emptyList(),
    val recentDownloads: List<MeTileUiModel> = emptyList(),
    val extraSections: List<MeExtraSectionUiModel> = emptyList(),
    val isGroupContentAvailable: Boolean = false,
    val groupName: String? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
)
