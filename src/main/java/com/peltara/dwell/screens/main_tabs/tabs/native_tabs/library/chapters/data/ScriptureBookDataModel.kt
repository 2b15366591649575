/*
 * Wraps a scripture book entity and its chapter entities for the chapters screen, reading display
 * values from the entity once at construction.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.data

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode

class ScriptureBookDataModel(
    val container: ScriptureBookEntity,
    val tracks: List<ScriptureChapterEntity>,
    val mode: SearchMode = SearchMode.REGULAR
) {

    /**
     * Builds a new ScriptureBookWithChaptersInfo from the same two inputs on each call and returns
     * its audio-track form.
     */
    fun asAudioTracksContainer(): AudioTracksContainer {
        return ScriptureBookWithChaptersInfo(container, tracks).asAudioTracksContainer()
    }

    val desc = container.description
    val title = container.name
    /**
     * Is an empty string when the entity has no images or no large colour.
     */
    val primaryColor = container.images?.artworkColor(ArtworkSize.LARGE) ?: ""
    /**
     * Without an entity tile image, the URL comes from the scripture-book source type and the
     * bookId.
     */
    val artwork = container.images?.imageUrl(ArtworkSize.TILE)
        ?: ArtworkUriProvider.getUrl(SourceType.ScriptureBook.value, container.bookId, ArtworkSize.TILE)
    /**
     * True only for REGULAR, which is also the default mode.
     */
    val isRegularMode= mode==SearchMode.REGULAR
}
