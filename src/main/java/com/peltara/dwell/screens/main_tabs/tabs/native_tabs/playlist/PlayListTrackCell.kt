/*
 * Binds one playlist track to a list row with rounded corners, which are set once when the cell is
 * built. Each configure call applies fonts and colours from DwellColor and fills in the title and
 * subtitle. It shows or hides the star from UserState's check of the track's sample-plan flag, and
 * in add-track mode it switches the action button to the add icon.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import android.content.res.ColorStateList
import com.peltara.dwell.R
import com.peltara.dwell.databinding.ItemPlayListTrackCellBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListTrack
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.hideShow
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class PlayListTrackCell(val binding: ItemPlayListTrackCellBinding) :
    PlainTableCell<PlayListTrack>(binding.root) {

    private val titleLabel = binding.infoLabel
    private val subTitleLabel = binding.subTitleLabel
    val actionBtn = binding.actionBtn
    val separator = binding.separator
    private val ivStar = binding.ivStar
    val root = binding.root

    init {
        root.roundCorners()
    }

    /**
     * Styling is applied on every bind, not once in init, so a reused cell always gets the current
     * DwellColor values.
     */
    override fun configure(track: PlayListTrack) {
        DwellColor.apply {
            titleLabel.applyFont(font16Heavy, primaryCellText)
            subTitleLabel.applyFont(font12Bold, descriptionCellText)
            actionBtn.iconTint = ColorStateList.valueOf(secondaryTint.value)
            separator.setBackgroundColor(tableViewSeparator.value)
        }

        titleLabel.text = track.title
        subTitleLabel.text = track.subTitle
        ivStar.hideShow(UserState.isUnLocked(track.availableForSamplePlanUsers))
        if (track.isAddTrackMode) {
            actionBtn.setIconResource(R.drawable.ic_add_action)
        }
    }
}
