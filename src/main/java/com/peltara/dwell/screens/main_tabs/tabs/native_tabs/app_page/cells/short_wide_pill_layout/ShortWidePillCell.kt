/*
 * Shows one app page section item as a wide row with landscape artwork, a title, a subtitle and an
 * optional third line. configure sets every view it touches on each call, so a reused row carries
 * nothing over from the item it showed before.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.short_wide_pill_layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show

class ShortWidePillCell(view: View) : PlainTableCell<AppPageSectionItemEntity>(view) {

    private val artwork = view.findViewById<ImageView>(R.id.artwork)
    private val titleLabel = view.findViewById<TextView>(R.id.infoLabel)
    private val subTitleLabel = view.findViewById<TextView>(R.id.subTitleLabel)
    private val subSubTitleLabel = view.findViewById<TextView>(R.id.subSubTitleLabel)


    override fun configure(item: AppPageSectionItemEntity) {
        titleLabel.text = item.title
        subTitleLabel.text = item.subTitle

        // The third label is shown again as well as filled, because an earlier item bound to this
        // same row may have hidden it.
        if (item.subSubTitle != null) {
            subSubTitleLabel.show()
            subSubTitleLabel.text = item.subSubTitle
        } else {
            subSubTitleLabel.hide()
        }

        val url = item.artworkURL(ArtworkSize.LANDSCAPE)
        // The item's primary colour goes to the loader together with the URL, and corners are
        // rounded after the load call starts.
        DwellPicasso.loadInto(artwork, url, item.primaryColor)
        artwork.roundCorners()
    }

}
