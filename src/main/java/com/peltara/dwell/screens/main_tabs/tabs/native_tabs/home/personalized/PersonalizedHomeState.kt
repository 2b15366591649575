/*
 * Holds one immutable snapshot of the personalized home data: up-next items, recent favorites,
 * playlists, downloads, keep-listening tiles and an optional promo banner, each section replaced
 * through copy.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model.KeepListeningTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

/**
 * Lists start empty and flags false, so a Loaded flag separates "not fetched yet" from "fetched
 * but empty"; playlists and downloads have no flag, and a null promoBanner means "none" only once
 * promoBannerLoaded is true.
 */
data class PersonalizedHomeState(
    val upNext: List<UpNextDataModel> = emptyList(),
    val upNextLoaded: Boolean = false,
    val recentFavorites: List<MeTileUiModel> = emptyList(),
    val recentFavoritesLoaded: Boolean = false,
    val userPlaylists: List<UserPlaylistInfo> = emptyList(),
    val userDownloads: List<DwellDownload> = emptyList(),
    val keepListening: List<KeepListeningTileUiModel> = emptyList(),
    val keepListeningLoaded: Boolean = false,
    val promoBanner: PromoBanner? = null,
    val promoBannerLoaded: Boolean = false,
)
