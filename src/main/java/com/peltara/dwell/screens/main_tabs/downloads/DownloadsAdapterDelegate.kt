/*
 * Provides default tap and long-press handling for download rows. Both handlers do nothing if the
 * item has no AudioTracksContainer. Otherwise they check UserState: an unlocked tap opens the
 * container, an unlocked long press shows more actions, and a locked item opens the locked dialog
 * in either case. Implementers supply the three abstract methods.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

interface DownloadsAdapterDelegate : PlainTableDelegate<DownloadCell, DwellDownload> {
    override fun didSelect(cell: DownloadCell, item: DwellDownload, position: Int) {
        val readyToPlayContainer = item.getReadyToPlayContainer() ?: return
        if (UserState.isUnLocked(readyToPlayContainer)) {
            didSelectContainer(readyToPlayContainer)
        } else {
            showLockedDialog()
        }
    }

    fun didSelectContainer(item: AudioTracksContainer)

    override fun longPressDidSelect(cell: DownloadCell, item: DwellDownload, position: Int) {
        val readyToPlayContainer = item.getReadyToPlayContainer() ?: return
        if (UserState.isUnLocked(readyToPlayContainer)) {
            showAdditionalActionsFor(readyToPlayContainer)
        } else {
            showLockedDialog()
        }
    }

    fun showAdditionalActionsFor(item: AudioTracksContainer)

    fun showLockedDialog()
}
