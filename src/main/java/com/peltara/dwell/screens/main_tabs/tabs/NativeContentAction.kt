/*
 * Carries a content URL together with the name of its tab.
 */
package com.peltara.dwell.screens.main_tabs.tabs

data class NativeContentAction(
    val contentUrl: String,
    val tab: String
)
