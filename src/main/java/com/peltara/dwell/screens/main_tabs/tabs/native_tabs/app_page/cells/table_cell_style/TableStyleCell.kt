/*
 * Binds a section item to a table-row cell. The action button and separator are themed before the
 * shared base binding runs. The cell then shows either the action button or the lock icon,
 * depending on whether the user has unlocked the item. For playlists and listening plans with a
 * positive duration, the subtitle is rewritten to end with a formatted duration.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.table_cell_style

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

open class TableStyleCell(view : View)
    : BaseAppSectionItemCell(view) {
    override val titleLabel: TextView = view.findViewById(R.id.infoLabel)
    override val subTitleLabel: TextView = view.findViewById(R.id.subTitleLabel)
    override var subSubTitleLabel: TextView = view.findViewById(R.id.subSubTitleLabel)
    override val artwork: ImageView = view.findViewById(R.id.artwork)
    override var lockIcon: ImageButton? = view.findViewById(R.id.lockIcon)
    val separator : View = view.findViewById(R.id.separator)
    val actionBtn: MaterialButton = view.findViewById(R.id.actionBtn)
    override fun configure(item: AppPageSectionItemEntity){
        // Colours are applied again on each bind, so a recycled row picks up the current theme.
        actionBtn.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        super.configure(item)
        // The two views are opposites: exactly one of the action button and the lock icon is
        // visible after binding.
        if(!UserState.isUnLocked(item)){
            actionBtn.hide()
            lockIcon?.show()
        }
        else{
            actionBtn.show()
            lockIcon?.hide()
        }

        // This runs after super.configure, so it replaces the subtitle text. For example, a
        // playlist with subtitle "Mornings" becomes "Mornings · " followed by prettyDuration's
        // text. A zero duration, or any other source type, keeps the text that was there before.
        if (item.duration > 0 && (item.sourceObjectType == SourceType.Playlist.value || item.sourceObjectType == SourceType.ListeningPlan.value)) {
            subTitleLabel.text = "${item.subTitle} \u00b7 ${prettyDuration(item.duration)}"
        }
    }
}
