/*
 * Holds one release note card's text, with an optional link and image.
 */
package com.peltara.dwell.screens.settings.compose.whats_new.model

data class ReleaseNoteCardUiModel(
    val title: String,
    val body: String,
    val linkText: String?,
    val linkUrl: String?,
    val imageUrl: String?
)
