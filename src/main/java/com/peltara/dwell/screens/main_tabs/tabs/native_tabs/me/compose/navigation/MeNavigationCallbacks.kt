/*
 * Bundles the screen's tap and long-press handlers into one immutable value, so a single object
 * can be passed down instead of many separate lambdas. Every handler defaults to an empty lambda,
 * so callers set only the events they handle and the rest do nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

/**
 * As a data class, equality compares the lambda references, so two instances built from freshly
 * created lambdas are unequal. Four handlers receive the tapped item: an entity, a String, or an
 * AudioTracksContainer.
 */
data class MeNavigationCallbacks(
    val onSettingsClick: () -> Unit = {},
    val onAnnouncementsClick: () -> Unit = {},
    val onPopupMessageClick: () -> Unit = {},
    val onContainerItemClick: (AppPageSectionItemEntity) -> Unit = {},
    val onFavoritesClick: () -> Unit = {},
    val onDownloadsClick: () -> Unit = {},
    val onMyPlaylistsClick: () -> Unit = {},
    val onMyPlansClick: () -> Unit = {},
    val onQueueClick: () -> Unit = {},
    val onGroupContentClick: (String) -> Unit = {},
    val onSeeAllRecentsClick: () -> Unit = {},
    val onSeeAllListenAgainClick: () -> Unit = {},
    val onSeeAllFavoritesClick: () -> Unit = {},
    val onSeeAllDownloadsClick: () -> Unit = {},
    val onListeningTimeClick: () -> Unit = {},
    val onContentItemClick: (AudioTracksContainer) -> Unit = {},
    val onContentItemLongPress: (AudioTracksContainer) -> Unit = {}
)
