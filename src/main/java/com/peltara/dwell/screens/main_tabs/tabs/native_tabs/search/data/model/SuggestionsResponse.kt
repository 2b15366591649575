/*
 * Gson model of a suggestions reply, where either the suggestion-name list or the scripture-book
 * item list may be null. It also maps each item type to its API string.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    @SerializedName("suggestions") val suggestions: List<SearchSuggestion>?,
    @SerializedName("scripture_books") val scriptureBooks: List<SearchOpenableItemDataModel>?,
)

/**
 * This when has no else, so a new SearchItemType value needs its own string here, for example
 * LISTENING_PLAN gives "ListeningPlan".
 */
fun SearchItemType.toApiValue(): String = when (this) {
    SearchItemType.AUDIOBOOK -> "Audiobook"
    SearchItemType.AUDIO_TRACK -> "AudioTrack"
    SearchItemType.BIBLICAL_FIGURE -> "BiblicalFigure"
    SearchItemType.EXPERIENCE -> "Experience"
    SearchItemType.LISTENING_PLAN -> "ListeningPlan"
    SearchItemType.PLAYLIST -> "Playlist"
    SearchItemType.SERIES -> "Series"
    SearchItemType.SCRIPTURE_BOOK -> "ScriptureBook"
}
