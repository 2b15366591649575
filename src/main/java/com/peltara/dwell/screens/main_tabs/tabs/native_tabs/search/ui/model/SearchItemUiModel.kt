/*
 * Bundles one item's title, optional texts, optional image URL, and flags for a menu and a premium
 * badge.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.model

data class SearchItemUiModel(
    val title: String,
    val subTitle: String?,
    val bodyText: String?,
    val imageUrl: String?,
    val showMenu: Boolean,
    val showPremiumBadge: Boolean
)
