/*
 * Shows one download row with its title, subtitle, artwork, a status line, and either an action
 * button or a lock icon depending on whether the item is unlocked. Each configure call fills the
 * views, then starts a DownloadListener poller with a new anonymous listener. That listener moves
 * work onto the main thread and passes it to update only while it is still the cell's current
 * pollerListener. This way a recycled cell ignores pollers started for items it showed earlier.
 * update rewrites the status line and adds a percentage while a download is in progress.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.MainThreadExecutor
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class DownloadCell(val view: View) : PlainTableCell<DwellDownload>(view),
    DownloadListener.Listener {

    private var titleLabel: TextView = view.findViewById(R.id.titleLabel)
    private var itemIcon: PlaylistArtworkView = view.findViewById(R.id.artwork)
    private var subTitleLabel: TextView = view.findViewById(R.id.subTitleLabel)
    private var statusLabel: TextView = view.findViewById(R.id.subSubTitleLabel)
    private var separator: View = view.findViewById(R.id.separator)

    var lockIcon: ImageButton = view.findViewById(R.id.lockIcon)
    var actionBtn: MaterialButton = view.findViewById(R.id.actionBtn)

    // Listener handed to the poller of the item currently shown; only it may update the labels.
    private var pollerListener: DownloadListener.Listener? = null

    /**
     * Colours are set once, when the view holder is built; later calls to configure do not change
     * them.
     */
    init {
        titleLabel.setTextColor(DwellColor.label.value)
        subTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
        statusLabel.setTextColor(DwellColor.secondaryLabel.value)
        actionBtn.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    override fun configure(item: DwellDownload) {
        titleLabel.text = item.title()
        subTitleLabel.text = item.subTitle()

        // Only one of the two controls is visible at a time, and the adapter sends taps on either
        // of them to the same delegate call.
        if (UserState.isUnLocked(item.getReadyToPlayContainer())) {
            actionBtn.show()
            lockIcon.hide()
        } else {
            actionBtn.hide()
            lockIcon.show()
        }
        // Fills the status line right away from the item's own status and progress, so the row is
        // not blank until the poller's first tick, which comes 1000 ms later.
        update(item)
        itemIcon.updateArtwork(item.playbaleArtwork(ArtworkSize.TILE))

        // Each configure starts a new poller that holds its listener only weakly; a recycled cell
        // ignores updates from pollers started for items it no longer shows.
        val listener = object : DownloadListener.Listener {
            override fun update(download: DwellDownload) {
                MainThreadExecutor().execute {
                    if (pollerListener === this) this@DownloadCell.update(download)
                }
            }
        }
        pollerListener = listener
        // The poller is not kept anywhere. Once pollerListener points at a newer listener, the old
        // one is only weakly reachable, so after garbage collection that poller stops itself on
        // its next tick.
        DownloadListener(item, listener)
    }

    override fun update(download: DwellDownload) {
        MainThreadExecutor().execute {
            statusLabel.text = download.status()
            // With status 2 and progress 42.7 the text becomes "Downloading - 42%". With progress
            // 0, 100, or the default -1, only the bare status is shown.
            if (!download.isCompleted() && download.progress > 0f && download.progress < 100f) {
                statusLabel.text = download.status() + " - " + download.progress.toInt() + "%"
            }
        }
    }
}
