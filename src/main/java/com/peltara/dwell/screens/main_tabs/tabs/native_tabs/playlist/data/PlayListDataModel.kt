/*
 * Wraps a playlist entity and its track rows for the playlist screen. At construction it copies
 * the entity's description, name and colour into fields and builds a large artwork URL from the
 * playlist id, so these values do not follow later changes to the entity.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data

import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode

class PlayListDataModel(
    val container: PlaylistEntity,
    val tracks: List<PlayListTrack>,
    val mode: SearchMode = SearchMode.REGULAR
) {
    val desc: String = container.desc
    val title: String = container.name
    val primaryColor: String? = container.primaryColor
    val artwork: String = ArtworkUriProvider.getUrl(
        SourceType.Playlist.value,
        container.playListId,
        ArtworkSize.LARGE
    )
    /**
     * True only for REGULAR; any other search mode gives false.
     */
    val isRegularMode: Boolean = mode == SearchMode.REGULAR
}
