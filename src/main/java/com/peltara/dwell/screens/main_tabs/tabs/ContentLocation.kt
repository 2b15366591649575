package com.peltara.dwell.screens.main_tabs.tabs

/**
 * Where a container's web page lives: the tab that shows it and the page's address.
 */
data class ContentLocation(val tabIndex: Int, val url: String)
