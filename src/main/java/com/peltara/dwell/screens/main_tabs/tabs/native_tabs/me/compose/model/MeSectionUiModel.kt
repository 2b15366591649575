/*
 * Holds a titled list of tiles under a string key, with a see-all flag.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model

data class MeSectionUiModel(
    val key: String,
    val title: String,
    val showSeeAll: Boolean,
    val items: List<MeTileUiModel>
)
