/*
 * Gives every app page item cell one configure path. Subclasses supply whichever views their
 * layout has, and the shared code sets their colors, the lock or duration, the texts, the artwork
 * and the accessibility description, skipping any view a subclass leaves null.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

abstract class BaseAppSectionItemCell(view: View) : PlainTableCell<AppPageSectionItemEntity>(view) {

    /**
     * Each view may be null; every step uses a safe call, so a layout without that view simply
     * skips that step.
     */
    abstract val artwork: ImageView?
    abstract val subTitleLabel: TextView?
    abstract val titleLabel: TextView?

    open val subSubTitleLabel: TextView? = null
    open val durationLabel: TextView? = null
    open val lockIcon: ImageButton? = null
    open var playlistArtwork: PlaylistArtworkView? = null
    open val artworkSize: ArtworkSize = ArtworkSize.TILE

    override fun configure(item: AppPageSectionItemEntity) {
        titleLabel?.setTextColor(DwellColor.label.value)
        subTitleLabel?.setTextColor(DwellColor.secondaryLabel.value)
        subSubTitleLabel?.setTextColor(DwellColor.secondaryLabel.value)
        durationLabel?.setTextColor(Color.WHITE)
        // Locked items show the lock and hide the duration; unlocked ones hide the lock and show
        // the duration only when it is positive, so an unlocked item with duration 0 shows
        // neither.
        if (UserState.isUnLocked(item)) {
            if (item.duration > 0) {
                durationLabel?.text = item.duration.prettyDuration()
                durationLabel?.show()
            } else {
                durationLabel?.hide()
            }
            lockIcon?.hide()
        } else {
            lockIcon?.show()
            durationLabel?.hide()
        }
        titleLabel?.text = item.title
        subTitleLabel?.text = item.subTitle
        if (!item.subSubTitle.isNullOrEmpty()) {
            subSubTitleLabel?.show()
            subSubTitleLabel?.text = item.subSubTitle
        } else {
            subSubTitleLabel?.hide()
        }
        artwork?.let {
            // Experience items load with the fully transparent color string instead of their own
            // primary color.
            val primaryColor = if (item.isExperience) "#00000000" else item.primaryColor
            DwellPicasso.loadInto(it, item.artworkURL(artworkSize), primaryColor)
        }
        // Runs only when the item has artwork data and a state exists for this size; otherwise the
        // playlist view keeps its previous artwork.
        item.artworkData?.artworkState(artworkSize)?.let { playlistArtwork?.updateArtwork(it) }
        itemView.contentDescription = item.contentDescription()
    }
}
