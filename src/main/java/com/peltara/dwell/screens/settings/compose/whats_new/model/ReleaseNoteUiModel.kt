/*
 * Groups one release's version and title with the cards shown for it.
 */
package com.peltara.dwell.screens.settings.compose.whats_new.model

data class ReleaseNoteUiModel(
    val version: String,
    val title: String,
    val cards: List<ReleaseNoteCardUiModel>
)
