/*
 * Binds one tile of a horizontal featured row. It finds the artwork, title, subtitle, duration and
 * lock views in the item layout and declares landscape artwork, which
 * BaseAppSectionItemCell.configure uses. After that base configure runs, it rounds the artwork's
 * corners on every bind.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.featured_tiles

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell
import com.peltara.dwell.utils.image_utils.roundCorners

class HorizontalFeaturedTileCell(
    view: View
): BaseAppSectionItemCell(view) {

    override var artwork: ImageView = view.findViewById(R.id.artwork)
    /**
     * findViewById gives null when the layout lacks this id, which the nullable type allows.
     */
    override var titleLabel: TextView? = view.findViewById(R.id.infoLabel)
    override var subTitleLabel: TextView? = view.findViewById(R.id.subTitleLabel)
    override val durationLabel: TextView? = view.findViewById(R.id.duration_label)
    override var lockIcon: ImageButton? = view.findViewById(R.id.lockIcon)
    override val artworkSize: ArtworkSize = ArtworkSize.LANDSCAPE

    override fun configure(entity: AppPageSectionItemEntity) {
        super.configure(entity)
        artwork.roundCorners()
    }
}
