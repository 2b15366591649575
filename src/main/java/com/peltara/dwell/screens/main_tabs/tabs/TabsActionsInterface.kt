package com.peltara.dwell.screens.main_tabs.tabs

/**
 * What the tab host offers the screens inside it: the player, queue, downloads and settings.
 */
interface TabsActionsInterface {
    fun showDownloads()

    fun showPlayer()

    fun showQueue()

    fun showSettings()
}
