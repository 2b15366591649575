/*
 * Holds a titled list of tiles under a numeric section id, with a see-all flag.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model

data class MeExtraSectionUiModel(
    val sectionId: Long,
    val title: String,
    val showSeeAll: Boolean,
    val items: List<MeTileUiModel>
)
