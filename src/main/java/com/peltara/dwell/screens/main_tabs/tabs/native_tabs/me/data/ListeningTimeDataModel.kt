/*
 * Bundles a quote, two listening figures (total and month) and a see-more URL.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data

data class ListeningTimeDataModel(
    val quote: Quote,
    val totalInfo: ListeningInfo,
    val monthInfo: ListeningInfo,
    val seeMoreActionUrl: String,
)
